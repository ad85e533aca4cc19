/*
 * Runs a knife-throwing wheel minigame with a start panel and a game panel. On the start panel,
 * refreshUi shows the play count and refills free chances every 30 minutes of server time, and a
 * Handler runnable counts down to the next refill. During play, a tap goes to onKnifeThrow, which
 * either sticks the knife through stickKnife and records its angle in stickedAngles, or ends the
 * attempt through retryOrFinish. onLevelClear advances cLe through five levels, then settleReward
 * shows the result dialog. The per-game fields are shared by these methods and must be set by
 * resetGame and then setupLevel before any throw.
 */
package clover.golden.match.redeem.rewards.ui.knife;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.ObjectAnimator;
import android.animation.ValueAnimator;
import android.graphics.drawable.Drawable;
import android.media.AudioAttributes;
import android.media.AudioManager;
import android.media.SoundPool;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.support.v7.widget.LinearLayoutManager;
import android.util.SparseIntArray;
import android.view.View;
import android.view.animation.AccelerateInterpolator;
import android.view.animation.CycleInterpolator;
import android.view.animation.DecelerateInterpolator;
import android.view.animation.LinearInterpolator;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.Toast;

import clover.golden.match.redeem.rewards.MoneyApplication;
import clover.golden.match.redeem.rewards.R;
import clover.golden.match.redeem.rewards.ServerClock;
import clover.golden.match.redeem.rewards.ads.mopub.event.GameFailAdEvent;
import clover.golden.match.redeem.rewards.ads.mopub.event.GameStartAdEvent;
import clover.golden.match.redeem.rewards.ads.mopub.listener.RewardAdListener;
import clover.golden.match.redeem.rewards.ads.mopub.manager.RewardAdManager;
import clover.golden.match.redeem.rewards.base.BaseFragment;
import clover.golden.match.redeem.rewards.base.DismissCallback;
import clover.golden.match.redeem.rewards.base.NetworkErrorDialog;
import clover.golden.match.redeem.rewards.config2.DailyCoinsConfig;
import clover.golden.match.redeem.rewards.config2.KnifeConfig;
import clover.golden.match.redeem.rewards.config2.MoneyReward;
import clover.golden.match.redeem.rewards.binding.FragmentKnifeBinding;
import clover.golden.match.redeem.rewards.network.ApiClient;
import clover.golden.match.redeem.rewards.statistical.StatisticalManager;
import clover.golden.match.redeem.rewards.ui.main.CashResultCallback;
import clover.golden.match.redeem.rewards.utils.DensityUtils;
import clover.golden.match.redeem.rewards.utils.Logger2;
import clover.golden.match.redeem.rewards.utils.ResourceUtils;

import com.bumptech.glide.Glide;
import com.bumptech.glide.integration.webp.decoder.WebpDrawable;
import com.bumptech.glide.load.DataSource;
import com.bumptech.glide.load.engine.GlideException;
import com.bumptech.glide.request.RequestListener;
import com.bumptech.glide.request.target.Target;

import org.greenrobot.eventbus.EventBus;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.Locale;
import java.util.Random;
import java.util.TimeZone;

/**
 * All view access goes through the inherited binding, whose startLayout and gameLayout are shown
 * one at a time, so the visibility of gameLayout is what marks a game as running.
 */
public class KnifeFragment extends BaseFragment<FragmentKnifeBinding> {

	private static final String TAG = KnifeFragment.class.getName();

	// 奖励金额飞行动画
	private CashFlyAnimator th;
	// 飞刀列表实例
	private ArrayList<KnifeItem> kns = new ArrayList<>();
	// 飞刀列表实例适配器
	private KnifeAdapter kAda;
	// 音效池对象
	private SoundPool spo;
	// 本局累计获得的金币
	private int tCo = 0;
	// 本局获得的金额奖励
	private float tCa = 0;
	// 本局成功插入的飞刀数
	private int cx = 0;
	// 本局已复活次数
	private int reviveCount = 0;

	// 插在轮盘上的飞刀视图
	private ArrayList<View> cKns = new ArrayList<>();
	// 飞刀剩余个数
	private int srv = 10;

	/**
	 * 飞刀轮盘当前所处关卡等级
	 */
	private int cLe = 0;
	@Override
	protected int getLayoutId() {
		return R.layout.fragment_knife;
	}

	// 是否有飞刀正在飞行中
	private boolean throwing = false;

	// 当前关卡的金额奖励，无奖励时为 null
	private MoneyReward currentReward;

	// 宿主Activity的奖励回调
	private CashResultCallback gameCallback;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// gameCallback stays null when the host activity does not implement CashResultCallback,
		// and settleReward then goes straight to showGameOver without reporting any reward.
		if (getActivity() instanceof CashResultCallback) {
			gameCallback = (CashResultCallback) getActivity();
		}
		// 格式化飞刀剩余时间
		timeFormat.setTimeZone(TimeZone.getTimeZone("UTC"));
		// 初始化音效池
		initSoundPool();
	}

	@Override
	protected void initView(View view) {

		StatisticalManager.getInstance().sendAllEvent(MoneyApplication.getInstance(),
				"knife_page_show");

		binding.startLayout.helpButton.setOnClickListener(v ->showRewardDialog(v));

		binding.gameLayout.getRoot().setOnClickListener(v ->onKnifeThrow(v));
		// th is built here on gameContainer, so resetGame and setupLevel, which use it, can only
		// run after initView.
		th = new CashFlyAnimator(binding.gameLayout.gameContainer);

		initRecycler();
		initIndicators();
	}

	@Override
	public void onResume() {
		super.onResume();
		// Recomputes refilled free chances each time the page returns and restarts the countdown
		// if chances are below the cap.
		refreshUi();
	}

	@Override
	public void onPause() {
		super.onPause();
		// Removes the pending tick so the countdown runnable stops reposting itself while the page
		// is hidden.
		stopCountdown();
	}

	@Override
	public void onDestroy() {
		super.onDestroy();
		if (rotateAnimator != null) {
			rotateAnimator.cancel();
		}
		if (spo != null) {
			// The pool is released and nulled here, after the rotation is cancelled so no
			// animation callback keeps running.
			spo.release();
			spo = null;
		}
	}

	public boolean isPlaying() {
		// Visibility is set by onPlayClick and cleared by showGameOver, so this reports true for
		// the whole game, including dialogs shown between levels.
		return binding.gameLayout.getRoot().getVisibility() == View.VISIBLE;
	}

	private void initSoundPool() {
		// SoundPool.Builder is used on API 21 and later and the older constructor below it; both
		// allow five simultaneous streams on the music stream.
		if (Build.VERSION.SDK_INT>= Build.VERSION_CODES.LOLLIPOP) {
			spo = new SoundPool.Builder().setMaxStreams(5)
					.setAudioAttributes(new AudioAttributes.Builder()
							.setLegacyStreamType(AudioManager.STREAM_MUSIC).build())
					.build();
		} else {
			spo = new SoundPool(5, AudioManager.STREAM_MUSIC, 0);
		}
		// The sample IDs returned by load are stored only in this local array, keyed 1 and 2.
		SparseIntArray sp = new SparseIntArray();
		sp.put(1, spo.load(getSafeContext(), R.raw.ev_hit_1, 1));
		sp.put(2, spo.load(getSafeContext(), R.raw.ev_knife_hit_1, 1));
	}

	private int playSound(int index) {
		// Passes index straight to SoundPool.play as the sample ID, at full volume on both
		// channels, priority 1, no loop and normal rate.
		return spo.play(index, 1, 1, 1, 0, 1);
	}

	private void showRewardDialog(View v) {
		// Unlike onPlayClick, this shows the rules dialog with no dismiss callback, so closing it
		// does not start a game.
		KnifeHelperDialog.newInstance(getFragmentManager()).show3();
	}

	private void onFreePlayClick(View v) {
		// With free chances left, the chance is spent only after a rewarded ad (see onAdRewarded);
		// otherwise a toast shows the time until the next refill.
		if (KnifeConfig.getInstance().getFreeCount() > 0) {
			playRewardedAd();
		} else {
			// The remaining time is 30 minutes minus the time since the stored chance time. If the
			// chance time is 0 and now is 600000 ms, the delta is 1200000 ms, shown as 00:20:00.
			long delta = 1800000L - ServerClock.getInstance().getCurrentTime()
					+ KnifeConfig.getInstance().getFreeChanceServerTime();
			countdownDate.setTime(delta);
			Toast.makeText(
					getSafeContext(), getString(R.string.toast_chance_await,
							timeFormat.format(countdownDate)),
					Toast.LENGTH_SHORT).show();
		}

		// 上报飞刀轮盘游戏，免费参与次数统计事件
		StatisticalManager.getInstance().sendAllEvent(MoneyApplication.getInstance(),
				"knife_page_free_click");
	}

	private void onPlayClick(View v) {
		// The guide flag is marked before the dialog is dismissed, so the re-entrant call from the
		// callback is expected to fall through to the start path below.
		if (KnifeConfig.getInstance().isFirstGuide()) {
			// 首次进入飞刀轮盘游戏，先显示玩法说明弹窗
			KnifeHelperDialog helperDialog = KnifeHelperDialog
					.newInstance(getFragmentManager());
			helperDialog.setDismissCallback(new DismissCallback() {
				@Override
				public void onDismiss() {
					// Continue on the guide re-runs this method.
					onPlayClick(v);
				}
			});
			helperDialog.show3();
			KnifeConfig.getInstance().markFirstGuideShown();
			return;
		}

		int ac = KnifeConfig.getInstance().getFreeCountAny();
		// One play is spent with no positivity check, because refreshUi wires this handler to the
		// play button only when the play count is above zero.
		KnifeConfig.getInstance().setFreeCountAny(--ac);

		binding.startLayout.getRoot().setVisibility(View.GONE);
		binding.gameLayout.getRoot().setVisibility(View.VISIBLE);
		KnifeConfig.getInstance().incrementTurntableUsedCount();
		// Other EventBus subscribers learn of the start through the plain string event and the ad
		// event posted here.
		EventBus.getDefault().post("EVENT_GAME_RUNNING");
		EventBus.getDefault().post(new GameStartAdEvent());
		// 重置本局数据
		resetGame();
		// 初始化当前关卡
		setupLevel();
		// 统计关卡展示事件
		KnifeGame.logLevelShown(cLe);

		// 参与飞刀轮盘游戏成功统计事件
		StatisticalManager.getInstance().sendAllEvent(MoneyApplication.getInstance(),
				"knife_page_play_click");
	}

	/**
	 * 初始化剩余飞刀列表
	 */
	private void initRecycler() {
		// The adapter starts with no items, and setupLevel hands it the kns list at every level.
		kAda = new KnifeAdapter(null);
		binding.gameLayout.knifeList
				.setLayoutManager(new LinearLayoutManager(getContext()));
		kAda.setRecyclerView(binding.gameLayout.knifeList);
	}

	private Random rrr = new Random();
	private boolean clockwise;

	private void onKnifeThrow(View v) {
		// Taps are ignored while a knife is in flight, when no knives remain, or while the wheel
		// is stopped, which covers level transitions and the time after a miss.
		if (throwing) {
			return;
		}
		if (srv <= 0) {
			return;
		}
		if (!rotateAnimator.isRunning()) {
			return;
		}

		// Cleared again after a hit below or in retryOrFinish after a miss.
		throwing = true;

		// 圆盘中心点初始坐标
		float transitionX = binding.gameLayout.wheelLayout.getWidth() * 0.5f;
		float transitionY = binding.gameLayout.wheelLayout.getHeight() * 0.5f;

		// 新增一个飞刀图片到相应位置
		final ImageView knifeView = new ImageView(getContext());
		knifeView.setImageResource(R.mipmap.img_knife_knife);
		FrameLayout.LayoutParams layoutParams = new FrameLayout.LayoutParams(
				binding.gameLayout.knifeImage.getWidth(),
				binding.gameLayout.knifeImage.getHeight());
		// Index 0 puts the flying knife beneath the other children of gameContainer. It starts
		// centred horizontally, at the spare knife image's position.
		binding.gameLayout.gameContainer.addView(knifeView, 0, layoutParams);
		knifeView.setX(transitionX - layoutParams.width * 0.5f);
		knifeView.setY(
				binding.gameLayout.knifeImage.getY() - layoutParams.height * 0.5f);

		// 轮盘受击抖动动画
		ObjectAnimator animator = ObjectAnimator.ofFloat(binding.gameLayout.wheelLayout,
				View.TRANSLATION_Y, 0, -DensityUtils.dpToPx(2), 0);
		// CycleInterpolator(8) repeats the 0 to -2dp to 0 path eight times inside 50 ms, after a
		// 50 ms delay, and the hit sound plays when the shake ends.
		animator.setDuration(50);
		animator.addListener(new AnimatorListenerAdapter() {
			@Override
			public void onAnimationEnd(Animator animation) {
				super.onAnimationEnd(animation);
				// 撞击音效
				playSound(1);
			}
		});
		animator.setStartDelay(50);
		animator.setInterpolator(new CycleInterpolator(8));
		animator.start();

		// 飞刀插入点到圆盘中心的距离
		final float translation = layoutParams.height * 0.5f
				+ binding.gameLayout.targetImage.getWidth() * 0.3f;
		// 两把飞刀之间的最小间隔角度
		final int step = 360 / (int) ((translation * (2 * Math.PI))
				/ binding.gameLayout.knifeImage.getWidth());

		// 飞刀飞出动画
		knifeView.animate()
				// 落到指定碰撞位置的位移
				.translationY(transitionY + translation).setDuration(50)
				.setInterpolator(new AccelerateInterpolator())
				.setListener(new AnimatorListenerAdapter() {
					// The hit is judged when the 50 ms flight ends, using the wheel's rotation at
					// that moment.
					@Override
					public void onAnimationEnd(Animator animation) {
						super.onAnimationEnd(animation);

						// 获取轮盘当前的旋转角度
						float rotation = binding.gameLayout.wheelLayout.getRotation();
						// step is the angle one knife width takes at radius translation: 360
						// divided by the number of knives that fit around the circle. For r = 150
						// px and width 30 px, 942.5 / 30 = 31.4 is truncated to 31, so step = 11
						// degrees. Near the ±360 end of a turn the rotation is shifted by 360
						// toward zero, which isAngleFree treats as the same angle.
						if (clockwise) {
							if (rotation - step < -360) {
								rotation += 360;
							}
						} else {
							if (rotation + step > 360) {
								rotation -= 360;
							}
						}

						// 插入位置未与已有飞刀重叠
						if (isAngleFree(rotation, step)) {

							// A view can have only one parent, so the knife leaves gameContainer
							// before stickKnife adds it to wheelLayout.
							binding.gameLayout.gameContainer.removeView(knifeView);
							stickKnife(rotation, knifeView, transitionX, translation,
									layoutParams, transitionY);

							// setupLevel shows rewardImage only when currentReward is non-null. It
							// is collected only when the wheel's rotation mod 360 is within 10
							// degrees of 180. For example, -175 gives r = 175 and a distance of 5,
							// so it is collected, while -200 gives 20, so it is not.
							if (binding.gameLayout.rewardImage.getVisibility() == View.VISIBLE) {
								float r = Math.abs(binding.gameLayout.wheelLayout.getRotation() % 360);
								if (Math.abs(r - 180) < 10) {
									binding.gameLayout.rewardImage.setVisibility(View.GONE);
									binding.gameLayout.rewardCollectedView.setVisibility(View.VISIBLE);
									th.startFlyAnimation(
											binding.gameLayout.rewardImage.getX(),
											binding.gameLayout.rewardImage.getY() + binding.gameLayout.targetImage.getHeight(),
											currentReward.getValue(), null);
								}
							}
							// kns holds only the throwable knives, so marking from the front
							// works. With 6 items, the first hit marks index 6 - 6 = 0 and the
							// next marks 6 - 5 = 1.
							int selectedIndex = kns.size() - srv;
							kns.get(selectedIndex).selected = true;
							kAda.notifyItemChanged(selectedIndex);

							srv--;
							cx++;

							// 本关飞刀全部插完，判定为本关卡通关
							if (srv == 0) {
								// onLevelClear cancels the rotation, so later taps stay blocked
								// even after throwing is cleared on the next line.
								onLevelClear();
							}
							throwing = false;
						} else {
							// Stopping the wheel blocks further throws through the isRunning check
							// while the knife falls, spins and fades for 200 ms before
							// retryOrFinish runs.
							rotateAnimator.cancel();

							// 插入失败，飞刀弹落动画
							knifeView.animate()
									.alpha(0)
									.rotation(360)
									.translationX(-knifeView.getX() * 0.05f)
									.translationY(binding.gameLayout.gameContainer.getHeight()).setDuration(200)
									.setInterpolator(new DecelerateInterpolator()).setListener(
									new AnimatorListenerAdapter() {
										@Override
										public void onAnimationEnd(Animator animation) {
											super.onAnimationEnd(animation);
											binding.gameLayout.gameContainer.removeView(knifeView);
											retryOrFinish();
										}
									}).start();

							// 飞刀碰撞失败音效
							playSound(2);
						}
					}
				}).start();

		// The spare knife is moved to the bottom of the container and slides back after a 100 ms
		// delay. When it arrives, the wheel animator is asked to resume.
		final float ty = binding.gameLayout.gameContainer.getHeight() - binding.gameLayout.knifeImage.getY();
		binding.gameLayout.knifeImage.setTranslationY(ty);
		binding.gameLayout.knifeImage.animate().translationY(0).setInterpolator(
				new DecelerateInterpolator()).setListener(new AnimatorListenerAdapter() {
			@Override
			public void onAnimationEnd(Animator animation) {
				super.onAnimationEnd(animation);
				rotateAnimator.resume();
			}
		}).setStartDelay(100).setDuration(50).start();
	}

	// 将飞刀固定在轮盘的指定角度上
	private void stickKnife(float rotation, ImageView knifeView, float transitionX,
							float translation, FrameLayout.LayoutParams layoutParams,
							float transitionY) {
		// Tracking the view in cKns lets setupLevel and onLevelClear remove it from the wheel
		// later.
		cKns.add(knifeView);
		binding.gameLayout.wheelLayout.addView(knifeView, 0,
				layoutParams);

		// 换算到轮盘坐标系后的角度
		float angle = 270 + rotation;
		// Traced through: a rotation of 0 gives an angle of 270, so cos is 0 and sin is -1. The
		// knife is placed translation below the centre and turned 0 degrees. A rotation of 90
		// gives 360, which puts it translation right of the centre and turns it -90 degrees. y is
		// subtracted because screen y grows downward.
		double rad = Math.toRadians(angle);
		knifeView.setRotation(270 - angle);

		// 飞刀插入轮盘后对应的 X，Y值
		float ix = transitionX + (float) (translation * Math.cos(rad))
				- layoutParams.width * 0.5f;
		float iy = transitionY - (float) (translation * Math.sin(rad))
				- layoutParams.height * 0.5f;
		// The raw wheel rotation, not the 270-based angle, is stored below, so isAngleFree
		// compares values in the same frame that onKnifeThrow reads.
		knifeView.setX(ix);
		knifeView.setY(iy);

		// 记录已占用的角度
		stickedAngles.add(rotation);
	}

	private void retryOrFinish() {
		// After three revives the run settles at once. Otherwise the fail dialog opens 200 ms
		// after the ad event, showing the score cx and level cLe.
		if (reviveCount >= 3) {
			// 复活次数已用完，直接结算
			settleReward();
		} else {
			EventBus.getDefault().post(new GameFailAdEvent());
			handler.postDelayed(() -> {
				KnifeFailDialog failDialog = KnifeFailDialog
						.newInstance(getFragmentManager());
				failDialog.setScoreAndLevel(cx, cLe);
				// A revive replays the same cLe. setupLevel clears the stored angles and stuck
				// knives, restores the level's knife count and re-rolls the reward, while cx keeps
				// counting. Declining on the first level ends the game with no result dialog.
				failDialog.setOnDismissListener(dialog -> {
					if (failDialog.isRevived()) {
						// 复活：重新开始当前关卡
						reviveCount++;
						rotateAnimator.cancel();
						// 清除当前关卡的金额奖励
						currentReward = null;
						// 重置奖励飞行动画
						th.reset();
						binding.gameLayout.rewardCollectedView.setVisibility(View.GONE);

						// 重新初始化当前关卡
						setupLevel();
						EventBus.getDefault().post(new GameStartAdEvent());
					} else {
						if (cLe == 0) {
							// 第一关失败，直接结束游戏
							showGameOver();
						} else {
							// 已通过部分关卡，进行结算
							settleReward();
						}
					}
				});
				failDialog.show3();
			}, 200);
		}
		// Cleared straight away even while the dialog is pending. Throws are still refused because
		// the wheel is no longer running.
		throwing = false;
	}

	// 当前关卡通关
	private void onLevelClear() {

		// 累加本关金币奖励，并记录已获得的金额奖励
		tCo += KnifeConfig.getInstance().getRewardWeight(cLe);
		// Coins are added for every cleared level. tCa is replaced by th.getCurrentValue() rather
		// than added to, and only on a level that rolled a reward.
		if (currentReward != null) {
			tCa = th.getCurrentValue();
			currentReward = null;
		}

		// Returning false from both listener methods lets Glide still set the drawable. Setting
		// the loop count to 1 makes the break animation play once.
		Glide.with(getContext())
				.load(KnifeGame.knifeFruits[cLe]).listener(
				new RequestListener<Drawable>() {
					@Override
					public boolean onResourceReady(Drawable resource, Object model,
									 Target<Drawable> target,
									 DataSource dataSource,
									 boolean isFirstResource) {
						((WebpDrawable) resource).setLoopCount(1);
						return false;
					}

					@Override
					public boolean onLoadFailed(GlideException e, Object model,
									 Target<Drawable> target,
									 boolean isFirstResource) {
						return false;
					}
		}).into(binding.gameLayout.breakImage);

		// The wheel is hidden, stopped and emptied of knives, so only the break animation shows
		// during the 1200 ms pause.
		binding.gameLayout.targetImage.setVisibility(View.INVISIBLE);

		rotateAnimator.cancel();
		for (View view : cKns) {
			binding.gameLayout.wheelLayout.removeView(view);
		}
		cKns.clear();

		// cLe runs from 0 to 4, and the label shows cLe + 1. Clearing index 4, the fifth level,
		// settles instead of advancing.
		binding.gameLayout.targetImage.postDelayed(() -> {
			// 通过第5关则结算，否则进入下一关
			if (cLe == 4) {
				onAllLevelsCleared();
			} else {
				cLe++;
				binding.gameLayout.levelText.setText(getString(
						R.string.knife_level, cLe + 1));

				// 初始化下一关
				setupLevel();
				// 统计关卡展示事件
				KnifeGame.logLevelShown(cLe);
				Logger2.d(
						TAG, "rewardCoin:" + tCo + ",rewardMoney:" + tCa);
			}
		}, 1200);
	}

	private void onAllLevelsCleared() {
		// 结算奖励
		settleReward();

		// 统计第五关通关事件
		StatisticalManager.getInstance().sendAllEvent(MoneyApplication.getInstance(),
				"knife_level_five_success");
	}

	/**
	 * The daily count is incremented once per settlement, before the dialog opens.
	 */
	private void settleReward() {
		DailyCoinsConfig.getInstance().incrementCount(1);
		KnifeResultDialog resultDialog = KnifeResultDialog
				.newInstance(getFragmentManager());
		resultDialog.setResult(tCo, tCa, cLe);
		// A non-zero cash amount is reported first and delays the coin report and the next step by
		// 500 ms. A restart request then spends another play through startNextGame; otherwise the
		// start panel returns.
		resultDialog.setOnDismissListener(dialog -> {
			if (gameCallback != null) {
				long delay = 0;
				float cash = resultDialog.playRibbonAnimation();
				if (cash != 0) {
					// 通知宿主领取金额奖励
					gameCallback.onCashCollected(cash, "knife");
					delay = 500;
				}
				binding.getRoot().postDelayed(() -> {
                    int coin = resultDialog.getTotalReward();
                    if (coin != 0) {
                        gameCallback.onCashTypeChanged(coin, "knife");
                    }

					if (resultDialog.isRestartRequested()) {
						startNextGame();
					} else {
						showGameOver();
					}
                }, delay);
			} else {
				showGameOver();
			}
		});
		resultDialog.show3();
	}

	/**
	 * 轮盘旋转动画
	 */
	private ObjectAnimator rotateAnimator;

	/**
	 * Picks a random direction and a random preset from KnifeGame.interpolatorSpecs[cLe]. The
	 * preset supplies the interpolator name and the angles of knives placed before play. If
	 * anything in the try block throws, the rest is skipped silently and the rotation still
	 * starts.
	 */
	private void startRound() {
		if (rotateAnimator != null) {
			rotateAnimator.cancel();
		}

		// 随机轮盘旋转方向
		clockwise = rrr.nextBoolean();
		String name = LinearInterpolator.class.getSimpleName();
		try {
			NamedValues[] values = KnifeGame.interpolatorSpecs[cLe];
			NamedValues item = values[rrr.nextInt(values.length)];
			name = item.name;

			// Preset knives use the same radius as thrown ones, and stickKnife adds them straight
			// to wheelLayout, recording their angles as occupied.
			for (float value : item.values) {
				// 飞刀轮盘中心点初始坐标
				float transitionX = binding.gameLayout.wheelLayout.getWidth() * 0.5f;
				float transitionY = binding.gameLayout.wheelLayout.getHeight() * 0.5f;

				// 预先插在轮盘上的飞刀
				final ImageView knifeView = new ImageView(getContext());
				knifeView.setImageResource(R.mipmap.img_knife_knife);
				FrameLayout.LayoutParams layoutParams =
						new FrameLayout.LayoutParams(binding.gameLayout.knifeImage.getWidth(),
								binding.gameLayout.knifeImage.getHeight());
				knifeView.setX(transitionX - layoutParams.width * 0.5f);
				knifeView.setY(
						binding.gameLayout.knifeImage.getY() - layoutParams.height * 0.5f);
				final float translation = binding.gameLayout.targetImage.getWidth() * 0.3f
						+ layoutParams.height * 0.5f;
				stickKnife(value, knifeView, transitionX, translation,
						layoutParams, transitionY);
			}
			// Shrinking srv here means the kns list built later in setupLevel holds only throwable
			// knives. For example, 8 chances with 2 preset angles leaves 6 throws.
			srv -= item.values.length;
		} catch (Exception e) {
		}

		// 轮盘旋转动画
		rotateAnimator = ObjectAnimator.ofFloat(binding.gameLayout.wheelLayout,
				View.ROTATION, 0, clockwise ? -360 : 360);
		// One turn lasts 3000 ms on level 0 and 2200 ms on level 4. A true clockwise flag animates
		// toward -360, a false one toward +360, and the animation repeats without end.
		rotateAnimator.setDuration(3000 - cLe * 200);
		rotateAnimator.setRepeatCount(ValueAnimator.INFINITE);
		rotateAnimator.setInterpolator(
				KnifeGame.createInterpolator(name));

		// 启动轮盘旋转
		rotateAnimator.start();
	}

	/**
	 * 判断角度附近是否还能插入飞刀
	 * @param v   所判断的角度
	 * @param min  两把飞刀之间的最小间隔角度
	 * @return true：未与已插入的飞刀重叠  false：与已插入的飞刀重叠
	 */
	private boolean isAngleFree(float v, float min) {
		// Example with min = 11: a stored angle of 350 against v = 5 gives d = 345, and min(345,
		// 15) = 15 is above 11, so the spot is free. A stored 5 against v = -355 gives d = 0, a
		// collision.
		if (stickedAngles.isEmpty()) {
			return true;
		}

		for (Float angle : stickedAngles) {
			// The angles are compared on the circle, wrapping at 360, and a gap equal to min counts
			// as a collision.
			float d = Math.abs(angle - v) % 360;
			if (Math.min(d, 360 - d) <= min) {
				return false;
			}
		}

		return true;
	}

	/**
	 * Holds the raw wheel rotations of all knives stuck in the current level, including preset
	 * ones. Only setupLevel clears it.
	 */
	private ArrayList<Float> stickedAngles = new ArrayList<>();

	// 游戏结束，返回开始面板
	private void showGameOver() {
		// 通知游戏结束
		EventBus.getDefault().post("EVENT_GAME_END");

		// Switching panels ends isPlaying. refreshUi then shows the play count spent by this game.
		binding.gameLayout.getRoot().setVisibility(View.GONE);
		binding.startLayout.getRoot().setVisibility(View.VISIBLE);

		// 刷新开始面板
		refreshUi();

		// 统计页面展示事件
		StatisticalManager.getInstance()
				.sendAllEvent(MoneyApplication.getInstance(), "knife_page_show");
	}

	private void startNextGame() {
		// Unlike onPlayClick, a restart posts no start events and logs no level shown. It returns
		// to the start panel when no plays remain.
		int ac = KnifeConfig.getInstance().getFreeCountAny();
		if (ac <= 0) {
			showGameOver();
		} else {
			KnifeConfig.getInstance().setFreeCountAny(--ac);

			resetGame();
			setupLevel();
		}
	}

	// 初始化飞刀游戏
	private void resetGame() {
		// 复活次数
		reviveCount = 0;
		// 累计获得的金币
		tCo = 0;
		// 累计获得的金额奖励
		tCa = 0f;
		// 当前关卡
		cLe = 0;
		// 成功插入的飞刀数
		cx = 0;
		// 显示关卡文字
		binding.gameLayout.levelText.setText(getString(
				R.string.knife_level, cLe + 1));
		// Uses th, so it relies on initView having run.
		binding.gameLayout.rewardCollectedView.setVisibility(View.GONE);

		binding.gameLayout.rewardImage.setVisibility(View.GONE);
		// 重置奖励飞行动画
		th.reset();
	}

	// 初始化当前关卡
	private void setupLevel() {

		// 清空已占用的角度
		stickedAngles.clear();

		// 本关可用的飞刀数
		srv = KnifeGame.levelChances[cLe];

		// 移除轮盘上的飞刀
		for (View view : cKns) {
			// Removes knives left from a failed attempt or from preset placement before startRound
			// adds the new ones.
			binding.gameLayout.wheelLayout.removeView(view);
		}
		cKns.clear();

		// 开始轮盘旋转
		startRound();

		// 重建剩余飞刀列表
		kns.clear();
		// Built after startRound so that the preset knives are already subtracted from srv.
		for (int k = 0; k < srv; k++) {
			KnifeItem item = new KnifeItem(false);
			kns.add(item);
		}

		// 当前关卡对应的轮盘图片
		binding.gameLayout.targetImage.setImageResource(KnifeGame.knifeIcons[cLe]);

		// The adapter receives the same list instance that onKnifeThrow later marks and notifies
		// by index.
		kAda.setItems(kns);

		binding.gameLayout.targetImage.setVisibility(View.VISIBLE);

		// 清除通关碎裂动画
		binding.gameLayout.breakImage.setImageDrawable(null);

		// Selects the indicators of levels already passed. On cLe 2, the first two are selected.
		updateIndicators(cLe);

		// 随机本关的金额奖励
		currentReward = KnifeGame.rollReward(cLe);
		// KnifeGame.rollReward may return null. The reward image is then hidden and the pickup
		// check in onKnifeThrow is skipped.
		binding.gameLayout.rewardImage.setVisibility(currentReward != null ? View.VISIBLE : View.GONE);
	}

	private void initIndicators() {
		binding.gameLayout.indicatorLayout.removeAllViews();

		// Five indicators, one per level, each 20dp with a right margin of half that size. The
		// selector drawable switches on the selected state.
		for (int k = 0; k < 5; k++) {
			ImageView imageView = new ImageView(getContext());
			int size = DensityUtils.dpToPx(20);
			LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(
					size, size);
			layoutParams.rightMargin = size / 2;
			imageView.setImageResource(R.drawable.knife_indicator_selector);
			binding.gameLayout.indicatorLayout.addView(imageView, layoutParams);
		}
	}

	private void updateIndicators(int levelCount) {
		int childCount = binding.gameLayout.indicatorLayout.getChildCount();
		if (childCount <= 0) {
			return;
		}

		for (int k = 0; k < childCount; ++k) {
			ImageView imageView = (ImageView) binding.gameLayout.indicatorLayout.getChildAt(k);
			imageView.setSelected(k < levelCount);
		}
	}

	private void refreshUi() {
		// Any exception in this body is swallowed, leaving the panel as it was.
		try {
			int ac = KnifeConfig.getInstance().getFreeCountAny();
			binding.startLayout.playCountText.setText(String.valueOf(ac));

			int fc = KnifeConfig.getInstance().getFreeCount();
			long lastChance = KnifeConfig.getInstance().getFreeChanceServerTime();
			long currentTime = ServerClock.getInstance().getCurrentTime();
			// On first use, a stored time of 0 becomes now, so the first refill period starts from
			// this call.
			if (lastChance == 0) {
				lastChance = currentTime;
				KnifeConfig.getInstance().setFreeChanceServerTime(lastChance);
			}
			// 已经过的恢复周期数
			int diff = (int) ((currentTime - lastChance) / 1800000L);
			// diff counts full 30-minute periods. With fc 1 and 70 minutes elapsed, diff is 2, so
			// fc is capped at 3 and the time is reset to now. With fc 0 and 40 minutes, fc becomes
			// 1 and the time moves forward only 30 minutes, carrying 10 minutes into the next
			// period.
			if (fc < 3) {
				if (diff + fc >= 3) {
					fc = 3;
					KnifeConfig.getInstance().setFreeCount(fc);
					KnifeConfig.getInstance().setFreeChanceServerTime(currentTime);
				} else if (diff > 0) {
					fc += diff;
					KnifeConfig.getInstance().setFreeCount(fc);
					KnifeConfig.getInstance().setFreeChanceServerTime(
							lastChance + 1800000L * diff);
				}
			}

			// The countdown runs only while chances are below the cap of 3.
			if (fc < 3) {
				binding.startLayout.countdownLayout.setVisibility(View.VISIBLE);
				startCountdown();
			} else {
				binding.startLayout.countdownLayout.setVisibility(View.INVISIBLE);
				stopCountdown();
			}

			// The clamp affects only the count shown on the button.
			fc = Math.max(fc, 0);
			// With plays left, the button starts a game, and the countdown set visible above is
			// hidden again. Otherwise it goes to the free-chance path with a video icon and the
			// free count.
			if (ac > 0) {
				binding.startLayout.playButton.setOnClickListener(v ->onPlayClick(v));
				binding.startLayout.playText.setText(R.string.main_banner_lotto_action);
				binding.startLayout.playText.setCompoundDrawables(null, null, null, null);
				binding.startLayout.freeHintView.setVisibility(View.GONE);
				binding.startLayout.countdownLayout.setVisibility(View.GONE);
			} else {
				binding.startLayout.playButton.setOnClickListener(v ->onFreePlayClick(v));
				binding.startLayout.playText.setText(getString(R.string.tiger_free)
						+ getString(R.string.tiger_free_count, fc));
				binding.startLayout.playText
						.setCompoundDrawablesRelativeWithIntrinsicBounds(
								R.mipmap.img_double_popup_video,
								0, 0, 0);
				binding.startLayout.freeHintView.setVisibility(View.VISIBLE);
			}
		} catch (Exception e) {
		}
	}

	private void showNetworkError() {
		NetworkErrorDialog.newInstance(getFragmentManager()).showNow();
	}

	private void playRewardedAd() {
		// Without a network, only the error dialog shows. Otherwise the button is disabled and a
		// spinner shown until a listener callback restores them.
		if (!ApiClient.isNetworkAvailable(getSafeContext())) {
			showNetworkError();
			return;
		}
		binding.startLayout.playText.setVisibility(View.INVISIBLE);
		binding.startLayout.loadingProgress.show();
		binding.startLayout.loadingProgress.setVisibility(View.VISIBLE);

		binding.startLayout.playButton.setEnabled(false);

		RewardAdManager.getInstance().showRewardedAd(
				getActivity(), new RewardAdListener() {
					@Override
					public void onAdClicked() {
					}

					@Override
					public void onAdLoaded() {
						binding.startLayout.playButton.setEnabled(true);
						binding.startLayout.loadingProgress.setVisibility(View.GONE);
						binding.startLayout.loadingProgress.hide();
						binding.startLayout.playText.setVisibility(View.VISIBLE);
					}

					@Override
					public void onAdClosed(boolean complete) {
						binding.startLayout.playButton.setEnabled(true);
						binding.startLayout.loadingProgress.setVisibility(View.GONE);
						binding.startLayout.loadingProgress.hide();
						binding.startLayout.playText.setVisibility(View.VISIBLE);
					}

					@Override
					public void onAdShown() {
						binding.startLayout.playButton.setEnabled(true);
						binding.startLayout.loadingProgress.setVisibility(View.GONE);
						binding.startLayout.loadingProgress.hide();
						binding.startLayout.playText.setVisibility(View.VISIBLE);
					}

					@Override
					public void onAdDismissed() {
						// Free chances and plays are granted only when the ad is dismissed. The
						// listener's own onAdEnded just restores the button.
						KnifeFragment.this.onAdRewarded();
					}

					@Override
					public void onAdEnded() {
						binding.startLayout.playButton.setEnabled(true);
						binding.startLayout.loadingProgress.setVisibility(View.GONE);
						binding.startLayout.loadingProgress.hide();
						binding.startLayout.playText.setVisibility(View.VISIBLE);
					}
				});
	}

	private void onAdRewarded() {
		int fc = KnifeConfig.getInstance().getFreeCount();
		// Spends one free chance and sets the play count to 3, overwriting rather than adding.
		KnifeConfig.getInstance().setFreeCount(--fc);
		KnifeConfig.getInstance().setFreeCountAny(3);

		long currentTime = ServerClock.getInstance().getCurrentTime();
		// The refill time moves only if at least 30 minutes have passed, so a countdown already in
		// progress is not restarted.
		if (currentTime - KnifeConfig.getInstance().getFreeChanceServerTime()
				>= 1800000L) {
			KnifeConfig.getInstance().setFreeChanceServerTime(currentTime);
		}
		// With the play count now 3, refreshUi rewires the button to onPlayClick.
		refreshUi();
		StatisticalManager.getInstance()
				.sendAllEvent(MoneyApplication.getInstance(), "knife_page_free_success");
	}

	/**
	 * Bound to the looper of the thread that constructs the fragment, and shared by the countdown
	 * and the fail dialog delay.
	 */
	private Handler handler = new Handler();
	private Runnable countdownRunnable = new Runnable() {
		@Override
		public void run() {
			long currentTime = ServerClock.getInstance().getCurrentTime();
			// Shows the time left and reposts itself each second. Once delta reaches zero,
			// refreshUi applies the refill and decides whether to restart or stop the countdown.
			long delta = 1800000L - currentTime
					+ KnifeConfig.getInstance().getFreeChanceServerTime();
			if (delta > 0) {
				countdownDate.setTime(delta);
				binding.startLayout.countdownText.setText(ResourceUtils.getFormattedString(
						R.string.tiger_time, timeFormat.format(countdownDate)));
				handler.postDelayed(this, 1000);
			} else {
				refreshUi();
			}
		}
	};

	private SimpleDateFormat timeFormat = new SimpleDateFormat(
			"HH:mm:ss", Locale.getDefault());
	private Date countdownDate = new Date();

	private void startCountdown() {
		// Clearing the pending tick first stops repeated refreshUi calls from stacking several
		// runnables.
		handler.removeCallbacks(countdownRunnable);
		handler.post(countdownRunnable);
	}

	private void stopCountdown() {
		handler.removeCallbacks(countdownRunnable);
	}
}

/*
 * Runs the daily check-in dialog in a two-page pager. The first page is a six-day grid with a
 * footer bonus card and a claim button. The second page either offers to multiply today's reward
 * with a rewarded ad or, once six days were claimed before today, shows a bonus page. onCreate
 * loads the claim history from Prefs and works out whether today is already claimed and doubled.
 * Claiming appends and saves a RewardRecord and moves to page two; a finished ad marks the record
 * doubled. The coins earned are kept in bonusReward for the DaySelectListener on dismiss, and
 * onDismiss also updates AdFrequencyController's show count.
 */
package clover.golden.match.redeem.rewards.ui.claim;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.ValueAnimator;
import android.app.Dialog;
import android.content.DialogInterface;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.support.v4.app.FragmentManager;
import android.support.v4.view.PagerAdapter;
import android.support.v7.widget.GridLayoutManager;
import android.util.DisplayMetrics;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.LinearLayout;

import clover.golden.match.redeem.rewards.MoneyApplication;
import clover.golden.match.redeem.rewards.R;
import clover.golden.match.redeem.rewards.ServerClock;
import clover.golden.match.redeem.rewards.ads.AdFrequencyController;
import clover.golden.match.redeem.rewards.ads.mopub.listener.RewardAdListener;
import clover.golden.match.redeem.rewards.ads.mopub.manager.RewardAdManager;
import clover.golden.match.redeem.rewards.base.BaseDialogFragment;
import clover.golden.match.redeem.rewards.base.NetworkErrorDialog;
import clover.golden.match.redeem.rewards.base.recycler.BindingViewHolder;
import clover.golden.match.redeem.rewards.binding.ClaimFooterBinding;
import clover.golden.match.redeem.rewards.binding.DailyRewardDialogBinding;
import clover.golden.match.redeem.rewards.binding.DailyRewardDialogSecondBinding;
import clover.golden.match.redeem.rewards.binding.DailyRewardDialogSecondSevenBinding;
import clover.golden.match.redeem.rewards.binding.DayItemBinding;
import clover.golden.match.redeem.rewards.binding.NoScrollPagerBinding;
import clover.golden.match.redeem.rewards.config2.DailyCoinsConfig;
import clover.golden.match.redeem.rewards.config2.KnifeConfig;
import clover.golden.match.redeem.rewards.config2.Prefs;
import clover.golden.match.redeem.rewards.config2.RewardRecord;
import clover.golden.match.redeem.rewards.config2.TigerConfig;
import clover.golden.match.redeem.rewards.network.ApiClient;
import clover.golden.match.redeem.rewards.statistical.StatisticalManager;
import clover.golden.match.redeem.rewards.ui.luckygame.common.LuckyGameStore;
import clover.golden.match.redeem.rewards.utils.DateUtils;
import clover.golden.match.redeem.rewards.utils.DensityUtils;
import clover.golden.match.redeem.rewards.utils.MoneyFormatter;
import clover.golden.match.redeem.rewards.widget.DepthPageTransformer;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import java.util.ArrayList;
import java.util.List;

public class DailyRewardDialog extends BaseDialogFragment<NoScrollPagerBinding> implements View.OnClickListener {
    /**
     * Receives bonusReward on dismiss; setDismissCallback() sets it.
     */
    private DaySelectListener daySelectListener;
    /**
     * Claim history, one record per claimed day in claim order. Index 5 is the sixth day; from six
     * records on, a claim appends a bonus record instead of a paid day.
     */
    private ArrayList<RewardRecord> rewardRecords;
    /**
     * True when the newest record's dailyStartTime equals the start of today by ServerClock. It
     * disables the claim button and makes the dialog open on page two.
     */
    private boolean claimedToday;
    /**
     * True once today's reward has been multiplied, which stops a second doubling through the ad.
     */
    private boolean rewardDoubled;
    /**
     * Factor shown in the label and button and used by the count-up and bonusReward.
     */
    private int multiplier = 2;
    /**
     * Coins earned in this dialog instance, 0 until a claim or a doubling; only a positive value
     * is passed to the listener.
     */
    private int bonusReward;
    /**
     * Set when the double-reward page is bound. Together with adWatched it decides the show count
     * stored on dismiss.
     */
    private boolean adShown;
    /**
     * Set as soon as the double action is tapped; onDismiss then resets the show count to 0.
     */
    private boolean adWatched;

    /**
     * Keeps the manager on the dialog through setFragmentManager. No arguments Bundle is set, so
     * all state comes from Prefs in onCreate.
     */
    public static DailyRewardDialog newInstance(FragmentManager fragmentManager) {
        DailyRewardDialog dialog = new DailyRewardDialog();
        dialog.setFragmentManager(fragmentManager);
        return dialog;
    }

    @Override
    public int getLayoutId() {
        return R.layout.daily_reward_dialog;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // A null history becomes an empty list, so later size() and add() calls work on a first
        // run.
        rewardRecords = Prefs.getDailyRewardData();
        if (rewardRecords == null) {
            rewardRecords = new ArrayList<>();
        }
        if (rewardRecords.size() > 0) {
            RewardRecord record = rewardRecords.get(rewardRecords.size() - 1);
            // Exact match with today's start only; a newest record from yesterday leaves
            // claimedToday and rewardDoubled false.
            claimedToday = record.dailyStartTime == DateUtils.startOfDay(ServerClock.getInstance().getCurrentMillis()).getTime();
            rewardDoubled = claimedToday && record.doubleReward;
        }
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        StatisticalManager.getInstance().sendAllEvent(MoneyApplication.getAppContext(), "dailybonus_window_show");
        // Pages are built fresh in instantiateItem. Each page view carries its holder in its tag
        // so refreshLastPage() can rebind it.
        binding.viewPager.setAdapter(new PagerAdapter() {
            @Override
            public void destroyItem(ViewGroup container, int position, Object object) {
                container.removeView((View) object);
            }

            @Override
            public Object instantiateItem(ViewGroup container, int position) {
                BindingViewHolder holder;
                if (position == 0) {
                    holder = new ClaimGridHolder(DailyRewardDialogBinding.inflate(LayoutInflater.from(container.getContext()), container, false));
                } else {
                    // The bonus page is used only with at least six records and today starting
                    // after the sixth record's day. Example: the sixth day claimed yesterday gives
                    // BonusDayHolder; claimed today it still gives DoubleRewardHolder.
                    if (rewardRecords == null || rewardRecords.size() < 6 || DateUtils.startOfDay(ServerClock.getInstance().getCurrentMillis()).getTime() <= rewardRecords.get(5).dailyStartTime) {
                        holder = new DoubleRewardHolder(DailyRewardDialogSecondBinding.inflate(LayoutInflater.from(container.getContext()), container, false));
                    } else {
                        holder = new BonusDayHolder(DailyRewardDialogSecondSevenBinding.inflate(LayoutInflater.from(container.getContext()), container, false));
                    }
                }
                // The empty string only triggers binding; none of the three setData overrides here
                // reads it.
                holder.setData("");
                container.addView(holder.itemView);
                holder.itemView.setTag(holder);
                return holder.itemView;
            }

            @Override
            public int getCount() {
                // Always two pages: the claim grid and the follow-up page.
                return 2;
            }

            @Override
            public boolean isViewFromObject(View view, Object object) {
                return view == object;
            }
        });
        binding.viewPager.setPageTransformer(true, new DepthPageTransformer());
        // Already claimed today: jump to page two without animation, which also logs the
        // double-show event.
        if (claimedToday) {
            showDoubleRewardPage(false);
        }
    }

    @Override
    public void resizeDialog(Dialog dialog) {
        if (dialog != null) {
            DisplayMetrics metrics = new DisplayMetrics();
            getActivity().getWindowManager().getDefaultDisplay().getMetrics(metrics);
            Window window = getDialog().getWindow();
            window.getDecorView().setPadding(0, 0, 0, 0);
            WindowManager.LayoutParams layoutParams = window.getAttributes();
            layoutParams.width = ViewGroup.LayoutParams.MATCH_PARENT;
            layoutParams.height = ViewGroup.LayoutParams.MATCH_PARENT;
            onConfigureWindow(window);
            window.setAttributes(layoutParams);
            window.setBackgroundDrawable(new ColorDrawable());
        }
    }

    @Override
    public void onDismiss(DialogInterface dialog) {
        super.onDismiss(dialog);
        // Only a positive amount reaches the listener. A bonus-day claim, or closing without
        // claiming or doubling, sends nothing.
        if (daySelectListener != null && bonusReward > 0) {
            daySelectListener.onDaySelected(bonusReward);
        }
        // If the ad page was shown but not watched, the show count becomes showCount + 1. Watching
        // resets it to 0.
        if (adShown) {
            if (adWatched) {
                AdFrequencyController.setShowCount(0);
            } else {
                AdFrequencyController.setShowCount(AdFrequencyController.getShowCount() + 1);
            }
        }
    }

    @Override
    public void onClick(View v) {
        dismissAllowingStateLoss();
    }

    public void setDismissCallback(DaySelectListener callback) {
        this.daySelectListener = callback;
    }

    /**
     * Called with false when opening on an already claimed day and with true after a claim, so
     * only the claim animates the page change.
     */
    void showDoubleRewardPage(boolean smooth) {
        binding.viewPager.setCurrentItem(1, smooth);
        StatisticalManager.getInstance().sendAllEvent(MoneyApplication.getAppContext(), "dailybonus_window_double_show");
    }

    /**
     * Rebinds the pager's child at index 1, so the double page reads the reward of the newly added
     * record. It returns quietly when no such child exists yet.
     */
    void refreshLastPage() {
        View view = binding.viewPager.getChildAt(1);
        if (view == null) {
            return;
        }
        BindingViewHolder holder = (BindingViewHolder) view.getTag();
        if (holder != null) {
            holder.setData("");
        }
    }

    /**
     * First page: the six-day grid, the footer bonus card and the claim button.
     */
    private class ClaimGridHolder extends BindingViewHolder<String, DailyRewardDialogBinding> {
        private DayItemAdapter adapter;
        private ClaimFooterBinding footerBinding;

        public ClaimGridHolder(DailyRewardDialogBinding binding) {
            super(binding);
            itemView.setCameraDistance(18000);
        }

        @Override
        public void setData(String o) {
            super.setData(o);
            binding.imgClose.setOnClickListener(v -> DailyRewardDialog.this.dismissAllowingStateLoss());
            binding.action.setOnClickListener(this::onClaimClick);
            // Each bind builds a new adapter and footer from the current history.
            adapter = new DayItemAdapter(buildDayItems());
            binding.recycler.setLayoutManager(new GridLayoutManager(DailyRewardDialog.this.getContext(), 3));
            footerBinding = ClaimFooterBinding.inflate(DailyRewardDialog.this.getLayoutInflater(), null, false);
            View footerView = footerBinding.getRoot();
            long startTimeToday = DateUtils.startOfDay(ServerClock.getInstance().getCurrentMillis()).getTime();
            // The footer card is selected when exactly six days are claimed and the sixth was
            // before today, the same day test that picks the bonus page.
            if (rewardRecords != null && rewardRecords.size() == 6 && startTimeToday > rewardRecords.get(5).dailyStartTime) {
                footerBinding.getRoot().setSelected(true);
                footerBinding.bonusCard.setSelected(true);
            }
            adapter.addFooterView(footerView);
            // Read after addFooterView, once the footer sits in the adapter's footer container,
            // whose params this code treats as LinearLayout params. The height equals one day tile
            // from computePageHeight().
            LinearLayout.LayoutParams layoutParams = (LinearLayout.LayoutParams) footerView.getLayoutParams();
            int spaceSize = DensityUtils.dpToPx(4);
            layoutParams.height = computePageHeight();
            layoutParams.setMargins(spaceSize, spaceSize, spaceSize, spaceSize);
            adapter.bindToRecyclerView(binding.recycler);
            // Once today is claimed, the claim button stays disabled.
            if (claimedToday) {
                binding.action.setEnabled(false);
            }
        }

        private void onClaimClick(View v) {
            StatisticalManager.getInstance().sendAllEvent(MoneyApplication.getAppContext(), "dailybonus_window_claim");
            // Without a network nothing is recorded: the error dialog is shown and this dialog
            // closes.
            if (!ApiClient.isNetworkAvailable(getContext())) {
                NetworkErrorDialog.newInstance(getFragmentManager()).showNow();
                dismissAllowingStateLoss();
                return;
            }
            // Later taps do nothing, because claimedToday is set below.
            if (!claimedToday) {
                // With fewer than six records the next day is paid. Example: three records from
                // earlier days give a new record at index 3 worth coinsTable[3], 4000 on the low
                // tier; tile 4 is ticked and bonusReward becomes 4000.
                if (rewardRecords.size() < 6) {
                    rewardRecords.add(new RewardRecord(
                            DateUtils.startOfDay(ServerClock.getInstance().getCurrentMillis()).getTime(),
                            todayReward(),
                            false));
                    // The new record's index is today's tile position, and bonusReward comes from
                    // that tile, which buildDayItems filled from the same table.
                    int todayIndex = rewardRecords.size() - 1;
                    DayItem dayItem = (DayItem) adapter.getItem(todayIndex);
                    dayItem.claimed = true;
                    adapter.notifyItemChanged(todayIndex);
                    bonusReward = dayItem.reward;
                } else {
                    // The bonus record stores 0 coins with doubleReward true, so bonusReward stays
                    // 0 and the listener is not called.
                    rewardRecords.add(new RewardRecord(
                            DateUtils.startOfDay(ServerClock.getInstance().getCurrentMillis()).getTime(),
                            0,
                            true));
                    // The bonus grants 3 free knife plays, 3 completely free tiger plays and 10
                    // lucky coins, each added to the stored count.
                    KnifeConfig.getInstance().setFreeCountAny(KnifeConfig.getInstance().getFreeCountAny() + 3);
                    TigerConfig.getInstance().setCompletelyFreeCount(TigerConfig.getInstance().getCompletelyFreeCount() + 3);
                    LuckyGameStore.setLuckyCoins(LuckyGameStore.getLuckyCoins() + 10);
                    showClaimBadge();
                }
                // Saved before the page change, so the rebound second page and later openings see
                // today's record.
                Prefs.setDailyRewardData(rewardRecords);
                claimedToday = true;
                // Posted to the item view's queue, so the pager moves and page two is rebound
                // after this click handler returns.
                itemView.post(() -> {
                    showDoubleRewardPage(true);
                    refreshLastPage();
                });
                binding.action.setEnabled(false);
                // Today's start becomes the auto-reward time. The incrementCount(4) call below
                // also runs after a finished ad.
                Prefs.setDailyAutoRewardTime(DateUtils.startOfDay(ServerClock.getInstance().getCurrentMillis()).getTime());
                Prefs.saveDailyLastRewardTime();
                DailyCoinsConfig.getInstance().incrementCount(4);
                // The event name carries the record count, such as dailybonus_check_3 after the
                // third claim.
                StatisticalManager.getInstance()
                        .sendAllEvent(MoneyApplication.getAppContext(), "dailybonus_check_" + rewardRecords.size());
            }
        }

        void showClaimBadge() {
            footerBinding.claimBadge.setVisibility(View.VISIBLE);
        }

        private ArrayList<DayItem> buildDayItems() {
            ArrayList<DayItem> items = new ArrayList<>();
            double coins = Prefs.getTotalCoinValue();
            // A balance below 9500000 uses the low-balance table, any other the high one.
            // todayReward() repeats the same test, so tile amounts and the recorded amount agree.
            int[] coinsTable = coins < 9500000 ? ClaimRewardTable.rewardsForLowBalance : ClaimRewardTable.rewardsForHighBalance;
            int rewardCount = rewardRecords == null ? 0 : rewardRecords.size();
            int todayIndex = todayIndex();
            for (int i = 0; i < 6; i++) {
                // Day i+1 is ticked when more than i records exist, and is today when i equals
                // todayIndex(). With six records and a new day todayIndex() is 6, so no tile is
                // marked today.
                DayItem dayItem = new DayItem(i + 1, coinsTable[i], rewardCount > i, todayIndex == i);
                items.add(dayItem);
            }
            return items;
        }

        /**
         * Returns the newest record's index when that record is from today, otherwise the next
         * free index; an empty history gives 0. Example: three records, the last from yesterday,
         * give 3.
         */
        private int todayIndex() {
            int todayIndex = 0;
            if (rewardRecords != null && rewardRecords.size() > 0) {
                if (rewardRecords.get(rewardRecords.size() - 1).dailyStartTime == DateUtils.startOfDay(ServerClock.getInstance().getCurrentMillis()).getTime()) {
                    todayIndex = rewardRecords.size() - 1;
                } else {
                    todayIndex = rewardRecords.size();
                }
            }
            return todayIndex;
        }

        /**
         * Only called from the branch with fewer than six records and today unclaimed, so
         * todayIndex() equals the record count, at most 5, and stays inside the table.
         */
        private int todayReward() {
            int todayIndex = todayIndex();
            double coins = Prefs.getTotalCoinValue();
            int[] coinsTable = coins < 9500000 ? ClaimRewardTable.rewardsForLowBalance : ClaimRewardTable.rewardsForHighBalance;
            return coinsTable[todayIndex];
        }
    }

    /**
     * Second page when the bonus page is not due. It shows today's reward and, on tap, a rewarded
     * ad that multiplies it.
     */
    private class DoubleRewardHolder extends BindingViewHolder<String, DailyRewardDialogSecondBinding> {
        private ValueAnimator countAnimator;

        public DoubleRewardHolder(DailyRewardDialogSecondBinding binding) {
            super(binding);
            itemView.setCameraDistance(18000);
        }

        @Override
        public void setData(String o) {
            super.setData(o);
            int spaceSize = DensityUtils.dpToPx(4);
            // Three tile heights plus six 4 dp spacers.
            binding.recyclerLayout.getLayoutParams().height = computePageHeight() * 3 + spaceSize * 6;
            binding.imgClose.setOnClickListener(v -> DailyRewardDialog.this.dismissAllowingStateLoss());
            // Set whenever this page is bound, including the rebind from refreshLastPage().
            adShown = true;
            binding.actionLayout.setOnClickListener(this::onDoubleClick);
            binding.tvCount.setText("x" + multiplier);
            binding.btnOk.setText(getString(R.string.dialog_multipe_coin_action, multiplier));
            // Shows the newest record's reward; with no records the coin label keeps its layout
            // text.
            if (rewardRecords != null && rewardRecords.size() > 0) {
                int todayReward = rewardRecords.get(rewardRecords.size() - 1).rewardValue;
                binding.tvCoin.setText(MoneyFormatter.formatInt(todayReward));
            }
        }

        private void onDoubleClick(View v) {
            adWatched = true;
            // A day already doubled skips the ad, yet the tap still sets adWatched and logs the
            // click.
            if (!rewardDoubled) {
                int todayReward = rewardRecords.get(rewardRecords.size() - 1).rewardValue;
                showDoubleAd(todayReward);
            }
            StatisticalManager.getInstance().sendAllEvent(MoneyApplication.getAppContext(), "dailybonus_window_double_click");
        }

        private void showDoubleAd(int todayReward) {
            // A fragment with no context cannot show the ad, so the dialog is closed instead.
            if (getContext() == null) {
                DailyRewardDialog.this.dismiss();
                return;
            }
            // Swaps the button for a loading indicator and blocks further taps until a callback
            // below restores them.
            binding.btnOk.setVisibility(View.INVISIBLE);
            binding.aviLoading.show();
            binding.aviLoading.setVisibility(View.VISIBLE);
            binding.actionLayout.setEnabled(false);
            // A separate event is logged when the ad is not ready at tap time.
            if (!RewardAdManager.getInstance().isRewardedAdReady()) {
                StatisticalManager.getInstance().sendAllEvent(MoneyApplication.getAppContext(), "dailybonus_window_double_click_loading");
            }
            RewardAdManager.getInstance().showRewardedAd(getActivity(), new RewardAdListener() {
                @Override
                public void onAdLoaded() {
                    binding.actionLayout.setEnabled(true);
                    binding.aviLoading.setVisibility(View.GONE);
                    binding.aviLoading.hide();
                    binding.btnOk.setVisibility(View.VISIBLE);
                }

                @Override
                public void onAdClosed(boolean completed) {
                    binding.actionLayout.setEnabled(true);
                    binding.aviLoading.setVisibility(View.GONE);
                    binding.aviLoading.hide();
                    binding.btnOk.setVisibility(View.VISIBLE);
                }

                @Override
                public void onAdShown() {
                    binding.actionLayout.setEnabled(true);
                    binding.aviLoading.setVisibility(View.GONE);
                    binding.aviLoading.hide();
                    binding.btnOk.setVisibility(View.VISIBLE);
                }

                @Override
                public void onAdDismissed() {
                    DailyCoinsConfig.getInstance().incrementCount(4);
                    animateDoubleReward(todayReward);
                    AdFrequencyController.resetAdState();
                    StatisticalManager.getInstance().sendAllEvent(MoneyApplication.getAppContext(), "dailybonus_window_double_videosuccess");
                }

                @Override
                public void onAdClicked() {
                }

                @Override
                public void onAdEnded() {
                    binding.actionLayout.setEnabled(true);
                    binding.aviLoading.setVisibility(View.GONE);
                    binding.aviLoading.hide();
                    binding.btnOk.setVisibility(View.VISIBLE);
                }
            });
        }

        private void animateDoubleReward(int todayReward) {
            // The doubled flag and the callback amount are set before the count-up, so closing
            // during it still hands over the doubled amount.
            rewardRecords.get(rewardRecords.size() - 1).doubleReward = true;
            Prefs.setDailyRewardData(rewardRecords);
            DailyRewardDialog.this.rewardDoubled = true;
            // Claimed in this session: 1250 becomes 2500, the day's total. Claimed earlier and
            // reopened: bonusReward is 0 and becomes 1250, only the extra coins.
            if (bonusReward == 0) {
                bonusReward = todayReward;
            } else {
                bonusReward = multiplier * bonusReward;
            }
            binding.btnOk.setText(R.string.common_ok);
            binding.btnOk.setCompoundDrawables(null, null, null, null);
            // Counts from the single to the multiplied reward over 1000 ms after a 500 ms delay,
            // such as 1250 to 2500.
            countAnimator = ValueAnimator.ofInt(todayReward, multiplier * todayReward).setDuration(1000L);
            countAnimator.addUpdateListener(animation -> {
                int value = (Integer) animation.getAnimatedValue();
                binding.tvCoin.setText(MoneyFormatter.formatInt(value));
            });
            countAnimator.addListener(new AnimatorListenerAdapter() {
                @Override
                public void onAnimationEnd(Animator animation) {
                    super.onAnimationEnd(animation);
                    // Dismiss follows 1600 ms after the animation ends.
                    binding.btnOk.postDelayed(DailyRewardDialog.this::dismissAllowingStateLoss, 1600);
                    // Keeps the action disabled until the delayed dismiss.
                    binding.actionLayout.setEnabled(false);
                    binding.btnOk.setText(R.string.ok);
                }
            });
            countAnimator.setStartDelay(500);
            countAnimator.start();
        }
    }

    /**
     * Second page once six days are done: no ad is offered, and both the action and the close icon
     * dismiss.
     */
    private class BonusDayHolder extends BindingViewHolder<String, DailyRewardDialogSecondSevenBinding> {

        public BonusDayHolder(DailyRewardDialogSecondSevenBinding binding) {
            super(binding);
        }

        @Override
        public void setData(String o) {
            super.setData(o);
            binding.actionLayout.setOnClickListener(this::onCloseClick);
            int spaceSize = DensityUtils.dpToPx(4);
            // Same height rule as the double page: three tile heights plus six 4 dp spacers.
            binding.recyclerLayout.getLayoutParams().height = computePageHeight() * 3 + spaceSize * 6;
            binding.imgClose.setOnClickListener(v -> DailyRewardDialog.this.dismissAllowingStateLoss());
        }

        private void onCloseClick(View v) {
            dismissAllowingStateLoss();
        }
    }

    /**
     * Derives one tile height from the screen width. Take 0.889 of it, subtract 16 dp on each side
     * and six 4 dp gaps, split into three columns, then scale by 92/88. Example: 1080 px width,
     * with dpToPx giving 48 and 12, yields 960.12 − 96 = 864, then 864 − 72 = 792, 792 / 3 = 264,
     * and 264 × 92 / 88 = 276.
     */
    int computePageHeight() {
        int screenWidth = DensityUtils.getScreenWidth(MoneyApplication.getAppContext());
        int totalWidth = (int) (screenWidth * 0.889F - DensityUtils.dpToPx(16) * 2) - DensityUtils.dpToPx(4) * 6;
        return (int) (92f * (int) (totalWidth / 3) / 88f);
    }

    /**
     * One grid tile: the 1-based day, its coin amount and the ticked and today flags; onClaimClick
     * changes claimed in place.
     */
    class DayItem {
        int day;
        int reward;
        boolean claimed;
        //是否今日
        boolean today;

        public DayItem(int day, int reward, boolean claimed, boolean today) {
            this.day = day;
            this.reward = reward;
            this.claimed = claimed;
            this.today = today;
        }
    }

    private class DayItemHolder extends BindingViewHolder<DayItem, DayItemBinding> {

        public DayItemHolder(DayItemBinding binding) {
            super(binding);
        }

        @Override
        public void setData(DayItem o) {
            super.setData(o);
            binding.dayText.setSelected(o.today);
            binding.getRoot().setSelected(o.today);
            binding.todayBadge.setVisibility(o.today ? View.VISIBLE : View.GONE);
            binding.dayText.setText("DAY" + o.day);
            binding.rewardText.setText(MoneyFormatter.formatInt(o.reward));
            binding.rewardText.setSelected(o.today);
            // INVISIBLE rather than GONE keeps the tile's layout the same whether it is ticked or
            // not.
            binding.claimedCheck.setVisibility(o.claimed ? View.VISIBLE : View.INVISIBLE);
            if (o.day <= 3) {
                binding.coinImage.setImageResource(R.mipmap.img_seven_days_gold_coins);
            } else {
                binding.coinImage.setImageResource(R.mipmap.img_seven_days_gold_coin_more);
            }
        }
    }

    /**
     * Raw BaseQuickAdapter that builds its own DayItemHolders, so convert can cast both the holder
     * and the item; it must hold only DayItem data.
     */
    private class DayItemAdapter extends BaseQuickAdapter {

        @Override
        protected void convert(BaseViewHolder holder, Object item) {
            bindHolder((DayItemHolder) holder, (DayItem) item);
        }

        @Override
        protected BaseViewHolder onCreateDefViewHolder(ViewGroup parent, int viewType) {
            // Overriding the default holder creation makes every data row a DayItemHolder inflated
            // from DayItemBinding.
            return createHolder(parent, viewType);
        }

        public DayItemAdapter(List<DayItem> data) {
            super(data);
        }

        protected DayItemHolder createHolder(ViewGroup parent, int viewType) {
            return new DayItemHolder(DayItemBinding.inflate(LayoutInflater.from(parent.getContext()), parent, false));
        }

        protected void bindHolder(DayItemHolder holder, DayItem dayItem) {
            holder.setData(dayItem);
        }
    }
}

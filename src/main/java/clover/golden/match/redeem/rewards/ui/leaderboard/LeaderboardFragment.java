/*
 * Shows the leaderboard screen: a ranked list, the user's own rank, a banner and a countdown to
 * the next day's start by server time. initView sets up the list, starts the countdown and asks
 * LeaderboardManager for data, switching among the loading, content and error panels. A refresh
 * event reloads from the manager when the stored board is an hour old or more. Otherwise it
 * patches the current list with the user's coins, then resorts, reranks and saves it. The
 * countdown timer restarts itself at each day boundary and is cancelled in onDestroy.
 */
package clover.golden.match.redeem.rewards.ui.leaderboard;

import android.os.CountDownTimer;
import android.support.v7.widget.LinearLayoutManager;
import android.view.View;

import clover.golden.match.redeem.rewards.R;
import clover.golden.match.redeem.rewards.base.BaseFragment;
import clover.golden.match.redeem.rewards.config2.Prefs;
import clover.golden.match.redeem.rewards.config2.UserStore;
import clover.golden.match.redeem.rewards.databinding.FragmentLeaderboardBinding;
import clover.golden.match.redeem.rewards.network.model.UserResponse;
import clover.golden.match.redeem.rewards.ui.leaderboard.adapter.LeaderboardAdapter;
import clover.golden.match.redeem.rewards.ui.leaderboard.model.LeaderboardItem;
import clover.golden.match.redeem.rewards.utils.DateUtils;
import clover.golden.match.redeem.rewards.utils.MoneyFormatter;
import clover.golden.match.redeem.rewards.utils.ResourceUtils;

import com.bumptech.glide.Glide;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public class LeaderboardFragment extends BaseFragment<FragmentLeaderboardBinding> {

    private LeaderboardAdapter adapter;


    /**
     * Only one timer is kept; scheduleCountdown cancels the old one before replacing it, so two
     * timers never update the text at once.
     */
    private CountDownTimer countDownTimer;

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_leaderboard;
    }

    @Override
    protected void initView(View view) {

        binding.rvLeaderboard.setLayoutManager(new LinearLayoutManager(getContext()));
        adapter = new LeaderboardAdapter(R.layout.leader_board_item, new ArrayList<>());
        binding.rvLeaderboard.setAdapter(adapter);

        // The milliseconds left until tomorrow's start are drawn once right away, so the text is
        // filled before the first timer tick.
        long dayEnd = DateUtils.getTomorrowStart() - DateUtils.getServerTimeUtc();
        updateCountdown(dayEnd);
        scheduleCountdown();

        loadLeaderboard();

        // The prize amount shown is fixed at 10000000, formatted by MoneyFormatter.
        binding.tvAmount.setText(MoneyFormatter.formatInt(10000000));
    }

    private void loadLeaderboard() {
        // A visible loading panel acts as the in-flight flag, so a second call during loading does
        // nothing.
        if (binding.layoutLoading.container.getVisibility() == View.VISIBLE) {
            return;
        }

        binding.layoutLoading.container.setVisibility(View.VISIBLE);
        binding.layoutContent.setVisibility(View.INVISIBLE);
        binding.layoutError.container.setVisibility(View.INVISIBLE);

        Glide.with(this).load(R.mipmap.img_leaderboard_loading).into(binding.layoutLoading.ivLoading);

        LeaderboardManager.loadLeaderboard(new LeaderboardManager.LeaderboardCallback() {

            @Override
            public void onSuccess(List<LeaderboardItem> datas) {
                binding.layoutLoading.container.setVisibility(View.INVISIBLE);
                binding.layoutContent.setVisibility(View.VISIBLE);
                binding.layoutError.container.setVisibility(View.INVISIBLE);
                binding.bannerView.refresh();

                // findUserRank returns 101 when the user is not in the list, so the rank view
                // receives 101 in that case.
                int userRank=LeaderboardManager.findUserRank(datas);
                binding.rankView.setRank(userRank);
                adapter.setNewData(datas);

            }

            @Override
            public void onError() {
                binding.layoutLoading.container.setVisibility(View.INVISIBLE);
                binding.layoutContent.setVisibility(View.INVISIBLE);
                binding.layoutError.container.setVisibility(View.VISIBLE);

            }
        });
    }

    /**
     * remain arrives in milliseconds and is truncated to whole seconds before DateUtils splits it;
     * for example, 3725400 ms becomes 3725 s.
     */
    private void updateCountdown(long remain) {
        // The date line is rewritten on every tick, so it follows the server date once the day
        // rolls over.
        binding.tvDate.setText(DateUtils.formatDate(DateUtils.getServerTimeUtc(), DateUtils.usDateFormat));
        remain = remain / 1000;
        int hours = DateUtils.extractHours(remain);
        int min = DateUtils.extractMinutes(remain);
        int seconds = DateUtils.extractSeconds(remain);
        String timeStr = ResourceUtils.getFormattedString(R.string.time_h_m_s, hours, min, seconds);
        binding.tvEndTime.setText(ResourceUtils.getFormattedString(R.string.leader_board_win_end_time, timeStr));
    }


    @Override
    public void onMessageEvent(String event) {
        super.onMessageEvent(event);

        if ("EVENT_LEADERBOARD_REFRESH".equals(event)) {
            // A board that is an hour old or more is regenerated through the manager; a recent one
            // is patched in place.
            if (!LeaderboardStorage.isGeneratedRecently()) {
                loadLeaderboard();
            } else {
                List<LeaderboardItem> datas = adapter.getData();

                for (LeaderboardItem item : datas) {
                    // The loaded user is dereferenced without a check, so a stored user is
                    // required on this path.
                    UserResponse user = UserStore.loadUser();
                    if (item.getUserId() == user.getUserId()) {
                        item.setCoin(Prefs.getSpendableCoins());
                    }
                }

                //重新排序
                Collections.sort(datas);

                // If the user now sits first, a generated entry is placed above them and the last
                // row is dropped, so the list length stays the same.
                LeaderboardManager.addUserRow(datas);
                LeaderboardManager.assignRanks(datas);

                // The patched list is saved without touching the generation time, so the one-hour
                // window still runs from the last full generation.
                LeaderboardStorage.saveDatas(datas);
                adapter.notifyDataSetChanged();

                int userRank=LeaderboardManager.findUserRank(datas);
                binding.rankView.setRank(userRank);


            }
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        if (countDownTimer != null) {
            countDownTimer.cancel();
        }
    }

    /**
     * 倒计时到次日零点，结束后重新开始
     */
    private void scheduleCountdown() {
        if (countDownTimer != null) {
            countDownTimer.cancel();
        }
        // The gap is recomputed on every call, so each restart targets the new tomorrow start.
        long millis = DateUtils.getTomorrowStart() - DateUtils.getServerTimeUtc();
        // A non-positive gap is pushed forward by one day, 86400000 ms; for example, -500 ms
        // becomes 86399500 ms.
        if (millis <= 0) {
            millis += 24 * 60 * 60 * 1000;
        }

        // Only a gap that is still non-positive after that adjustment stops scheduling, which
        // leaves no timer running.
        if (millis <= 0) {
            return;
        }
        countDownTimer = new CountDownTimer(millis, 1000) {
            @Override
            public void onTick(long millisUntilFinished) {
                updateCountdown(millisUntilFinished);
            }

            @Override
            public void onFinish() {
                // Finishing starts the next countdown, so the timer repeats until onDestroy
                // cancels it.
                scheduleCountdown();
            }
        };
        countDownTimer.start();

    }

}

/*
 * Shows a two-page pop-up for a broken daily-reward streak, using the claim records kept in Prefs.
 * The first page draws a seven-day row from those records and offers a rewarded video to recover
 * the streak. Giving up there moves to the second page, which offers the video again or clears the
 * records. When either page's ad is dismissed, grantReward appends today's record, saves the list,
 * opens DailyRewardDialog with the stored listener and closes this dialog. Both pages read the
 * shared rewards list, which onCreate loads before any page is built.
 */
package clover.golden.match.redeem.rewards.ui.claim;

import android.app.Dialog;
import android.graphics.Color;
import android.graphics.Paint;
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

import clover.golden.match.redeem.rewards.MoneyApplication;
import clover.golden.match.redeem.rewards.R;
import clover.golden.match.redeem.rewards.ServerClock;
import clover.golden.match.redeem.rewards.ads.mopub.listener.RewardAdListener;
import clover.golden.match.redeem.rewards.ads.mopub.manager.RewardAdManager;
import clover.golden.match.redeem.rewards.base.BaseDialogFragment;
import clover.golden.match.redeem.rewards.base.recycler.BindingViewHolder;
import clover.golden.match.redeem.rewards.binding.DailyRewardDialogMissedSecondBinding;
import clover.golden.match.redeem.rewards.binding.DailyRewardMissedDialogBinding;
import clover.golden.match.redeem.rewards.binding.DayItemBinding;
import clover.golden.match.redeem.rewards.binding.NoScrollPagerDialogBinding;
import clover.golden.match.redeem.rewards.config2.Prefs;
import clover.golden.match.redeem.rewards.config2.RewardRecord;
import clover.golden.match.redeem.rewards.statistical.StatisticalManager;
import clover.golden.match.redeem.rewards.utils.DateUtils;
import clover.golden.match.redeem.rewards.widget.DepthPageTransformer;

import com.chad.library.adapter.base.BaseQuickAdapter;

import java.util.ArrayList;
import java.util.List;

public class MissedRewardDialog extends BaseDialogFragment<NoScrollPagerDialogBinding> implements View.OnClickListener {

  /**
   * Set through setDismissCallback and only passed on to the DailyRewardDialog that grantReward
   * opens; this class never calls it itself.
   */
  private DaySelectListener listener;
  /**
   * Claim records of the current streak. Its size is the number of days already claimed. It is
   * non-null after onCreate, and grantReward appends to it.
   */
  private ArrayList<RewardRecord> rewards;
  /**
   * One cell of the seven-day row. buildDayItems never sets both claimed and today on the same
   * cell.
   */
  class DayItem {
    int day;
    boolean claimed;
    boolean today;
    public DayItem(int day, boolean claimed, boolean today) {
      this.day = day;
      this.claimed = claimed;
      this.today = today;
    }
  }

  /**
   * View holder for page 0 of the pager.
   */
  private class FirstPageHolder extends BindingViewHolder<String, DailyRewardMissedDialogBinding> {

    private DayAdapter adapter;

    public FirstPageHolder(DailyRewardMissedDialogBinding binding) {
      super(binding);
      // A large camera distance softens the perspective when the page transformer rotates this
      // view.
      itemView.setCameraDistance(18000);

    }

    @Override public void setData(String s) {
      super.setData(s);
      binding.imgClose.setOnClickListener(view -> dismissAllowingStateLoss());
      binding.tvCancel.setOnClickListener(view -> onGiveUpClicked(view));
      binding.action.setOnClickListener(view -> onWatchVideoClicked(view));
      // A new adapter is built on every bind, so the row always matches the current size of
      // rewards.
      adapter = new DayAdapter(buildDayItems());
      // Seven columns lay the seven days out as a single row.
      binding.recycler.setLayoutManager(new GridLayoutManager(getContext(), 7));
      adapter.bindToRecyclerView(binding.recycler);

      binding.tvCancel.getPaint().setFlags(Paint.UNDERLINE_TEXT_FLAG);
      binding.tvCancel.getPaint().setAntiAlias(true);

      // The day being recovered is one past the claimed count. For example, 3 records display
      // "Day4".
      int currentDay = rewards == null ? 1 : rewards.size() + 1;
      binding.tvDay.setText("Day"+currentDay);
    }

    private void onGiveUpClicked(View view) {
      // Giving up here keeps the records. Only the second page can clear them.
      showSecondPage(true);
      StatisticalManager.getInstance().sendAllEvent(MoneyApplication.getContext(),"dailybonus_window_broken_giveup_click");

    }

    private void onWatchVideoClicked(View view) {
      requestRewardAd();
      StatisticalManager.getInstance().sendAllEvent(MoneyApplication.getContext(),"dailybonus_window_broken_video_click");
    }

    /**
     * For example, with 2 records, days 1 and 2 are claimed, day 3 is today and days 4 to 7 are
     * neither. With 7 or more records, every cell is claimed and none is today.
     */
    private ArrayList<DayItem> buildDayItems() {
      ArrayList<DayItem> result = new ArrayList<>();
      int claimCount = rewards == null ? 0 : rewards.size();
      for (int i = 0; i < 7; i++) {
        boolean claimed = claimCount > i;
        boolean today = i == claimCount;
        result.add(new DayItem(i+1, claimed, today));
      }
      return result;
    }

    /**
     * Hides the button, shows the spinner and disables the action so it cannot be tapped again
     * while the ad loads. The loaded, closed, shown and ended callbacks restore them.
     */
    private void requestRewardAd() {
      // Without a context the ad cannot be shown, so the dialog closes instead.
      if (getContext() == null) {
        MissedRewardDialog.this.dismiss();
        return;
        }
      binding.btnOk.setVisibility(View.INVISIBLE);
      binding.avi.show();
      binding.avi.setVisibility(View.VISIBLE);
      binding.action.setEnabled(false);
      // Every callback updates this page's own binding, so the spinner and button it changes
      // belong to the page that asked for the ad.
      RewardAdManager.getInstance().showRewardedAd(getActivity(), new RewardAdListener() {
        @Override
        public void onAdClicked() {

        }

        @Override
        public void onAdLoaded() {
          binding.action.setEnabled(true);
          binding.avi.setVisibility(View.GONE);
          binding.avi.hide();
          binding.btnOk.setVisibility(View.VISIBLE);
        }

        @Override
        public void onAdClosed(boolean shouldReward) {

          binding.action.setEnabled(true);
          binding.avi.setVisibility(View.GONE);
          binding.avi.hide();
          binding.btnOk.setVisibility(View.VISIBLE);
        }

        @Override
        public void onAdShown() {

          binding.action.setEnabled(true);
          binding.avi.setVisibility(View.GONE);
          binding.avi.hide();
          binding.btnOk.setVisibility(View.VISIBLE);
        }

        @Override
        public void onAdDismissed() {
          // The day is granted on dismissal rather than in onAdEnded. grantReward also closes
          // this dialog.
          grantReward();

          StatisticalManager.getInstance().sendAllEvent(MoneyApplication.getContext(),"dailybonus_window_broken_video_success");
        }

        @Override
        public void onAdEnded() {

          binding.action.setEnabled(true);
          binding.avi.setVisibility(View.GONE);
          binding.avi.hide();
          binding.btnOk.setVisibility(View.VISIBLE);
        }
      });
    }
  }

  /**
   * View holder for page 1, shown after the first page's give-up. Its give-up clears the streak
   * instead of moving on.
   */
  private class RetryPageHolder extends BindingViewHolder<String, DailyRewardDialogMissedSecondBinding> {

    public RetryPageHolder(DailyRewardDialogMissedSecondBinding binding) {
      super(binding);
      itemView.setCameraDistance(18000);
    }

    @Override public void setData(String s) {
      super.setData(s);
      binding.imgClose.setOnClickListener(view -> dismissAllowingStateLoss());
      binding.actionLayout.setOnClickListener(view -> onWatchVideoClicked(view));
      binding.tvCancel.setOnClickListener(view -> onGiveUpClicked(view));
      binding.tvCancel.getPaint().setFlags(Paint.UNDERLINE_TEXT_FLAG);
      binding.tvCancel.getPaint().setAntiAlias(true);
    }

    private void onGiveUpClicked(View view) {
      // Giving up resets the daily streak
      Prefs.setDailyRewardData(new ArrayList<>());
      // The dialog closes without calling grantReward, so no record is added and the listener is
      // not passed on.
      dismissAllowingStateLoss();
      StatisticalManager.getInstance().sendAllEvent(MoneyApplication.getContext(),"dailybonus_window_broken2_giveup_click");

    }

    private void onWatchVideoClicked(View view) {
      requestRewardAd();
      StatisticalManager.getInstance().sendAllEvent(MoneyApplication.getContext(),"dailybonus_window_broken2_video_click");
    }

    /**
     * Works like the first page's requestRewardAd, but on this page's actionLayout and aviLoading
     * views.
     */
    private void requestRewardAd() {
      if (getContext() == null) {
        MissedRewardDialog.this.dismiss();
        return;
        }
      binding.btnOk.setVisibility(View.INVISIBLE);
      binding.aviLoading.show();
      binding.aviLoading.setVisibility(View.VISIBLE);
      binding.actionLayout.setEnabled(false);
      RewardAdManager.getInstance().showRewardedAd(getActivity(), new RewardAdListener() {
        @Override
        public void onAdClicked() {

        }

        @Override
        public void onAdLoaded() {
          binding.actionLayout.setEnabled(true);
          binding.aviLoading.setVisibility(View.GONE);
          binding.aviLoading.hide();
          binding.btnOk.setVisibility(View.VISIBLE);
        }

        @Override
        public void onAdClosed(boolean shouldReward) {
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
          // This adds today's record and closes the whole dialog, just as on the first page.
          grantReward();
          StatisticalManager.getInstance().sendAllEvent(MoneyApplication.getContext(),"dailybonus_window_broken2_video_success");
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
  }

  /**
   * Stores the fragment manager in the base class and puts nothing into an arguments bundle.
   */
  public static MissedRewardDialog newInstance(FragmentManager fm) {
    MissedRewardDialog fragment = new MissedRewardDialog();
    fragment.setFragmentManager(fm);
    return fragment;
  }

  @Override public int getLayoutId() {
    return R.layout.daily_reward_missed_dialog;
  }

  @Override public void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    // Records are read once here, before the pager builds any page, so both pages and grantReward
    // see the same list.
    rewards = Prefs.getDailyRewardData();
    if (rewards == null) {
      // Falling back to an empty list lets grantReward call size and add without a null check.
      rewards = new ArrayList<>();
    }
  }

  @Override public void onViewCreated(View view, Bundle savedInstanceState) {
    super.onViewCreated(view, savedInstanceState);
    StatisticalManager.getInstance().sendAllEvent(MoneyApplication.getContext(),"dailybonus_window_broken_show");

    binding.viewPager.setAdapter(new PagerAdapter() {
      @Override
      public void destroyItem(ViewGroup container, int position, Object object) {
        container.removeView((View) object);
      }

      @Override
      public Object instantiateItem(ViewGroup container, int position) {
        // Position 0 builds the first page, and every other position builds the retry page.
        BindingViewHolder<String, ?> holder = position == 0 ?
            new FirstPageHolder(
                DailyRewardMissedDialogBinding.inflate(LayoutInflater.from(container.getContext()), container, false)) :
            new RetryPageHolder(DailyRewardDialogMissedSecondBinding.inflate(
                LayoutInflater.from(container.getContext()),
                container,
                false));
        // The holders ignore the string. The call only wires the listeners and fills the views.
        holder.setData("");
        container.addView(holder.itemView);
        // The view is returned as the page key, which is why isViewFromObject compares identity.
        holder.itemView.setTag(holder);
        return holder.itemView;
      }

      @Override
      public int getCount() {
        return 2;
      }

      @Override
      public boolean isViewFromObject(View view, Object object) {
        return view == object;
      }
    });
    // Passing true makes the pager draw pages in reverse order while the transformer runs.
    binding.viewPager.setPageTransformer(true, new DepthPageTransformer());
  }

  /**
   * Makes the dialog window fill the screen with no decor padding.
   */
  @Override public void resizeDialog(Dialog dialog) {
    if (dialog != null) {
      DisplayMetrics dm = new DisplayMetrics();
      getActivity().getWindowManager().getDefaultDisplay().getMetrics(dm);

      Window dialogWindow = getDialog().getWindow();
      dialogWindow.getDecorView().setPadding(0, 0, 0, 0);
      WindowManager.LayoutParams lp = dialogWindow.getAttributes();
      lp.width = WindowManager.LayoutParams.MATCH_PARENT;
      lp.height = WindowManager.LayoutParams.MATCH_PARENT;
      onConfigureWindow(dialogWindow);
      dialogWindow.setAttributes(lp);
      // A ColorDrawable made with no color is transparent, so only the page layouts are visible.
      dialogWindow.setBackgroundDrawable(new ColorDrawable());
    }
  }

  @Override public void onClick(View view) {
    dismissAllowingStateLoss();
  }

  public void setDismissCallback(DaySelectListener listener) {
    this.listener = listener;
  }

  /**
   * Called only from the first page's give-up. It animates when anim is true and logs the second
   * page as shown.
   */
  void showSecondPage(boolean anim) {
    binding.viewPager.setCurrentItem(1, anim);
    StatisticalManager.getInstance().sendAllEvent(MoneyApplication.getContext(),"dailybonus_window_broken2_show");

  }

  /**
   * Draws one day in one of three states: today (a missed-day icon), claimed (a small success
   * icon) or still to come (the day number). The left and right backgrounds form the bar that
   * links the cells.
   */
  private class DayViewHolder extends BindingViewHolder<DayItem, DayItemBinding> {
    public DayViewHolder(DayItemBinding binding) {
      super(binding);
    }

    @Override public void setData(DayItem dayItem) {
      super.setData(dayItem);
      // The adapter position finds the row ends, where a connector half is removed.
      int position = getAdapterPosition();
      if (dayItem.today) {
        binding.image.setVisibility(View.VISIBLE);
        binding.dayText.setVisibility(View.INVISIBLE);
        binding.image.setImageResource(R.mipmap.img_sign_in_forget);
        binding.leftBackground.setBackgroundColor(Color.parseColor("#5cdc4d"));
        binding.rightBackground.setBackgroundColor(Color.parseColor("#ffbdc8"));
      }
      else if (dayItem.claimed) {
        binding.image.setVisibility(View.VISIBLE);
        binding.dayText.setVisibility(View.INVISIBLE);
        binding.image.setImageResource(R.mipmap.img_sign_in_succeed_small);
        // The first cell has nothing to its left, so its left half of the bar is cleared.
        if (position == 0) {
          binding.leftBackground.setBackground(null);
        }
        else {
          binding.leftBackground.setBackgroundColor(Color.parseColor("#5cdc4d"));
        }
        binding.rightBackground.setBackgroundColor(Color.parseColor("#5cdc4d"));
      }
      else {
        binding.image.setVisibility(View.INVISIBLE);
        binding.dayText.setVisibility(View.VISIBLE);
        binding.dayText.setText(String.valueOf(dayItem.day));
        binding.leftBackground.setBackgroundColor(Color.parseColor("#ffbdc8"));
        binding.rightBackground.setBackgroundColor(Color.parseColor("#ffbdc8"));
        // The last of the seven cells has nothing to its right, so its right half of the bar is
        // cleared.
        if (position == 6) {
          binding.rightBackground.setBackground(null);
        }
        else {
          binding.rightBackground.setBackgroundColor(Color.parseColor("#ffbdc8"));
        }
      }
    }
  }

  /**
   * Binds DayItem cells to DayViewHolder through BaseQuickAdapter. convert passes each item
   * straight to the holder.
   */
  private class DayAdapter extends BaseQuickAdapter<DayItem, DayViewHolder> {
    public DayAdapter(List<DayItem> data) {
      super(data);
    }

    @Override protected DayViewHolder onCreateDefViewHolder(ViewGroup parent, int viewType) {
      return new DayViewHolder(
          DayItemBinding.inflate(LayoutInflater.from(parent.getContext()), parent, false));
    }

    @Override protected void convert(DayViewHolder holder, DayItem daySelect) {
      holder.setData(daySelect);
    }
  }

  /**
   * Picks a reward table by coin balance. A balance below 9,500,000 uses the low-balance table,
   * and the size of rewards indexes the amount. For example, with 3 records the new record gets
   * rewardDays[3]. The record is stamped with the start of the current day by the server clock.
   */
  void grantReward() {
    // The reward table depends on the current coin balance
    int[] rewardDays = Prefs.getTotalCoinValue() < 9.5E06 ? ClaimRewardTable.rewardsForLowBalance : ClaimRewardTable.rewardsForHighBalance;
    int alreadyClaim = rewards.size();
    // Once the claims reach the table's length, the record is still added but with an amount of 0,
    // so indexing never goes past the table.
    if (alreadyClaim >= rewardDays.length) {
      rewards.add(new RewardRecord(DateUtils.startOfDay(ServerClock.getInstance().getTime()).getTime(), 0, false));
    } else {
      rewards.add(new RewardRecord(DateUtils.startOfDay(ServerClock.getInstance().getTime()).getTime(), rewardDays[alreadyClaim], false));
    }
    // The list is saved before DailyRewardDialog opens, so that dialog can read the new record
    // from Prefs.
    Prefs.setDailyRewardData(rewards);
    DailyRewardDialog dialog = DailyRewardDialog.newInstance(getFragmentManager());
    dialog.setDismissCallback(listener);
    dialog.show3();
    dismissAllowingStateLoss();
  }

}

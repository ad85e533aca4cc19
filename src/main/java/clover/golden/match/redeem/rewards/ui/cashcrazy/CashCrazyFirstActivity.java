/*
 * Shows a gift page with a random counter; its open button asks the presenter for data. While the
 * request runs, a progress bar replaces the open button. A 200 reply fills a list of redeem
 * records, stores the amount and ctid, and swaps the gift layout for a result layout. The result's
 * start button passes that ctid and amount to CashCrazyActivity and closes this page.
 */
package clover.golden.match.redeem.rewards.ui.cashcrazy;

import android.content.Context;
import android.support.v7.widget.LinearLayoutManager;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Toast;

import clover.golden.match.redeem.rewards.MoneyApplication;
import clover.golden.match.redeem.rewards.R;
import clover.golden.match.redeem.rewards.base.BaseMvpActivity;
import clover.golden.match.redeem.rewards.base.MvpContract;
import clover.golden.match.redeem.rewards.base.NetworkErrorDialog;
import clover.golden.match.redeem.rewards.base.recycler.BindingViewHolder;
import clover.golden.match.redeem.rewards.binding.ActivityCashCrazyFirstBinding;
import clover.golden.match.redeem.rewards.binding.LeaderItemBinding;
import clover.golden.match.redeem.rewards.network.model.CashOpenResponse;
import clover.golden.match.redeem.rewards.statistical.StatisticalManager;
import clover.golden.match.redeem.rewards.ui.cashcrazy.helper.CashCrazyData;
import clover.golden.match.redeem.rewards.ui.cashcrazy.contract.RankingContract;
import clover.golden.match.redeem.rewards.ui.cashcrazy.presenter.CashCrazyOpenPresenter;
import clover.golden.match.redeem.rewards.utils.MoneyFormatter;
import clover.golden.match.redeem.rewards.utils.RandomUtils;
import clover.golden.match.redeem.rewards.utils.ResourceUtils;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.chad.library.adapter.base.BaseQuickAdapter;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Date;
import java.util.Locale;
import java.util.TimeZone;

/**
 * cashAmount and ctid stay 0 until a successful showItems() call, so the start button only makes
 * sense after the result view appears.
 */
public class CashCrazyFirstActivity extends BaseMvpActivity implements RankingContract.RankingView {

  private float cashAmount;
  private int ctid;

  @Override
  protected MvpContract.MvpPresenter createPresenter() {
    return newCashCrazyPresenter();
  }

  @Override
  protected int getLayoutId() {
    return R.layout.activity_cash_crazy_first;
  }

  @Override
  protected void initView() {
    initStatusBar();
    ((ActivityCashCrazyFirstBinding) binding).tvLeft.setText(ResourceUtils.getFormattedString(R.string.tv_left,
        RandomUtils.randomIntInRange(0, 1000)));
    ((ActivityCashCrazyFirstBinding) binding).ivBack.setOnClickListener(view -> finish());
    ((ActivityCashCrazyFirstBinding) binding).btnOpen.setOnClickListener(this::onOpenGiftClick);
    ((ActivityCashCrazyFirstBinding) binding).layoutResult.btnStart.setOnClickListener(this::onStartClick);
    StatisticalManager.getInstance()
        .sendAllEvent(MoneyApplication.getInstance(), "share_giftpage_show");
  }

  /**
   * Logs the open event, then calls the presenter's hideLoading(), which is what starts the
   * request whose replies arrive in showLoading(), showContent() and showItems().
   */
  private void onOpenGiftClick(View v) {
    StatisticalManager.getInstance()
        .sendAllEvent(MoneyApplication.getInstance(), "share_giftpage_open");
    ((RankingContract.RankingPresenter) presenter).hideLoading();
  }

  private void showResultView() {
    ((ActivityCashCrazyFirstBinding) binding).layoutGift.setVisibility(View.GONE);
    ((ActivityCashCrazyFirstBinding) binding).layoutResult.getRoot().setVisibility(View.VISIBLE);
  }

  private void onStartClick(View v) {
    CashCrazyActivity.start(this, ctid, cashAmount);
    finish();
  }

  @Override
  protected void parseExtras() {
    super.parseExtras();
  }

  protected RankingContract.RankingPresenter newCashCrazyPresenter() {
    return new CashCrazyOpenPresenter();
  }

  private class LeaderAdapter extends BaseQuickAdapter<CashOpenResponse.CashOpenUser, LeaderViewHolder> {

    public LeaderAdapter() {
      // Passes no initial data; setNewData() in showItems() supplies the list later.
      super(null);
    }

    @Override
    protected LeaderViewHolder onCreateDefViewHolder(ViewGroup parent, int viewType) {
      // Inflates the item through view binding instead of a layout id, and does not attach it, so
      // the RecyclerView can add it.
      return new LeaderViewHolder(
          LeaderItemBinding.inflate(LayoutInflater.from(parent.getContext()), parent, false));
    }

    @Override
    protected void convert(LeaderViewHolder viewHolder, CashOpenResponse.CashOpenUser leaderUser) {
      viewHolder.setData(leaderUser);
    }
  }

  private class LeaderViewHolder extends BindingViewHolder<CashOpenResponse.CashOpenUser, LeaderItemBinding> {

    /**
     * Each holder has its own formatter and Date, reused across rebinds so setData() allocates
     * neither.
     */
    private SimpleDateFormat timeFormat = new SimpleDateFormat("HH:mm", Locale.getDefault());
    private Date date = new Date();

    public LeaderViewHolder(LeaderItemBinding binding) {
      super(binding);
      timeFormat.setTimeZone(TimeZone.getTimeZone("UTC"));
    }

    @Override
    public void setData(CashOpenResponse.CashOpenUser data) {
      super.setData(data);
      // Loads the avatar as a circle, with a placeholder while loading and a default image if the
      // load fails.
      Glide.with(binding.ivAvatar)
          .load(data.getAvatarUrl())
          .apply(new RequestOptions()
              .circleCrop()
              .placeholder(R.mipmap.leader_board_item_placeholder)
              .error(R.mipmap.leader_board_default))
          .into(binding.ivAvatar);
      // Users without a name are listed by their numeric user id.
      if (TextUtils.isEmpty(data.getName())) {
        binding.tvName.setText(String.valueOf(data.getUserId()));
      } else {
        binding.tvName.setText(data.getName());
      }
      // createTs goes straight to Date as milliseconds and is shown as an hour:minute time in UTC.
      date.setTime(data.getCreateTs());
      binding.tvTime.setText(timeFormat.format(date));
      binding.tvMoney.setText(ResourceUtils.getFormattedString(R.string.exchange_cash_start, data.getMoney()));
    }
  }

  @Override
  public void showLoading() {
    setLoadingState(true);
  }

  @Override
  public void showError() {
    setLoadingState(false);
  }

  @Override
  public void showEmptyState() {
    // Shows the network error dialog immediately and does not change the loading state.
    NetworkErrorDialog.newInstance(getSupportFragmentManager()).showNow();
  }

  @Override
  public void showContent() {
    setLoadingState(false);
  }

  @Override
  public void showItems(CashOpenResponse response) {
    if (response.getCode() == 200) {
      ArrayList<CashOpenResponse.CashOpenUser> cashOpenUsers = response.getData();
      // A new adapter and layout manager are attached to the RecyclerView on every successful
      // reply.
      LeaderAdapter adapter = new LeaderAdapter();
      ((ActivityCashCrazyFirstBinding) binding).layoutResult.rvRecords
          .setLayoutManager(new LinearLayoutManager(this));
      adapter.bindToRecyclerView(((ActivityCashCrazyFirstBinding) binding).layoutResult.rvRecords);

      // A null list from the server is replaced with an empty one, so padding still works.
      if (cashOpenUsers == null) {
        cashOpenUsers = new ArrayList<>();
      }

      // pad the list with generated records when the server returns fewer than 20
      if (cashOpenUsers.size() < 20) {
        // The current size is passed to the generator, for example 5 when the server sent 5 users.
        // The shuffle then mixes generated and server records in one order.
        cashOpenUsers.addAll(CashCrazyData.createRandomRedeemRecords(cashOpenUsers.size()));
        Collections.shuffle(cashOpenUsers);
      }

      adapter.setNewData(cashOpenUsers);
      cashAmount = response.getMoney();
      // The amount is rounded to two decimals before it is shown and before onStartClick() passes
      // it on.
      cashAmount = MoneyFormatter.roundToTwoDecimals(cashAmount);
      ctid = response.getCtId();
      ((ActivityCashCrazyFirstBinding) binding).layoutResult.tvAmount.setText(
          ResourceUtils.getFormattedString(R.string.exchange_cash_start, cashAmount));
      showResultView();
    } else {
      // On a non-200 code the open button returns, so the user can tap it again, and the server's
      // message appears as a toast.
      setLoadingState(false);
      Toast.makeText(this, response.getMessage(), Toast.LENGTH_SHORT).show();
    }
  }

  private void setLoadingState(boolean isLoading) {
    // The progress bar and the open button are always toggled together, so the button cannot be
    // tapped again while a request is running.
    if (isLoading) {
      ((ActivityCashCrazyFirstBinding) binding).progressBar.show();
      ((ActivityCashCrazyFirstBinding) binding).progressBar.setVisibility(View.VISIBLE);

      ((ActivityCashCrazyFirstBinding) binding).btnOpen.setEnabled(false);
      ((ActivityCashCrazyFirstBinding) binding).btnOpen.setVisibility(View.INVISIBLE);
    } else {
      ((ActivityCashCrazyFirstBinding) binding).progressBar.hide();
      ((ActivityCashCrazyFirstBinding) binding).progressBar.setVisibility(View.INVISIBLE);

      ((ActivityCashCrazyFirstBinding) binding).btnOpen.setEnabled(true);
      ((ActivityCashCrazyFirstBinding) binding).btnOpen.setVisibility(View.VISIBLE);
    }
  }

  @Override
  public Context getContext2() {
    return this;
  }
}

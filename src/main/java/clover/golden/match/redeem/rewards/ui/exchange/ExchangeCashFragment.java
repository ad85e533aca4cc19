/*
 * Shows the cash redemption page as one of three panels (reach, waiting or success), with a
 * loading overlay on top. initView draws the cash-out threshold, which is ten times the dollar
 * reward multiple, and wires the buttons. Each onResume asks the presenter for data with amount 1,
 * and the three ExchangeDetailView result callbacks all lead into handleRecords or
 * showWaitingState. handleRecords looks for a pending record and for the first successful record
 * not yet marked in Prefs' feedback id set. It then shows that success, or else fills the records
 * list and falls back to the waiting or reach panel. pendingRecord, the reused Date and the UTC
 * dateFormat are shared between loads and the panel methods.
 */
package clover.golden.match.redeem.rewards.ui.exchange;

import android.content.Context;
import android.graphics.Color;
import android.graphics.Typeface;
import android.support.v7.widget.LinearLayoutManager;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.style.ForegroundColorSpan;
import android.text.style.StyleSpan;
import android.view.View;

import clover.golden.match.redeem.rewards.R;
import clover.golden.match.redeem.rewards.config2.Prefs;
import clover.golden.match.redeem.rewards.base.BaseMvpFragment;
import clover.golden.match.redeem.rewards.base.MvpContract;
import clover.golden.match.redeem.rewards.base.common.helper.AppNavigator;
import clover.golden.match.redeem.rewards.binding.ExchangeCashBinding;
import clover.golden.match.redeem.rewards.network.model.CashModel;
import clover.golden.match.redeem.rewards.network.model.CashModel2;
import clover.golden.match.redeem.rewards.statistical.StatisticalManager;
import clover.golden.match.redeem.rewards.ui.exchange.adapter.ExchangeRecordAdapter;
import clover.golden.match.redeem.rewards.ui.exchange.contract.ExchangeDetailContract;
import clover.golden.match.redeem.rewards.ui.exchange.util.ExchangeChannelMapper;
import clover.golden.match.redeem.rewards.ui.exchange.presenter.CashDataPresenter;
import clover.golden.match.redeem.rewards.utils.ResourceUtils;
import clover.golden.match.redeem.rewards.utils.SvgaUtils;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.request.RequestOptions;

import org.greenrobot.eventbus.EventBus;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.Locale;
import java.util.TimeZone;

/**
 * 兑换页信息
 */
public class ExchangeCashFragment extends BaseMvpFragment implements ExchangeDetailContract.ExchangeDetailView {

    /**
     * Holds the last status-0 record from the latest load with records. It is cleared before each
     * such load is scanned, so a load without a pending record leaves it null.
     */
    private CashModel pendingRecord;

    /**
     * Formats timestamps for the waiting and success panels. initView switches it to UTC, so the
     * times shown there are UTC rather than device time.
     */
    private SimpleDateFormat dateFormat = new SimpleDateFormat("HH:mm MM/dd/yyyy", Locale.getDefault());
    /**
     * One Date is reused by both panels, and each use calls setTime just before formatting, so an
     * earlier value never shows through.
     */
    private Date date = new Date();

    @Override
    protected MvpContract.MvpPresenter createPresenter() {
        return newPresenter();
    }

    @Override
    protected void initData() {
        super.initData();
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_exchange_cash;
    }

    @Override
    protected void initView(View root) {
        StatisticalManager.getInstance().sendAllEvent(getSafeContext(), "redeem_cash_page_show");
        dateFormat.setTimeZone(TimeZone.getTimeZone("UTC"));
        // This is the threshold for cash-out. With a multiple of 1.0 it is 10.0, and reachStr
        // becomes " $10.0" because float concatenation keeps the decimal.
        float reach = Prefs.getDollarRewardMultiple() * 10;
        String reachStr = " $" + reach;
        // Only a balance at or above the threshold reveals the cash-out button; nothing here hides
        // it when the balance is lower.
        if (Prefs.getTotalMoneyValue() >= reach) {
            ((ExchangeCashBinding) binding).layoutReach.btnCashOut.setVisibility(View.VISIBLE);
            StatisticalManager.getInstance().sendAllEvent(getSafeContext(), "cash_cashout_show");
        }
        String reach_str = ResourceUtils.getFormattedString(R.string.exchange_cash_reach, reachStr);
        SpannableString spannableString = new SpannableString(reach_str);
        // The text is split at its first space. Everything before it is dark, and the span from
        // that space runs reachStr's length plus one. For example, a space at 5 with " $10.0"
        // colors and bolds indices 5 to 12, which lands on the amount only when the inserted
        // amount follows that first space.
        int lastIndexRe = reach_str.indexOf(" ");
        int lastIndex = lastIndexRe + reachStr.length() + 1;

        spannableString.setSpan(new ForegroundColorSpan(Color.parseColor("#111111")), 0, lastIndexRe, Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
        spannableString.setSpan(new ForegroundColorSpan(Color.parseColor("#ffa113")), lastIndexRe, lastIndex, Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
        spannableString.setSpan(new StyleSpan(Typeface.BOLD), lastIndexRe, lastIndex, Spanned.SPAN_INCLUSIVE_EXCLUSIVE);

        ((ExchangeCashBinding) binding).layoutReach.tvReach.setText(spannableString);
        ((ExchangeCashBinding) binding).layoutReach.btnEarn.setOnClickListener(view -> {
            // ExchangeCoreActivity's onMessageEvent finishes when it receives this string.
            EventBus.getDefault().post("EVENT_BACK_MAIN");
        });

        ((ExchangeCashBinding) binding).layoutReach.btnCashOut.setOnClickListener(this::onCashOutClick);
        ((ExchangeCashBinding) binding).layoutWaiting.btnConfirm.setOnClickListener(view -> showRewardsIfNeeded());
        ((ExchangeCashBinding) binding).layoutSuccess.btnConfirm.setOnClickListener(view -> showRewardsIfNeeded());
        ((ExchangeCashBinding) binding).layoutSuccess.btnRules.setOnClickListener(this::openRules);
        ((ExchangeCashBinding) binding).layoutWaiting.btnRules.setOnClickListener(this::openRules);
    }

    /**
     * Closes the waiting or success view the confirm button sits in and brings back the reach view.
     */
    private void showRewardsIfNeeded() {
        ((ExchangeCashBinding) binding).layoutWaiting.getRoot().setVisibility(View.INVISIBLE);
        // Passing null shows the reach panel and hides the success one, so a confirm tap from
        // either panel leaves only reach visible.
        showSuccessState(null);
    }

    private void openRules(View view) {
        AppNavigator.openFacebookGroup(getSafeContext());
    }

    private void onCashOutClick(View view) {
        StatisticalManager.getInstance().sendAllEvent(getSafeContext(), "cash_cashout_click");
        // Passes the same ten-times-multiple amount that initView checked as the threshold.
        ApplyExchangeActivity.start(getSafeContext(), 1, Prefs.getDollarRewardMultiple() * 10, 0, "");
    }


    @Override
    public void onResume() {
        // Reloads on every resume, so coming back to this page refreshes the panels. The presenter
        // is cast to the contract that newPresenter returns.
        super.onResume();
        ((ExchangeDetailContract.ExchangeDetailAmountView) presenter).onAmountSelected(1);
    }

    /**
     * createPresenter returns whatever this factory builds, so overriding it swaps the data
     * source.
     */
    protected ExchangeDetailContract.ExchangeDetailAmountView newPresenter() {
        return new CashDataPresenter();
    }

    @Override
    public Context getContext2() {
        // Returns the hosting activity, which handleRecords uses as the LinearLayoutManager
        // context.
        return activity;
    }

    @Override
    public void showDetailLoading() {
        setLoading(true);
    }

    @Override
    public void hideDetailLoading() {
        setLoading(false);
    }

    /**
     * Offline or after a failed request, the page falls back to the waiting or reach view,
     * chosen by pendingRecord.
     */
    @Override
    public void showEmptyDetail() {
        showWaitingState();
    }

    @Override
    public void showDetailError() {
        // Uses the same fallback as showEmptyDetail, keeping whatever pendingRecord the last load
        // with records left.
        showWaitingState();
    }

    @Override
    public void showDetail(CashModel2 detail) {
        handleRecords(detail);
    }

    /**
     * Chooses an outcome from the loaded records. With none, no panel changes. Otherwise the last
     * status-0 item becomes pendingRecord and the status-1 items are gathered. The first status-1
     * item whose id is not in Prefs' feedback set gets the success panel. When no such item
     * exists, all records fill the list and showWaitingState runs.
     */
    private void handleRecords(CashModel2 model) {
        ArrayList<CashModel> results = model.getResult();

        boolean waitingState = true;

        // Null or empty results leave waitingState false, so the panels keep whatever state they
        // had.
        if (results == null || results.size() <= 0) {
            waitingState = false;
        } else {
            // 收集成功未展示的数据

            ArrayList<CashModel> successfulResultSet = new ArrayList<>();
            ExchangeRecordAdapter adapter = new ExchangeRecordAdapter();

            int index = -1;
            pendingRecord = null;
            for (int i = 0; i < results.size(); i++) {
                CashModel item = results.get(i);
                // A later status-0 item overwrites an earlier one, so the last one in list order
                // wins.
                if (item.getStatus() == 0) {
                    pendingRecord = item;
                }
                if (item.getStatus() == 1) {
                    successfulResultSet.add(item);
                }
            }

            // With no status-1 items, every record (pending ones included) is listed, and the code
            // then falls through to showWaitingState.
            if (successfulResultSet.size() <= 0) {
                waitingState = true;

                ((ExchangeCashBinding) binding).layoutReach.rvRecords.setLayoutManager(new LinearLayoutManager(getContext2()));
                adapter.setNewData(results);
                ((ExchangeCashBinding) binding).layoutReach.recordsTitle.setVisibility(View.VISIBLE);
                adapter.bindToRecyclerView(((ExchangeCashBinding) binding).layoutReach.rvRecords);
            } else {

                for (int i = 0; i < successfulResultSet.size(); i++) {
                    CashModel item = successfulResultSet.get(i);

                    // Ids already marked are skipped, so each successful record gets the success
                    // panel at most once.
                    if (Prefs.getApplyFeedbackIds().contains(String.valueOf(item.getId()))) {
                        continue;
                    }
                    // Only the first unmarked record is kept for display; later unmarked ones are
                    // marked at once and never get their own panel. Example: for ids 5, 6 and 7
                    // with 5 already marked, index becomes 1 (id 6) and 7 is marked now.
                    if (index > -1) {
                        Prefs.addApplyFeedbackId(String.valueOf(item.getId()));
                    } else {
                        index = i;
                    }
                }

                if (index > -1) {
                    CashModel item = successfulResultSet.get(index);
                    // The id is marked before the panel shows, so the next load treats it as seen
                    // even if confirm is never tapped.
                    Prefs.addApplyFeedbackId(String.valueOf(item.getId()));
                    showSuccessState(successfulResultSet.get(index));
                    waitingState = false;

                } else {
                    // Every success has already been seen, so this takes the same list and waiting
                    // fallback as the no-success case.
                    waitingState = true;

                    ((ExchangeCashBinding) binding).layoutReach.rvRecords.setLayoutManager(new LinearLayoutManager(getContext2()));
                    adapter.setNewData(results);
                    ((ExchangeCashBinding) binding).layoutReach.recordsTitle.setVisibility(View.VISIBLE);
                    adapter.bindToRecyclerView(((ExchangeCashBinding) binding).layoutReach.rvRecords);
                }
            }
        }
        if (waitingState) {
            showWaitingState();
        }
    }

    /**
     * null restores the reach panel, while a record fills the success panel. When the record has a
     * proof URL only the image is loaded, so the amount and time texts are set only for an empty
     * URL.
     */
    private void showSuccessState(CashModel success) {
        boolean show = success == null;
        if (show) {
            ((ExchangeCashBinding) binding).layoutReach.getRoot().setVisibility(View.VISIBLE);
            ((ExchangeCashBinding) binding).layoutSuccess.getRoot().setVisibility(View.INVISIBLE);
        } else {
            try {
                ((ExchangeCashBinding) binding).layoutReach.getRoot().setVisibility(View.INVISIBLE);
                ((ExchangeCashBinding) binding).layoutSuccess.getRoot().setVisibility(View.VISIBLE);
                String channel = ExchangeChannelMapper.toChannelName(1);
                ((ExchangeCashBinding) binding).layoutSuccess.tvChannel.setText(channel);
                if (!TextUtils.isEmpty(success.getUrl())) {
                    ((ExchangeCashBinding) binding).layoutSuccess.proofContainer.setVisibility(View.VISIBLE);
                    Glide.with(((ExchangeCashBinding) binding).layoutSuccess.ivProof).load(success.getUrl())
                            .apply(new RequestOptions().diskCacheStrategy(DiskCacheStrategy.ALL).placeholder(R.drawable.common_update_dialog_bg))
                            .into(((ExchangeCashBinding) binding).layoutSuccess.ivProof);
                } else {
                    String success_cash_out = ResourceUtils.getString(R.string.success_cash_out);
                    success_cash_out += " $" + success.getAmount();

                    ((ExchangeCashBinding) binding).layoutSuccess.tvAmount.setText(success_cash_out);
                    // finishedTs is in seconds; multiplying by 1000 gives milliseconds, so 60
                    // becomes 60000.
                    date.setTime(success.getFinishedTs() * 1000L);
                    ((ExchangeCashBinding) binding).layoutSuccess.tvTime.setText(dateFormat.format(date));
                }
            } catch (Exception ignored) {
                // Any failure while filling the panel is printed, and the views stay as far as
                // they got.
                ignored.printStackTrace();
            }
        }
    }

    /**
     * With no pendingRecord the reach panel shows. Otherwise the waiting panel shows the pending
     * amount and apply time, and its page event is logged on every call.
     */
    private void showWaitingState() {
        boolean show = pendingRecord == null;
        if (show) {
            ((ExchangeCashBinding) binding).layoutReach.getRoot().setVisibility(View.VISIBLE);
            ((ExchangeCashBinding) binding).layoutWaiting.getRoot().setVisibility(View.INVISIBLE);
        } else {
            try {

                StatisticalManager.getInstance().sendAllEvent(getSafeContext(), "cash_waitingpage_show");

                ((ExchangeCashBinding) binding).layoutReach.getRoot().setVisibility(View.INVISIBLE);
                ((ExchangeCashBinding) binding).layoutWaiting.getRoot().setVisibility(View.VISIBLE);

                String channel = ExchangeChannelMapper.toChannelName(1);

                ((ExchangeCashBinding) binding).layoutWaiting.tvChannel.setText(channel);

                String cash_out = ResourceUtils.getString(R.string.cash_out);
                cash_out += " $" + pendingRecord.getAmount();
                ((ExchangeCashBinding) binding).layoutWaiting.tvAmount.setText(cash_out);
                date.setTime(pendingRecord.getApplyTs() * 1000L);
                ((ExchangeCashBinding) binding).layoutWaiting.tvTime.setText(dateFormat.format(date));

            } catch (Exception ignored) {
                ignored.printStackTrace();
            }
        }
    }

    /**
     * Each show loads the SVGA animation anew, while hiding only makes the container invisible.
     */
    private void setLoading(boolean loading) {
        if (loading) {
            ((ExchangeCashBinding) binding).layoutLoading.loadingContainer.setVisibility(View.VISIBLE);
            SvgaUtils.loadSvg("img_leaderboard_loading.svga", ((ExchangeCashBinding) binding).layoutLoading.svgaLoading);
        } else {
            ((ExchangeCashBinding) binding).layoutLoading.loadingContainer.setVisibility(View.INVISIBLE);
        }
    }
}

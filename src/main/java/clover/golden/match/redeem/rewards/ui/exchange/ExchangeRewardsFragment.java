/*
 * Drives the redeem-rewards screen: it lists reward cards saved in Prefs, sends a tapped card
 * through a coin check, and on each resume asks the presenter for the user's cash-out records. The
 * presenter answers through the ExchangeDetailView callbacks. These switch the screen among the
 * card list, a result panel for one finished reward, a waiting panel for a pending one and a
 * loading overlay. Record rows live in binding3, a header view added to the card list.
 * waitingReward, the shared date object and the formatter carry state between the record callbacks
 * and the panels they fill.
 */
package clover.golden.match.redeem.rewards.ui.exchange;

import android.content.Context;
import android.support.v7.widget.LinearLayoutManager;
import android.text.TextUtils;
import android.view.View;
import android.widget.Toast;

import clover.golden.match.redeem.rewards.R;
import clover.golden.match.redeem.rewards.base.BaseMvpFragment;
import clover.golden.match.redeem.rewards.base.MvpContract;
import clover.golden.match.redeem.rewards.base.common.helper.AppNavigator;
import clover.golden.match.redeem.rewards.config2.Prefs;
import clover.golden.match.redeem.rewards.databinding.FragmentExchangeRewardsBinding;
import clover.golden.match.redeem.rewards.databinding.HeaderExchangeRecordBinding;
import clover.golden.match.redeem.rewards.network.model.CashModel;
import clover.golden.match.redeem.rewards.network.model.CashModel2;
import clover.golden.match.redeem.rewards.statistical.StatisticalManager;
import clover.golden.match.redeem.rewards.ui.exchange.adapter.ExchangeListAdapter;
import clover.golden.match.redeem.rewards.ui.exchange.adapter.ExchangeRecordAdapter;
import clover.golden.match.redeem.rewards.ui.exchange.model.ExchangeRewardsModel;
import clover.golden.match.redeem.rewards.ui.exchange.model.NewExchangeRewardsModel;
import clover.golden.match.redeem.rewards.ui.exchange.contract.ExchangeDetailContract;
import clover.golden.match.redeem.rewards.ui.exchange.dialog.RewardsDialog;
import clover.golden.match.redeem.rewards.ui.exchange.dialog.RewardsEnterDialog;
import clover.golden.match.redeem.rewards.ui.exchange.util.ExchangeChannelMapper;
import clover.golden.match.redeem.rewards.ui.exchange.presenter.CashDataPresenter;
import clover.golden.match.redeem.rewards.utils.NumberUtils;
import clover.golden.match.redeem.rewards.utils.ResourceUtils;
import clover.golden.match.redeem.rewards.utils.SvgaUtils;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.request.RequestOptions;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.Locale;
import java.util.TimeZone;

public class ExchangeRewardsFragment extends BaseMvpFragment implements ExchangeDetailContract.ExchangeDetailView {

    /**
     * One formatter serves both panels, in the pattern hour:minute month/day/year.
     */
    private SimpleDateFormat dateFormat = new SimpleDateFormat("HH:mm MM/dd/yyyy", Locale.getDefault());
    /**
     * Reused for every time stamp; its time is set just before each format call.
     */
    private Date date = new Date();
    private HeaderExchangeRecordBinding binding3;

    @Override
    protected MvpContract.MvpPresenter createPresenter() {
        return newPresenter();
    }

    /**
     * Subclasses may return another presenter, but its type must stay ExchangeDetailAmountView
     * because onResume casts presenter to it.
     */
    protected ExchangeDetailContract.ExchangeDetailAmountView newPresenter() {
        return new CashDataPresenter();
    }

    @Override
    protected void initData() {
        super.initData();

    }

    @Override
    protected void initView(View view) {
        // All panel times therefore print in UTC, not in the device's zone.
        dateFormat.setTimeZone(TimeZone.getTimeZone("UTC"));
        // Inflated without a parent; it becomes the card list's header below, and showRewardList
        // later fills its record list.
        binding3 = HeaderExchangeRecordBinding.inflate(getLayoutInflater(), null, false);

        StatisticalManager.getInstance().sendAllEvent(getSafeContext(), "redeem_rewards_page_show");
        // Cards come from Prefs, not the network; with a null or empty list no adapter or header
        // is attached.
        ArrayList<NewExchangeRewardsModel> dataList = Prefs.getPersonalCenterCardNew();
        if (dataList != null && dataList.size() > 0) {
            ExchangeListAdapter adapter = new ExchangeListAdapter();
            adapter.addHeaderView(binding3.getRoot());
            ((FragmentExchangeRewardsBinding) binding).rewardsList.setLayoutManager(new LinearLayoutManager(getContext2()));
            adapter.bindToRecyclerView(((FragmentExchangeRewardsBinding) binding).rewardsList);
            adapter.setNewData(dataList);
            // A card with a surplus of 0 only shows a toast; otherwise the coin total in Prefs is
            // compared with the card's cost. For example, a card costing 500 with 800 coins opens
            // the exchange flow, while 300 coins opens RewardsDialog instead.
            adapter.setCallback((data, channel) -> {
                if (data.getSurplus() == 0) {
                    Toast.makeText(getSafeContext(), R.string.rewards_error, Toast.LENGTH_SHORT).show();
                } else {
                    if (Prefs.getTotalCoinValue() >= data.getCashGold()) {
                        applyExchange(data, channel);
                    } else {
                        showSuccessDialog(data);
                    }
                }
            });
        }
        ((FragmentExchangeRewardsBinding) binding).waitingLayout.backButton.setOnClickListener(v -> finishActivity());
        ((FragmentExchangeRewardsBinding) binding).resultLayout.backButton.setOnClickListener(v -> finishActivity());

        ((FragmentExchangeRewardsBinding) binding).resultLayout.serviceButton.setOnClickListener(v -> openService(v));
        ((FragmentExchangeRewardsBinding) binding).waitingLayout.serviceButton.setOnClickListener(v -> openService(v));
    }

    /**
     * The view argument is unused; both service buttons open the same group through AppNavigator.
     */
    private void openService(View view) {
        AppNavigator.openFacebookGroup(getSafeContext());
    }

    /**
     * ApplyExchangeActivity starts only once RewardsEnterDialog is dismissed. It receives 2, the
     * card value times the dollar multiple rounded to two places, the cost and the channel; value
     * 1.5 with multiple 2 passes 3.0.
     */
    private void applyExchange(ExchangeRewardsModel data, String channel) {
        RewardsEnterDialog rewardsEnterDialog = RewardsEnterDialog.newInstance(getFragmentManager(), data.getCashGold());
        rewardsEnterDialog.setOnDismissListener(() -> ApplyExchangeActivity.start(getSafeContext(), 2, NumberUtils.roundDouble(data.getValue() * Prefs.getDollarRewardMultiple(), 2), data.getCashGold(), channel));
        rewardsEnterDialog.showDialog();
    }

    /**
     * Requests record data again on every resume, including a return from ApplyExchangeActivity.
     */
    @Override
    public void onResume() {
        super.onResume();
        ((ExchangeDetailContract.ExchangeDetailAmountView) presenter).onAmountSelected(2);
    }

    /**
     * Reached when coins fall short of the card's cost; dismissing it posts the string event
     * "EVENT_BACK_MAIN" on the default EventBus.
     */
    private void showSuccessDialog(ExchangeRewardsModel data) {
        RewardsDialog successDialog = RewardsDialog.newInstance(getFragmentManager(), data.getCashGold());
        successDialog.setOnDismissListener(() -> {
            successDialog.dismiss();
            org.greenrobot.eventbus.EventBus.getDefault().post("EVENT_BACK_MAIN");
        });
        successDialog.showDialog();
    }

    /**
     * Holds the last status-0 record from the most recent list. It is cleared for each new list,
     * so a later list without status 0 leaves it null.
     */
    private CashModel waitingReward;

    /**
     * Status 0 marks a pending record and status 1 a finished one. The first finished record whose
     * id is not yet in Prefs' feedback ids gets the result panel, and every unseen id is stored,
     * so each finished reward is shown once. Otherwise the records fill the header list and the
     * waiting panel is refreshed.
     */
    private void showRewardList(CashModel2 cashModel2) {
        boolean cancelCountdown = true;
        ArrayList<CashModel> cashModelArrayList = cashModel2.getResult();
        waitingReward = null;
        if (cashModelArrayList != null && cashModelArrayList.size() > 0) {
            ExchangeRecordAdapter exchangeRecordAdapter = new ExchangeRecordAdapter();
            ArrayList<CashModel> waitingRewardList = new ArrayList<>();
            for (int i = 0; i < cashModelArrayList.size(); i++) {
                CashModel cashModel = cashModelArrayList.get(i);
                // If several records have status 0, the last one wins.
                if (cashModel.getStatus() == 0) {
                    waitingReward = cashModel;
                }
                if (cashModel.getStatus() == 1) {
                    waitingRewardList.add(cashModel);
                }
            }
            if (waitingRewardList.size() > 0) {
                // show only the first unseen finished reward, mark the other unseen ones as seen
                int cashModelToShowIndex = -1;
                for (int j = 0; j < waitingRewardList.size(); j++) {
                    CashModel cModel = waitingRewardList.get(j);
                    // Example: finished ids 7 (seen), 8 and 9 (unseen) give index 1 for id 8. Id 9
                    // is stored in this loop and id 8 after it, so the next list shows records
                    // instead.
                    if (!Prefs.getApplyFeedbackIds().contains(String.valueOf(cModel.getId()))) {
                        if (cashModelToShowIndex > -1) {
                            Prefs.addApplyFeedbackId(String.valueOf(cModel.getId()));
                        } else {
                            cashModelToShowIndex = j;
                        }
                    }
                }
                // Showing a result skips the waiting panel even when waitingReward is set.
                if (cashModelToShowIndex > -1) {
                    CashModel finalCashModel = waitingRewardList.get(cashModelToShowIndex);
                    Prefs.addApplyFeedbackId(String.valueOf(finalCashModel.getId()));
                    showCurrentReward(finalCashModel);
                    cancelCountdown = false;
                } else {
                    // All finished records were seen already, so the full list of every status
                    // goes to the header and cancelCountdown stays true.
                    exchangeRecordAdapter.setNewData(cashModelArrayList);
                    exchangeRecordAdapter.bindToRecyclerView(binding3.recordList);
                    binding3.recordList.setLayoutManager(new LinearLayoutManager(getContext2()));
                    binding3.recordLayout.setVisibility(View.VISIBLE);
                }
            } else {
                exchangeRecordAdapter.setNewData(cashModelArrayList);
                exchangeRecordAdapter.bindToRecyclerView(binding3.recordList);
                binding3.recordList.setLayoutManager(new LinearLayoutManager(getContext2()));
                binding3.recordLayout.setVisibility(View.VISIBLE);
            }
        } else {
            // With no records, waitingReward is null but showWaitingState is skipped, so the
            // panels keep their previous state.
            cancelCountdown = false;
        }

        if (cancelCountdown) {
            showWaitingState();
        }
    }

    /**
     * Only showRewardList calls this, always with a record; the null branch restores the card
     * list. An exception is printed and leaves the panel partly filled.
     */
    private void showCurrentReward(CashModel cashModel) {
        boolean isNull = cashModel == null ? true : false;
        try {
            if (isNull) {
                ((FragmentExchangeRewardsBinding) binding).rewardsList.setVisibility(View.VISIBLE);
                ((FragmentExchangeRewardsBinding) binding).resultLayout.getRoot().setVisibility(View.INVISIBLE);

            } else {
                ((FragmentExchangeRewardsBinding) binding).rewardsList.setVisibility(View.INVISIBLE);
                ((FragmentExchangeRewardsBinding) binding).resultLayout.getRoot().setVisibility(View.VISIBLE);
                String channel = ExchangeChannelMapper.toChannelName(cashModel.getCoinWdType());
                // The amount goes through the exchange_cash_start format, then the channel name
                // mapped from coinWdType follows after a space.
                String msg = ResourceUtils.getFormattedString(R.string.exchange_cash_start, Double.valueOf(cashModel.getAmount())) + " " + channel;
                ((FragmentExchangeRewardsBinding) binding).resultLayout.amountText.setText(msg);
                // With an image URL only the image is shown; status and time text are set only
                // when the URL is null or empty. Glide caches on disk and shows
                // common_update_dialog_bg while loading.
                if (!TextUtils.isEmpty(cashModel.getUrl())) {
                    ((FragmentExchangeRewardsBinding) binding).resultLayout.imageLayout.setVisibility(View.VISIBLE);
                    Glide.with(((FragmentExchangeRewardsBinding) binding).resultLayout.rewardImage)
                            .load(cashModel.getUrl())
                            .apply(new RequestOptions()
                                    .diskCacheStrategy(DiskCacheStrategy.ALL)
                                    .placeholder(R.drawable.common_update_dialog_bg))
                            .into(((FragmentExchangeRewardsBinding) binding).resultLayout.rewardImage);
                } else {
                    ((FragmentExchangeRewardsBinding) binding).resultLayout.statusText.setText(R.string.success_rewards_out);
                    // finishedTs is in seconds; the 1000L factor gives milliseconds computed as a
                    // long.
                    date.setTime(cashModel.getFinishedTs() * 1000L);
                    ((FragmentExchangeRewardsBinding) binding).resultLayout.timeText.setText(dateFormat.format(date));
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void showDetailLoading() {
        // This callback turns the loading overlay on and hideDetailLoading turns it off. The views
        // are chosen later by the detail callbacks.
        setLoading(true);
    }

    @Override
    public void hideDetailLoading() {
        setLoading(false);
    }

    @Override
    public void showEmptyDetail() {
        // Offline, a failed request and a detail error fall back to the waiting state, which
        // depends only on the saved waitingReward.
        showWaitingState();
    }

    @Override
    public void showDetailError() {
        showWaitingState();
    }

    @Override
    public void showDetail(CashModel2 cashModel2) {
        showRewardList(cashModel2);
    }

    /**
     * Shows the waiting panel for waitingReward, or returns to the card list when it is null.
     * Error and empty callbacks also land here, so they reuse the record kept from the last list
     * given to showRewardList.
     */
    private void showWaitingState() {
        try {
            boolean isNull = waitingReward == null ? true : false;
            if (isNull) {
                ((FragmentExchangeRewardsBinding) binding).rewardsList.setVisibility(View.VISIBLE);
                ((FragmentExchangeRewardsBinding) binding).waitingLayout.getRoot().setVisibility(View.INVISIBLE);

            } else {
                // Fires every time the panel is filled, including repeats for the same record.
                StatisticalManager.getInstance().sendAllEvent(getSafeContext(), "rewards_waitingpage_show");
                ((FragmentExchangeRewardsBinding) binding).rewardsList.setVisibility(View.INVISIBLE);
                ((FragmentExchangeRewardsBinding) binding).waitingLayout.getRoot().setVisibility(View.VISIBLE);
                ((FragmentExchangeRewardsBinding) binding).waitingLayout.tipView.setVisibility(View.GONE);
                String channel = ExchangeChannelMapper.toChannelName(waitingReward.getCoinWdType());
                // Plain concatenation, unlike the result panel's format string, so the amount
                // prints in its default string form.
                String msg = " $ " + waitingReward.getAmount() + " " + channel;
                ((FragmentExchangeRewardsBinding) binding).waitingLayout.amountText.setText(msg);
                // applyTs is also in seconds.
                date.setTime(waitingReward.getApplyTs() * 1000L);
                ((FragmentExchangeRewardsBinding) binding).waitingLayout.timeText.setText(dateFormat.format(date));
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Each true call reloads the SVGA animation from its asset; false only hides the container
     * with INVISIBLE, so it keeps its layout space.
     */
    private void setLoading(boolean isLoading) {
        if (isLoading) {
            ((FragmentExchangeRewardsBinding) binding).loadingLayout.loadingContainer.setVisibility(View.VISIBLE);
            SvgaUtils.loadSvg("img_leaderboard_loading.svga", ((FragmentExchangeRewardsBinding) binding).loadingLayout.loadingImage);
        } else {
            ((FragmentExchangeRewardsBinding) binding).loadingLayout.loadingContainer.setVisibility(View.INVISIBLE);
        }
    }

    /**
     * Returns the host activity held by the base class; the layout managers here are built with
     * it.
     */
    @Override
    public Context getContext2() {
        return activity;
    }

    /**
     * Every cast of binding to FragmentExchangeRewardsBinding in this class expects the binding of
     * this layout.
     */
    @Override
    protected int getLayoutId() {
        return R.layout.fragment_exchange_rewards;
    }
}

/*
 * Shows withdrawal records as rows of avatar, name, UTC date, amount and a line of invite text.
 * The host sets the position before the view is built, and initView hands it to a
 * CashCrazyRecordPresenter, which answers through the ExchangeView callbacks. Only a code-200
 * response reaches the list. Fewer than 20 records are padded with records generated by
 * CashCrazyData and then shuffled. Error, empty and loading callbacks do nothing. Every fill binds
 * a new WithdrawAdapter to the RecyclerView.
 */
package clover.golden.match.redeem.rewards.ui.cashcrazy.page;

import android.content.Context;
import android.support.v7.widget.LinearLayoutManager;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import clover.golden.match.redeem.rewards.R;
import clover.golden.match.redeem.rewards.base.BaseMvpFragment;
import clover.golden.match.redeem.rewards.base.recycler.BindingViewHolder;
import clover.golden.match.redeem.rewards.binding.FragmentWithdrawalBinding;
import clover.golden.match.redeem.rewards.binding.ItemWithdrawalBinding;
import clover.golden.match.redeem.rewards.network.model.CashWdResponse;
import clover.golden.match.redeem.rewards.ui.cashcrazy.helper.CashCrazyData;
import clover.golden.match.redeem.rewards.ui.cashcrazy.contract.ExchangeContract;
import clover.golden.match.redeem.rewards.ui.cashcrazy.presenter.CashCrazyRecordPresenter;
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

public class WithdrawalFragment extends BaseMvpFragment<FragmentWithdrawalBinding, ExchangeContract.ExchangePresenter, ExchangeContract.ExchangeView>
        implements ExchangeContract.ExchangeView {
    /**
     * Read only in initView, so setPosition must be called before the view is created or the
     * presenter receives 0.
     */
    private int position;

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_withdrawal;
    }

    @Override
    protected void initData() {
        super.initData();
    }

    @Override
    protected void initView(View view) {
        presenter.setPosition(position);
    }

    public void setPosition(int position) {
        this.position = position;
    }

    @Override
    protected ExchangeContract.ExchangePresenter createPresenter() {
        return new CashCrazyRecordPresenter();
    }

    @Override
    public Context getContext2() {
        return activity;
    }


    @Override
    public void showLoading() {

    }

    /**
     * Responses with any code other than 200 are ignored and leave the current list in place.
     */
    @Override
    public void showExchanges(CashWdResponse response) {
        if(response.getCode() == 200) {
            ArrayList<CashWdResponse.CashWdItem> data = response.getData();
            // A null list is replaced by an empty one so the padding step still runs, starting
            // from a count of 0.
            if(data == null) {
                data = new ArrayList<>();
            }
            // Pad short lists with generated records
            if(data.size() < 20) {
                // The generator receives the current record count, for example 5 when the server
                // sent 5 records. The shuffle then mixes server and generated records together,
                // while lists of 20 or more keep the server order.
                data.addAll(CashCrazyData.createRandomCashRecords(data.size()));
                Collections.shuffle(data);
            }
            WithdrawAdapter withdrawAdapter = new WithdrawAdapter();
            // Each call creates a new layout manager and adapter in place of the previous ones.
            binding.recyclerView.setLayoutManager(new LinearLayoutManager(getSafeContext()));
            withdrawAdapter.bindToRecyclerView(binding.recyclerView);
            withdrawAdapter.setNewData(data);
        }
    }

    @Override
    public void hideLoading() {

    }

    @Override
    public void showError() {
    }

    @Override
    public void showEmptyState() {
    }

    /**
     * Passes null to the base constructor because data comes later through setNewData;
     * onCreateDefViewHolder inflates the row's binding class instead of using a layout id.
     */
    private class WithdrawAdapter extends BaseQuickAdapter<CashWdResponse.CashWdItem, WithdrawItemHolder> {

        public WithdrawAdapter() {
            super(null);
        }

        @Override
        protected WithdrawItemHolder onCreateDefViewHolder(ViewGroup parent, int viewType) {
            ItemWithdrawalBinding binding = ItemWithdrawalBinding.inflate(LayoutInflater.from(parent.getContext()), parent, false);
            return new WithdrawItemHolder(binding);
        }

        @Override
        protected void convert(WithdrawItemHolder helper, CashWdResponse.CashWdItem item) {
            helper.setData(item);
        }
    }

    private class WithdrawItemHolder extends BindingViewHolder<CashWdResponse.CashWdItem, ItemWithdrawalBinding> {
        /**
         * One formatter and one Date per holder are reused on every bind rather than created per
         * row. Both belong to this holder only.
         */
        private SimpleDateFormat dateFormat;
        private Date date;
        public WithdrawItemHolder(ItemWithdrawalBinding binding) {
            super(binding);
            date = new Date();
            dateFormat = new SimpleDateFormat("MM.dd yyyy", Locale.getDefault());
            // Formatting in UTC gives every device the same calendar day for the same timestamp,
            // whatever its own time zone.
            dateFormat.setTimeZone(TimeZone.getTimeZone("UTC"));
        }

        @Override
        public void setData(CashWdResponse.CashWdItem item) {
            super.setData(item);
            Glide.with(binding.avatarImage)
                    .load(item.getAvatarUrl())
                    .apply(new RequestOptions()
                            .circleCrop()
                            .placeholder(R.mipmap.leader_board_item_placeholder)
                            .error(R.mipmap.leader_board_default))
                    .into(binding.avatarImage);

            // Falls back to the user id when the name is null or empty.
            if(TextUtils.isEmpty(item.getName())) {
                binding.nameText.setText(String.valueOf(item.getUserId()));
            } else {
                binding.nameText.setText(item.getName());
            }

            // Converts seconds to milliseconds; the long literal keeps the product out of int
            // range limits, so 86,400 seconds becomes 86,400,000 ms, one day after the epoch.
            date.setTime(item.getFinishedTs() * 1000L);
            binding.dateText.setText(dateFormat.format(date));

            // Formats the record's amount into the crazy_wd string resource.
            binding.amountText.setText(ResourceUtils.getFormattedString(R.string.crazy_wd, item.getAmount()));
            // The count comes from RandomUtils.randomIntInRange(10, 20) and is drawn again on
            // every bind, so a row that is scrolled away and rebound can show a different number.
            binding.contentText.setText(ResourceUtils.getFormattedString(R.string.invite_banner_content,
                    RandomUtils.randomIntInRange(10, 20), item.getAmount()));
        }
    }
}

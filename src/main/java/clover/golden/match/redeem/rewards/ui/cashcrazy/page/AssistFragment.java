/*
 * Shows invitees as a list of avatar, name, status and money rows. The host sets the position, and
 * optionally the amount, before the view is built. initView then passes the position to a
 * CashCrazyInviteePresenter, which answers through the AssistView callbacks. A successful
 * non-empty response fills the list from the server data. A failed code, an error or an empty
 * state instead shows one row built from the locally stored user and the amount. Each fill creates
 * a fresh AssistAdapter bound to the same RecyclerView.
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
import clover.golden.match.redeem.rewards.binding.FragmentAssistBinding;
import clover.golden.match.redeem.rewards.binding.ItemAssistBinding;
import clover.golden.match.redeem.rewards.config2.UserStore;
import clover.golden.match.redeem.rewards.network.model.CashInviteeListResponse;
import clover.golden.match.redeem.rewards.network.model.UserResponse;
import clover.golden.match.redeem.rewards.ui.cashcrazy.contract.AssistContract;
import clover.golden.match.redeem.rewards.ui.cashcrazy.presenter.CashCrazyInviteePresenter;
import clover.golden.match.redeem.rewards.utils.ResourceUtils;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.chad.library.adapter.base.BaseQuickAdapter;

import java.util.ArrayList;

public class AssistFragment extends BaseMvpFragment<FragmentAssistBinding, AssistContract.AssistPresenter, AssistContract.AssistView>
        implements AssistContract.AssistView {
    /**
     * Read only in initView, so it must be set before the view is created; otherwise the presenter
     * receives 0.
     */
    private int position;
    /**
     * Money shown on the fallback row built from the local user; it stays 0 unless setAmount is
     * called before a fallback happens.
     */
    private float amount;

    public AssistFragment() {
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_assist;
    }

    @Override
    protected void initData() {
        super.initData();
    }

    @Override
    protected void initView(View view) {
        // Passes the position stored by setPosition to the presenter; calling setPosition later
        // does not reach the presenter again.
        presenter.setPosition(position);
    }

    public void setPosition(int position) {
        this.position = position;
    }

    @Override
    protected AssistContract.AssistPresenter createPresenter() {
        return new CashCrazyInviteePresenter();
    }

    @Override
    public Context getContext2() {
        return activity;
    }


    @Override
    public void showLoading() {

    }

    /**
     * Only code 200 with a non-null, non-empty list builds rows from the server data. Code 200
     * with a null or empty list changes nothing, so the list keeps whatever it showed before. Any
     * other code falls back to the single local-user row.
     */
    @Override
    public void showRankings(CashInviteeListResponse response) {
        if(response.getCode() == 200) {
            ArrayList<CashInviteeListResponse.InviteeItem> data = response.getData();
            if(data != null && data.size() > 0) {
                AssistAdapter assistAdapter = new AssistAdapter();
                // Each call installs a new layout manager and adapter, replacing whatever was
                // bound to the RecyclerView before.
                binding.recyclerView.setLayoutManager(new LinearLayoutManager(getSafeContext()));
                assistAdapter.bindToRecyclerView(binding.recyclerView);
                assistAdapter.setNewData(data);
            }
        } else {
            loadRankings();
        }
    }

    @Override
    public void hideLoading() {

    }

    @Override
    public void showError() {
        // An error shows the local-user row instead of leaving the list blank.
        loadRankings();
    }

    @Override
    public void showEmptyState() {
        // The empty state uses the same single local-user row as an error.
        loadRankings();
    }

    // Shows a single entry built from the current user
    private void loadRankings() {
        ArrayList<CashInviteeListResponse.InviteeItem> list = new ArrayList<>();
        CashInviteeListResponse.InviteeItem inviteeItem = new CashInviteeListResponse.InviteeItem();

        UserResponse userResponse = UserStore.loadUser();
        inviteeItem.setAvatarUrl(userResponse.getAvatarUrl());
        inviteeItem.setCreateTs(userResponse.getCreateTime());
        inviteeItem.setName(userResponse.getName());
        inviteeItem.setUserId(userResponse.getUserId());
        // An st of 1 makes AssistItemHolder hide the status view for this row.
        inviteeItem.setSt(1);
        // The row's money comes from the amount field, for example 0 if setAmount was never
        // called.
        inviteeItem.setMoney(amount);
        list.add(inviteeItem);

        AssistAdapter assistAdapter = new AssistAdapter();
        binding.recyclerView.setLayoutManager(new LinearLayoutManager(getSafeContext()));
        assistAdapter.bindToRecyclerView(binding.recyclerView);
        assistAdapter.setNewData(list);
    }

    public void setAmount(float amount) {
        this.amount = amount;
    }

    /**
     * Passes null to the base constructor because rows arrive later through setNewData;
     * onCreateDefViewHolder is overridden so rows come from the data-binding class instead of a
     * layout id.
     */
    private class AssistAdapter extends BaseQuickAdapter<CashInviteeListResponse.InviteeItem, AssistItemHolder> {

        public AssistAdapter() {
            super(null);
        }

        @Override
        protected AssistItemHolder onCreateDefViewHolder(ViewGroup parent, int viewType) {
            ItemAssistBinding binding = ItemAssistBinding.inflate(LayoutInflater.from(parent.getContext()), parent, false);
            return new AssistItemHolder(binding);
        }

        @Override
        protected void convert(AssistItemHolder helper, CashInviteeListResponse.InviteeItem item) {
            // All per-row drawing is delegated to the holder's setData.
            helper.setData(item);

        }
    }

    private class AssistItemHolder extends BindingViewHolder<CashInviteeListResponse.InviteeItem, ItemAssistBinding> {

        public AssistItemHolder(ItemAssistBinding binding) {
            super(binding);
        }

        @Override
        public void setData(CashInviteeListResponse.InviteeItem inviteeItem) {
            super.setData(inviteeItem);
            // Loads the avatar as a circle, shows a placeholder while loading and falls back to a
            // default image on failure.
            Glide.with(binding.avatarImage)
                    .load(inviteeItem.getAvatarUrl())
                    .apply(new RequestOptions()
                            .circleCrop()
                            .placeholder(R.mipmap.leader_board_item_placeholder)
                            .error(R.mipmap.leader_board_default))
                    .into(binding.avatarImage);

            // When the name is null or empty, the user id is shown as text in its place.
            if(TextUtils.isEmpty(inviteeItem.getName())) {
                binding.nameText.setText(String.valueOf(inviteeItem.getUserId()));
            } else {
                binding.nameText.setText(inviteeItem.getName());
            }
            // INVISIBLE hides the status view but keeps its space, so rows with st 1 and other
            // rows keep the same layout.
            if(inviteeItem.getSt() == 1) {
                binding.statusView.setVisibility(View.INVISIBLE);
            } else {
                binding.statusView.setVisibility(View.VISIBLE);
            }
            // Formats the float money into the exchange_cash_start string resource.
            binding.amountText.setText(ResourceUtils.getFormattedString(R.string.exchange_cash_start, inviteeItem.getMoney()));
        }
    }
}

/*
 * Binds a list of ScratchItem values to grid cells of a BaseQuickAdapter. When a holder is
 * created, its item_root is sized once from the screen width and ScratchCardPageView.cardScale. On
 * each bind, convert checks the item type and shows either a named image loaded with Glide, or a
 * text label with an optional drawable. Target items also start the view's looping heart
 * animation, but only when setAnimEnabled(true) was called before that cell was bound.
 */
package clover.golden.match.redeem.rewards.ui.scratchcard.adapter;

import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import clover.golden.match.redeem.rewards.MoneyApplication;
import clover.golden.match.redeem.rewards.R;
import clover.golden.match.redeem.rewards.ui.scratchcard.model.ScratchItem;
import clover.golden.match.redeem.rewards.ui.scratchcard.widget.HeartAnimImageView;
import clover.golden.match.redeem.rewards.ui.scratchcard.widget.ScratchCardPageView;
import clover.golden.match.redeem.rewards.utils.DensityUtils;
import clover.golden.match.redeem.rewards.utils.MoneyFormatter;
import clover.golden.match.redeem.rewards.utils.ResourceUtils;

import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import java.util.List;

public class ScratchCardAdapter extends BaseQuickAdapter<ScratchItem, BaseViewHolder> {
    /**
     * Starts false and is read only inside convert, so changing it affects only cells bound
     * afterwards.
     */
    private boolean animEnabled;

    public ScratchCardAdapter(int layoutResId, List<ScratchItem> data) {
        super(layoutResId, data);
    }

    @Override
    public BaseViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        BaseViewHolder holder = super.onCreateViewHolder(parent, viewType);
        View itemRoot = holder.getView(R.id.item_root);
        // three cards per row across 91.6% of the screen width
        int width = (int) (DensityUtils.getScreenWidth(itemRoot.getContext()) * 0.916 / 3.0);
        int height = (int) (width * ScratchCardPageView.cardScale);

        // Sizing happens once per created holder, not per bind, so recycled cells keep the size
        // set here.
        itemRoot.getLayoutParams().width = width;
        itemRoot.getLayoutParams().height = height;

        return holder;
    }

    @Override
    protected void convert(BaseViewHolder helper, ScratchItem item) {
        TextView txt = (TextView) helper.getView(R.id.item_txt);
        HeartAnimImageView img = (HeartAnimImageView) helper.getView(R.id.item_img);

        // Type 1000 shows only an image, whose resource id is resolved from the item's img string;
        // the text label is hidden.
        if (item.getType() == 1000) {
            Glide.with(img).load(ResourceUtils.getStringId(MoneyApplication.getInstance(), item.getImg())).into(img);
            txt.setVisibility(View.GONE);
        } else {
            // Visibility is reset here because a recycled holder may come from a type-1000 cell
            // that hid the text.
            txt.setVisibility(View.VISIBLE);
            if (item.getType() == 0) {
                // Type 0 truncates the float before formatting, so a value of 12.9 is formatted as
                // 12; type 1 passes the full float to formatMoney.
                txt.setText(MoneyFormatter.formatInt((int) item.getValue()) + "");
            } else if (item.getType() == 1) {
                txt.setText(MoneyFormatter.formatMoney(item.getValue()) + "");
            } else if (item.getType() == 3) {
                // Type 3 reads the count from the item's Counter, so such items must be built with
                // the Counter constructor, or getRaffle() returns null and this throws.
                txt.setText(ResourceUtils.getFormattedString(R.string.scratch_item_knife_txt, new Object[]{item.getRaffle().getCount() + ""}));
            } else {
                // Any other type shows the truncated integer value with no formatting.
                txt.setText((int) item.getValue() + "");
            }
            // A load is issued only for a positive resource id; otherwise no load is issued, so
            // the view keeps whatever image it already holds.
            if (item.getImgRes() > 0) {
                Glide.with(img).load(item.getImgRes()).into(img);
            }
        }
        // playAnimation ignores calls while its loop is running, so rebinding a target cell does
        // not stack animations.
        if (item.isTarget() && animEnabled) {
            img.playAnimation();
        }
    }

    public void setAnimEnabled(boolean animEnabled) {
        this.animEnabled = animEnabled;
    }
}

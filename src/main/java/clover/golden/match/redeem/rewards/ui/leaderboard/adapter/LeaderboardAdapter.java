/*
 * Binds each LeaderboardItem to a row view. The top three ranks show a medal image and the rest
 * show a plain number, the avatar loads as a circle through Glide, and the coin count is
 * formatted. The row whose user id matches the stored current user is marked selected.
 * BaseQuickAdapter calls convert once per bound row, and UserStore.loadUser runs again on every
 * call.
 */
package clover.golden.match.redeem.rewards.ui.leaderboard.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import clover.golden.match.redeem.rewards.R;
import clover.golden.match.redeem.rewards.config2.UserStore;
import clover.golden.match.redeem.rewards.network.model.UserResponse;
import clover.golden.match.redeem.rewards.ui.leaderboard.model.LeaderboardItem;
import clover.golden.match.redeem.rewards.utils.MoneyFormatter;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import java.util.List;

public class LeaderboardAdapter extends BaseQuickAdapter<LeaderboardItem, BaseViewHolder> {
    public LeaderboardAdapter(int layoutResId, List<LeaderboardItem> data) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, LeaderboardItem item) {
        ImageView numImage = helper.getView(R.id.item_num_img);
        TextView numText = helper.getView(R.id.item_num_txt);

        // getRankIcon returns a drawable id only for ranks 1 to 3 and -1 otherwise, so rank 2
        // shows the runner-up image while rank 7 hides the image and shows the text "7".
        int icon = item.getRankIcon();
        if (icon > 0) {
            numImage.setVisibility(View.VISIBLE);
            numImage.setImageResource(item.getRankIcon());
            numText.setVisibility(View.INVISIBLE);
        } else {
            numImage.setVisibility(View.INVISIBLE);
            numText.setVisibility(View.VISIBLE);
            numText.setText("" + item.getRanking());
        }

        ImageView photoView = helper.getView(R.id.item_photo);
        RequestOptions requestOptions = new RequestOptions().circleCrop().placeholder(R.mipmap.leader_board_item_placeholder).error(R.mipmap.leader_board_default);
        Glide.with(photoView).load(item.getPhoto()).apply(requestOptions).into(photoView);

        helper.setText(R.id.item_coin, MoneyFormatter.formatInt(item.getCoin()));

        TextView nameText = helper.getView(R.id.item_name);
        nameText.setText(item.getName());

        UserResponse user = UserStore.loadUser();
        View root = helper.getView(R.id.item_root);
        // Both branches set the selected state explicitly because row views are reused, so a
        // recycled row could otherwise keep the highlight it had for the current user's row.
        if (user == null) {
            root.setSelected(false);
            numText.setSelected(false);
            nameText.setSelected(false);
        } else {
            boolean isSelected = user.getUserId() == item.getUserId();
            root.setSelected(isSelected);
            numText.setSelected(isSelected);
            nameText.setSelected(isSelected);
        }
    }
}

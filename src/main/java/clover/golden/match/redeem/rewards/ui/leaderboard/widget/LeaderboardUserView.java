/*
 * Shows the current user's own leaderboard row. The constructor inflates the layout and marks its
 * root selected permanently. setRank fills the rank, avatar, coin count and name from the stored
 * user. Coins come from Prefs.getSpendableCoins rather than from any leaderboard item. When no
 * user is stored, the whole view is hidden.
 */
package clover.golden.match.redeem.rewards.ui.leaderboard.widget;

import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import clover.golden.match.redeem.rewards.R;
import clover.golden.match.redeem.rewards.config2.Prefs;
import clover.golden.match.redeem.rewards.config2.UserStore;
import clover.golden.match.redeem.rewards.network.model.UserResponse;
import clover.golden.match.redeem.rewards.utils.MoneyFormatter;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;

public class LeaderboardUserView extends FrameLayout {
    private View rootView;
    private ImageView photoView;
    private TextView nameText;
    private TextView rankText;
    private TextView coinText;


    public LeaderboardUserView(Context context) {
        this(context, null);
    }

    public LeaderboardUserView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public LeaderboardUserView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        inflate(context, R.layout.leader_board_user_item, this);
        rootView = findViewById(R.id.item_root);
        rootView.setSelected(true);
        photoView = findViewById(R.id.item_photo);
        nameText = findViewById(R.id.item_name);
        rankText = findViewById(R.id.item_num_txt);
        coinText = findViewById(R.id.item_coin);
    }

    public void setRank(int rank) {
        UserResponse user = UserStore.loadUser();
        // With no user the view is set to GONE, so it takes no layout space, and none of the
        // fields below are updated.
        if (user == null) {
            setVisibility(GONE);
            return;
        }
        // Ranks below 100 show as numbers, and anything from 100 up collapses to "100+": 57 shows
        // "57", while 100 and 250 both show "100+".
        if (rank < 100) {
            rankText.setText(rank + "");
        } else {
            rankText.setText("100+");
        }
        RequestOptions requestOptions = new RequestOptions().circleCrop().placeholder(R.mipmap.leader_board_item_placeholder).error(R.mipmap.leader_board_default);
        String photo =  user.getAvatarUrl();
        Glide.with(this).load(photo).apply(requestOptions).into(photoView);
        coinText.setText(MoneyFormatter.formatInt(Prefs.getSpendableCoins()));
        String name = user.getName();
        // A null or empty name falls back to the numeric user id shown as text.
        if (TextUtils.isEmpty(name)) {
            name = "" + user.getUserId();
        }
        nameText.setText(name);
    }
}

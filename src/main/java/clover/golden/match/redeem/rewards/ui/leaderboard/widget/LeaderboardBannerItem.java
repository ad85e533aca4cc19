/*
 * Inflates one banner card and fills it from a BannerItem. The photo loads as a circle, with the
 * same placeholder shown while loading and on error. The name is inserted into the
 * leader_board_got format string. The card line shows a fixed formatted amount followed by the
 * localized coins label. The constructor inflates the layout before the findViewById lookups,
 * because those views exist only after inflation.
 */
package clover.golden.match.redeem.rewards.ui.leaderboard.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import clover.golden.match.redeem.rewards.R;
import clover.golden.match.redeem.rewards.ui.leaderboard.model.BannerItem;
import clover.golden.match.redeem.rewards.utils.MoneyFormatter;
import clover.golden.match.redeem.rewards.utils.ResourceUtils;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;

public class LeaderboardBannerItem extends FrameLayout {
    private ImageView photoView;
    private TextView nameText;
    private TextView cardText;


    public LeaderboardBannerItem(Context context) {
        this(context, null);
    }

    public LeaderboardBannerItem(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public LeaderboardBannerItem(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        inflate(context, R.layout.leader_board_banner_item, this);
        photoView = findViewById(R.id.item_photo);
        nameText = findViewById(R.id.item_name_txt);
        cardText = findViewById(R.id.item_card_txt);
    }

    public void setData(BannerItem item) {
        RequestOptions requestOptions = new RequestOptions().placeholder(R.mipmap.leader_board_item_placeholder).error(R.mipmap.leader_board_item_placeholder).circleCrop();
        Glide.with(this).load(item.getPhoto()).apply(requestOptions).into(photoView);
        nameText.setText(ResourceUtils.getFormattedString(R.string.leader_board_got, new Object[]{item.getName()}));
        // The amount is a constant rather than a value read from the item, so every card shows the
        // same figure whatever BannerItem it is given.
        String card_price = MoneyFormatter.formatInt(10000000);
        card_price += (" " + ResourceUtils.getString(R.string.common_coins));
        cardText.setText(card_price);
    }
}

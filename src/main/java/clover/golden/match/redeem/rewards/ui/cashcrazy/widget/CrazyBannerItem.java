/*
 * Shows one banner page that pairs two entries, each with a circular photo, a reward amount and a
 * text. The constructor inflates crazy_banner_item into this view and caches its six child views.
 * setData() then loads both image URLs with Glide, using the same placeholder image while loading
 * and on error. It writes one shared amount into both money labels. Any exception thrown while
 * binding is printed and swallowed, so a failure part-way leaves the remaining fields as they
 * were.
 */
package clover.golden.match.redeem.rewards.ui.cashcrazy.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import clover.golden.match.redeem.rewards.R;
import clover.golden.match.redeem.rewards.config2.Prefs;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;

public class CrazyBannerItem extends FrameLayout {
    private ImageView photoView1;
    private ImageView photoView2;
    private TextView moneyText1;
    private TextView moneyText2;
    private TextView contentText1;
    private TextView contentText2;

    public CrazyBannerItem(Context context) {
        this(context, null);
    }

    public CrazyBannerItem(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public CrazyBannerItem(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        // Inflates with this view as root, so the layout's views become children of this
        // FrameLayout and the findViewById calls below find them.
        View.inflate(context, R.layout.crazy_banner_item, this);
        photoView1 = findViewById(R.id.img_photo_1);
        photoView2 = findViewById(R.id.img_photo_2);
        moneyText1 = findViewById(R.id.tv_money_1);
        moneyText2 = findViewById(R.id.tv_money_2);
        contentText1 = findViewById(R.id.tv_content_1);
        contentText2 = findViewById(R.id.tv_content_2);
    }

    public void setData(CrazyBannerItemData data) {
        try {
            RequestOptions requestOptions = new RequestOptions()
                    .placeholder(R.mipmap.leader_board_item_placeholder)
                    .error(R.mipmap.leader_board_item_placeholder)
                    .circleCrop();
            // One RequestOptions instance serves both loads. Glide.with(this) ties the requests to
            // this view.
            Glide.with(this).load(data.getUrl1()).apply(requestOptions).into(photoView1);
            Glide.with(this).load(data.getUrl2()).apply(requestOptions).into(photoView2);

            // The amount is ten times the dollar multiple from Prefs, joined as a float: a
            // multiple of 1.5 gives "+ $ 15.0". Both entries show it whatever the data holds.
            float multiple = Prefs.getDollarRewardMultiple();
            String money = "+ $ " + multiple * 10;
            moneyText1.setText(money);
            moneyText2.setText(money);

            contentText1.setText(data.getContent1());
            contentText2.setText(data.getContent2());
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}

/*
 * Serializable data for one payment channel: its display title, logo URL and list of reward
 * options. The list holder shows the title as a header and passes it along with any option the
 * user taps.
 */
package clover.golden.match.redeem.rewards.ui.exchange.model;

import java.io.Serializable;
import java.util.ArrayList;

public class NewExchangeRewardsModel implements Serializable {
    //支付通道名称
    private String title;
    //支付通道Logo地址
    private String imgUrl;
    //通道详情
    private ArrayList<ExchangeRewardsModel> data;

    public String getTitle() {
        return title;
    }

    public String getImgUrl() {
        return imgUrl;
    }

    public ArrayList<ExchangeRewardsModel> getData() {
        return data;
    }

    @Override
    public String toString() {
        return "NewExchangeRewardsModel{" +
                "title='" + title + '\'' +
                ", imgUrl='" + imgUrl + '\'' +
                ", data=" + data +
                '}';
    }
}

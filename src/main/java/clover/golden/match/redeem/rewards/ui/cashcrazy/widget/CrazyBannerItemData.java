/*
 * Plain serializable holder for one banner page: two image URLs and two texts.
 * CrazyBannerItem.setData() shows url1 with content1 and url2 with content2.
 */
package clover.golden.match.redeem.rewards.ui.cashcrazy.widget;

import java.io.Serializable;

public class CrazyBannerItemData implements Serializable {
    private String url1;
    private String url2;
    private String content1;
    private String content2;

    public String getUrl1() {
        return url1;
    }

    public void setUrl1(String url1) {
        this.url1 = url1;
    }

    public String getUrl2() {
        return url2;
    }

    public void setUrl2(String url2) {
        this.url2 = url2;
    }

    public String getContent1() {
        return content1;
    }

    public void setContent1(String content1) {
        this.content1 = content1;
    }

    public String getContent2() {
        return content2;
    }

    public void setContent2(String content2) {
        this.content2 = content2;
    }

    @Override
    public String toString() {
        // The label printed is CrazyBannerItemModel, not the class name, so logs show that name.
        return "CrazyBannerItemModel{" +
                "url1='" + url1 + '\'' +
                ", url2='" + url2 + '\'' +
                ", content1='" + content1 + '\'' +
                ", content2='" + content2 + '\'' +
                '}';
    }
}

/*
 * Serializable holder for one thumbnail's URL and dimensions, filled through setters and readable
 * only through toString.
 */
package clover.golden.match.redeem.rewards.ads.mobitech.thumbnails;

import java.io.Serializable;

/**
 * 广告相关类
 */

public class Thumbnails implements Serializable {
    /**
     * Height and width are kept as strings, the same as the URL.
     */
    private String height;
    private String url;
    private String width;

    public void setUrl(String url) {
        this.url = url;
    }

    public void setHeight(String height) {
        this.height = height;
    }

    public void setWidth(String width) {
        this.width = width;
    }

    @Override
    public String toString() {
        return "Thumbnails{" +
                "url='" + url + '\'' +
                ", height='" + height + '\'' +
                ", width='" + width + '\'' +
                '}';
    }
}

/*
 * Serializable holder for one promoted news item: title, description, click and image URLs, author
 * fields and a list of thumbnails. It is filled through setters, and only title, description,
 * click URL and image URL can be read back here.
 */
package clover.golden.match.redeem.rewards.ads.mobitech.thumbnails;

import java.io.Serializable;
import java.util.ArrayList;

/**
 * 广告相关类
 * One promoted news document of the feed, with its thumbnails.
 */

public class NewsAd implements Serializable {
    private String impressionImageUrl;
    private String title;
    private String description;
    private String clickUrl;
    private String originalUrl;
    private String author;
    private String authorLogo;
    private String imageUrl;
    private String originalImageUrl;
    /**
     * When the object is serialized this list and every element in it are written, so Thumbnails
     * must itself be Serializable or writing throws NotSerializableException.
     */
    private ArrayList<Thumbnails> thumbnails;

    /**
     * Several fields, such as this one, originalUrl, author, authorLogo, originalImageUrl and
     * thumbnails, have a setter but no getter here. They are kept in the object and its serialized
     * form.
     */
    public void setImpressionImageUrl(String impressionImageUrl) {
        this.impressionImageUrl = impressionImageUrl;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getDescription() {
        return description;
    }

    public void setDescription(String description) {
        this.description = description;
    }

    public String getClickUrl() {
        return clickUrl;
    }

    public void setClickUrl(String clickUrl) {
        this.clickUrl = clickUrl;
    }

    public void setOriginalUrl(String originalUrl) {
        this.originalUrl = originalUrl;
    }

    public void setAuthor(String author) {
        this.author = author;
    }

    public void setAuthorLogo(String authorLogo) {
        this.authorLogo = authorLogo;
    }

    public String getImageUrl() {
        return imageUrl;
    }

    public void setImageUrl(String imageUrl) {
        this.imageUrl = imageUrl;
    }

    public void setOriginalImageUrl(String originalImageUrl) {
        this.originalImageUrl = originalImageUrl;
    }

    public void setThumbnails(ArrayList<Thumbnails> thumbnails) {
        this.thumbnails = thumbnails;
    }
}

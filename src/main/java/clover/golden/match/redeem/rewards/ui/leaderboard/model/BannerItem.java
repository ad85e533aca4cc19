/*
 * Holds one banner entry. The constructor takes a value and a type and copies the type into the
 * title as well, while name and photo stay null until their setters run.
 */
package clover.golden.match.redeem.rewards.ui.leaderboard.model;

import java.io.Serializable;

public class BannerItem implements Serializable {
    private String type;
    private int value;
    private String title;
    private String name;
    private String photo;

    public BannerItem(int value, String type) {
        this.type = type;
        this.value = value;
        this.title = type;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getPhoto() {
        return photo;
    }

    public void setPhoto(String photo) {
        this.photo = photo;
    }

    /**
     * Only type, value and title are printed; name and photo are left out.
     */
    @Override
    public String toString() {
        return "BannerItem{" +
                "type=" + type +
                ", value=" + value +
                ", title='" + title + '\'' +
                '}';
    }
}

/*
 * Groups quiz items under one category name from the JSON, and getData writes that name into every
 * item before returning the list.
 */
package clover.golden.match.redeem.rewards.config;

import android.text.TextUtils;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.List;

public class QuizCategory implements Serializable {
    @SerializedName("category")
    private String category;
    @SerializedName("data")
    private List<QuizItem> data;

    public String getCategory() {
        return category;
    }

    public List<QuizItem> getData() {
        // The category is written into the shared items in place on each call. Null data returns
        // null, and an empty category leaves the items' own category as it was.
        if (data != null && !TextUtils.isEmpty(category)) {
            for (QuizItem item : data) {
                item.setCategory(category);
            }
        }
        return data;
    }

    @Override
    public String toString() {
        return "QuizCategory{" +
                "category='" + category + '\'' +
                ", data=" + data +
                '}';
    }
}

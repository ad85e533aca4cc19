/*
 * Models one quiz question: the correct name, an image url and a category, plus answer options
 * built from them. QuizCategory.getData fills in the category. buildNames turns a list of wrong
 * names into QuizNameItem options with one marked correct. Each option maps its index, which the
 * caller sets, to one of four mipmap images.
 */
package clover.golden.match.redeem.rewards.config;

import clover.golden.match.redeem.rewards.R;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public class QuizItem implements Serializable {
    private String name;
    private String url;
    private String category;
    private List<String> errorNames = new ArrayList<>();
    private List<QuizNameItem> names = new ArrayList<>();

    // Builds the shuffled answer options: the wrong names plus the correct one
    public void buildNames(List<String> errorNames) {
        // Clearing first makes each call replace the earlier options instead of adding to them.
        // Three wrong names give four options, and the correct name is the one marked isOK.
        this.errorNames.clear();
        this.errorNames.addAll(errorNames);
        this.names.clear();
        for (String name : this.errorNames) {
            QuizNameItem item = new QuizNameItem(name, false);
            this.names.add(item);
        }
        this.names.add(new QuizNameItem(this.name, true));
        // Shuffling puts the correct answer at a random position, so callers must read isOK
        // instead of relying on order.
        Collections.shuffle(this.names);
    }

    public List<QuizNameItem> getNames() {
        return names;
    }

    public String getName() {
        return name;
    }

    public String getUrl() {
        return url;
    }

    public String getCategory() {
        return category;
    }

    public void setCategory(String category) {
        this.category = category;
    }

    @Override
    public String toString() {
        return "QuizItem{" +
                "name='" + name + '\'' +
                ", url='" + url + '\'' +
                ", category='" + category + '\'' +
                ", errorNames=" + errorNames +
                ", names=" + names +
                '}';
    }

    /**
     * This is a non-static inner class, so every option holds a reference to its enclosing
     * QuizItem, and Java serialization writes that QuizItem out along with it.
     */
    public class QuizNameItem implements Serializable {
        private String name;
        private boolean isOK;
        private boolean isHidden;
        private int index;


        public QuizNameItem(String name, boolean isOK) {
            this.name = name;
            this.isOK = isOK;
        }

        public int getImageRes() {
            // index stays 0 until setIndex is called, so an option gets the first image by
            // default. Any index outside 0 to 3 also falls back to that image.
            switch (index) {
                case 0:
                    return R.mipmap.img_quiz_a;
                case 1:
                    return R.mipmap.img_quiz_b;
                case 2:
                    return R.mipmap.img_quiz_c;
                case 3:
                    return R.mipmap.img_quiz_d;
            }

            return R.mipmap.img_quiz_a;
        }

        public void setIndex(int index) {
            this.index = index;
        }

        public boolean isHidden() {
            return isHidden;
        }

        public void setHidden(boolean hidden) {
            isHidden = hidden;
        }

        public String getName() {
            return name;
        }

        public boolean isOK() {
            return isOK;
        }

        @Override
        public String toString() {
            return "QuizNameItem{" +
                    "name='" + name + '\'' +
                    ", isOK=" + isOK +
                    ", isHidden=" + isHidden +
                    ", index=" + index +
                    '}';
        }
    }
}

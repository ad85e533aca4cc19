package clover.golden.match.redeem.rewards.utils;

import clover.golden.match.redeem.rewards.R;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public class RandomUtils {

    public static List<RaffleItem> pickRandomItems(int n) {
        String[] names = ResourceUtils.getStringArray2(R.array.raffle_names);
        String[] urls = ResourceUtils.getStringArray2(R.array.photo_urls);
        List<RaffleItem> items = new ArrayList<>();
        for (int i = 0; i < names.length && i < urls.length; ++i) {
            items.add(new RaffleItem(names[i], urls[i]));
        }
        Collections.shuffle(items);
        List<RaffleItem> filterItems = new ArrayList<>();
        for (int i = 0; i < n && i < items.size(); ++i) {
            filterItems.add(items.get(i));
        }
        return filterItems;
    }

    public static class RaffleItem {
        private String name;
        private String url;

        public RaffleItem(String name, String url) {
            this.name = name;
            this.url = url;
        }

        public String getName() {
            return name;
        }

        public String getUrl() {
            return url;
        }
    }
}

/*
 * Random helpers sharing one java.util.Random: ranges, a percent roll, and a shuffled pick of
 * raffle entries from paired resource arrays.
 */
package clover.golden.match.redeem.rewards.utils;

import clover.golden.match.redeem.rewards.R;

import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Random;

public class RandomUtils {
    private static final Random random = new Random();

    public static int randomInt(int bound) {
        return random.nextInt(bound);
    }

    public static boolean hitPercent(int value) {
        float randomValue = randomInt(100);
        Logger2.d("RandomUtils", "value: " + value + " random: " + randomValue + " percent: " + value);
        // Rolls 0 to 99, so a value of 30 hits on 30 of 100 outcomes; 0 or less never hits and 100
        // or more always does.
        return value > 0 && randomValue < value;
    }

    public static int randomIntInRange(int min, int max) {
        // min is inclusive and max exclusive; max must exceed min or nextInt throws.
        return random.nextInt(max - min) + min;
    }

    public static String randomDecimalString(float min, float max) {
        double result = (random.nextDouble() * (max - min)) + min;
        // "#.00" keeps two decimals and drops a leading zero, e.g. 0.5 gives ".50".
        return new DecimalFormat("#.00").format(result);
    }

    public static long randomLongInRange(long min, long max) {
        return (long) (random.nextDouble() * (max - min)) + min;
    }

    public static List<RaffleItem> pickRandomItems(int n) {
        String[] names = ResourceUtils.getStringArray(R.array.raffle_names);
        String[] urls = ResourceUtils.getStringArray(R.array.photo_urls);
        List<RaffleItem> items = new ArrayList<>();
        // Names and URLs pair by index; the extra entries of the longer array are dropped.
        for (int i = 0; i < names.length && i < urls.length; ++i) {
            items.add(new RaffleItem(names[i], urls[i]));
        }
        Collections.shuffle(items);
        List<RaffleItem> filterItems = new ArrayList<>();
        // Takes the first n after shuffling, so no entry repeats; an n above the pair count
        // returns all of them.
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

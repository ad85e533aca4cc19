package clover.golden.match.redeem.rewards.utils;

import java.text.DecimalFormat;
import java.util.Random;

public class RandomUtils2 {
    private static final Random random = new Random();

    public static int randomInt(int bound) {
        return random.nextInt(bound);
    }

    public static boolean hitPercent(int value) {
        float randomValue = randomInt(100);
        Logger2.d("RandomUtils", "value: " + value + " random: " + randomValue + " percent: " + value);
        return value > 0 && randomValue < value;
    }

    public static int randomIntInRange(int min, int max) {
        return random.nextInt(max - min) + min;
    }

    public static String randomDecimalString(float min, float max) {
        double result = (random.nextDouble() * (max - min)) + min;
        return new DecimalFormat("#.00").format(result);
    }

    public static long randomLongInRange(long min, long max) {
        return (long) (random.nextDouble() * (max - min)) + min;
    }
}

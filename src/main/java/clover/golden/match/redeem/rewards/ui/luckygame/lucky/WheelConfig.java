/*
 * Fixed defaults read by the game and its view; there are no setters, so every instance carries
 * the same values.
 */
package clover.golden.match.redeem.rewards.ui.luckygame.lucky;

/**
 * Tuning of the lucky game. Speeds are per second; positions are in item rows (offset) and lanes.
 */
public class WheelConfig {
    private float scrollSpeed = 1.2f;
    private float selectorSpeed = 2.5f;
    private int laneCount = 3;
    /**
     * The hit row is row 3 of the visibleCount + 1 = 5 rows the view is divided into, and the band
     * is hitLength rows tall, centred on it.
     */
    private float hitPosition = 3f;
    private float hitLength = 1f;
    private float hitWidth = 0.6f;
    private int visibleCount = 4;

    public float getScrollSpeed() {
        return scrollSpeed;
    }

    public float getSelectorSpeed() {
        return selectorSpeed;
    }

    public int getLaneCount() {
        return laneCount;
    }

    public float getHitPosition() {
        return hitPosition;
    }

    public float getHitLength() {
        return hitLength;
    }

    public float getHitWidth() {
        return hitWidth;
    }

    public int getVisibleCount() {
        return visibleCount;
    }
}

/*
 * Represents one cell on a scratch card. It has three constructors: one taking a Counter and a
 * drawable id, one taking a numeric value and a drawable id, and one taking a named image with a
 * target flag. Fields a constructor does not set keep Java defaults (null, 0, false).
 * ScratchCardAdapter reads type to decide which of these fields to show.
 */
package clover.golden.match.redeem.rewards.ui.scratchcard.model;

import clover.golden.match.redeem.rewards.ui.knife.Counter;

import java.io.Serializable;

public class ScratchItem implements Serializable {
    private int type;
    private String img;
    private boolean isTarget;
    private float value;
    private Counter raffle;

    private int imgRes;

    public ScratchItem(int type, Counter raffle, int imgRes) {
        this.type = type;
        this.imgRes = imgRes;
        this.raffle = raffle;
    }

    public ScratchItem(int type, float value, int imgRes) {
        this.type = type;
        this.value = value;
        this.imgRes = imgRes;
    }

    public ScratchItem(String img, boolean isTarget, int type) {
        this.img = img;
        this.isTarget = isTarget;
        this.type = type;
    }

    public Counter getRaffle() {
        return raffle;
    }

    public float getValue() {
        return value;
    }

    public int getImgRes() {
        return imgRes;
    }

    public String getImg() {
        return img;
    }

    public boolean isTarget() {
        return isTarget;
    }

    public int getType() {
        return type;
    }
}

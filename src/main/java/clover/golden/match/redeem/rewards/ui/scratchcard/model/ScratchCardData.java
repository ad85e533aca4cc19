/*
 * Describes one scratch card: image names for its small cells, a large image, a target image and
 * the target cell index. It also holds used, free and winning flags, a position index, and an
 * attached CardResult and Award, all serializable. The small-image list belongs to this object:
 * setSmallRes copies the given entries into it, while getSmallRes returns that same internal list,
 * so edits made through the returned list change the card.
 */
package clover.golden.match.redeem.rewards.ui.scratchcard.model;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class ScratchCardData implements Serializable {

    private List<String> smallRes = new ArrayList<>();

    private String largeImg;

    private String targetImg;

    private int targetIndex;

    private boolean isUsed;

    private boolean isFree;

    private boolean isWinning;

    private int index;

    private CardResult result;

    private Award arwad;

    public ScratchCardData(List<String> resList, int targetIndex, String largeImg, String targetImg) {
        setSmallRes(resList);
        this.targetIndex = targetIndex;
        this.largeImg = largeImg;
        this.targetImg = targetImg;
    }

    public String getLargeImg() {
        return largeImg;
    }

    public String getTargetImg() {
        return targetImg;
    }

    /**
     * Clearing first makes each call replace the entries rather than append. The constructor
     * routes through here, so resList must be non-null; a null list throws only after the old
     * entries were cleared.
     */
    public void setSmallRes(List<String> resList) {
        smallRes.clear();
        smallRes.addAll(resList);
    }

    public List<String> getSmallRes() {
        return smallRes;
    }

    public int getIndex() {
        return index;
    }

    public void setIndex(int index) {
        this.index = index;
    }

    public boolean isUsed() {
        return isUsed;
    }

    public void setUsed(boolean used) {
        isUsed = used;
    }

    public boolean isFree() {
        return isFree;
    }

    public void setFree(boolean free) {
        isFree = free;
    }

    public int getTargetIndex() {
        return targetIndex;
    }

    public void setTargetIndex(int targetIndex) {
        this.targetIndex = targetIndex;
    }

    public boolean isWinning() {
        return isWinning;
    }

    public void setWinning(boolean winning) {
        isWinning = winning;
    }

    public Award getAward() {
        return arwad;
    }

    public void setAward(Award award) {
        this.arwad = award;
    }

    public CardResult getResult() {
        return result;
    }

    public void setResult(CardResult result) {
        this.result = result;
    }
}

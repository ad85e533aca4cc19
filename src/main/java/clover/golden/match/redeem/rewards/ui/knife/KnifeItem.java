/*
 * Holds the thrown flag that KnifeAdapter reads to fade a knife image to 0.3 alpha.
 */
package clover.golden.match.redeem.rewards.ui.knife;

/**
 * One knife of the column of knives left in a level; selected once it has been thrown.
 */
public class KnifeItem {
    public boolean selected;

    public KnifeItem(boolean selected) {
        this.selected = selected;
    }
}

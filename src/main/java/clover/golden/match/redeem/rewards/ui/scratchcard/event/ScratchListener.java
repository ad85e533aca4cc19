/*
 * Declares an empty public class with no fields, constructors or methods.
 */
package clover.golden.match.redeem.rewards.ui.scratchcard.event;

public class ScratchListener {
}

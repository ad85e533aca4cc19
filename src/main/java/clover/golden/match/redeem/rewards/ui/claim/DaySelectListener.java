/*
 * Callback that receives a selected day number as an int.
 */
package clover.golden.match.redeem.rewards.ui.claim;

public interface DaySelectListener {
  void onDaySelected(int day);
}

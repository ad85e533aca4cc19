/*
 * Hook with no arguments that BaseDialogFragment calls from onDismiss, after its
 * OnDismissListener.
 */
package clover.golden.match.redeem.rewards.base;

public interface DismissCallback {
    void onDismiss();
}

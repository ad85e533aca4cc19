/*
 * Base class for dialog fragments that use data binding. onCreate sets a no-title style,
 * onCreateView inflates the layout from getLayoutId into binding, and onViewCreated sizes the
 * window and applies the cancelable flag. The width is a fraction of the screen width, and the
 * height is either wrap-content or tied to that width. Callers set a FragmentManager and then call
 * show3, which goes through showDialog. Every dismissal passes through a guarded
 * dismissAllowingStateLoss, and onDismiss forwards to both optional listeners.
 */
package clover.golden.match.redeem.rewards.base;

import android.app.Dialog;
import android.content.DialogInterface;
import android.databinding.DataBindingUtil;
import android.databinding.ViewDataBinding;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.support.v4.app.FragmentManager;
import android.support.v7.app.AppCompatDialogFragment;
import android.util.DisplayMetrics;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;

import clover.golden.match.redeem.rewards.R;
import clover.golden.match.redeem.rewards.utils.ActivityUtils;
import clover.golden.match.redeem.rewards.utils.Logger2;

public abstract class BaseDialogFragment<T extends ViewDataBinding> extends AppCompatDialogFragment {

    private static final String TAG = "d";
    /**
     * show3 uses this manager, so it must be set through setFragmentManager first. A null manager
     * throws inside showDialog's try block, and the dialog is then not shown.
     */
    protected FragmentManager fragmentManager;

    protected T binding;

    /**
     * Passed to setCancelable in onViewCreated, so set it before the view is created.
     */
    protected boolean cancelable = true;
    /**
     * Height as a multiple of the computed width. It is read only when fixedHeight is true.
     */
    protected float heightRatio = 1f;
    protected boolean fixedHeight = false;

    public void setFragmentManager(FragmentManager fragmentManager) {
        this.fragmentManager = fragmentManager;
    }
    
    public BaseDialogFragment show3() {
        this.showDialog(this.fragmentManager);
        return this;
    }


    public interface OnDismissListener {
        void onDismiss(DialogInterface dialog);
    }

    private OnDismissListener dismissListener;
    protected DismissCallback dismissCallback;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        int style = STYLE_NO_TITLE, theme = R.style.AppTheme_Dialog;
        setStyle(style, theme);

    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        getDialog().setCanceledOnTouchOutside(true);
        getDialog().requestWindowFeature(Window.FEATURE_NO_TITLE);
        // Inflated with attachToRoot false. The returned root becomes the dialog's content view.
        binding = DataBindingUtil.inflate(inflater, getLayoutId(), container, false);
        return binding.getRoot();
    }

    @Override
    public void onDismiss(DialogInterface dialog) {
        // The listener, which receives the dialog, runs before the callback, which takes no
        // arguments. Either one may be null.
        super.onDismiss(dialog);
        if (dismissListener != null) {
            dismissListener.onDismiss(dialog);
        }
        if (dismissCallback != null) {
            dismissCallback.onDismiss();
        }
    }



    public BaseDialogFragment setOnDismissListener(OnDismissListener dismissListener) {
        this.dismissListener = dismissListener;
        return this;
    }

    public BaseDialogFragment setDismissCallback(DismissCallback dismissCallback) {
        this.dismissCallback = dismissCallback;
        return this;
    }

    @Override
    public void dismiss() {
        // Every dismiss is routed to the state-loss variant, so dismissing after the host has
        // saved its state does not throw.
        this.dismissAllowingStateLoss();
    }

    @Override
    public void dismissAllowingStateLoss() {
        // The call does nothing when the fragment is detached, when ActivityUtils reports the
        // activity as not alive, or when there is no fragment manager.
        if (!isDetached() && ActivityUtils.isActivityAlive(getActivity()) && getFragmentManager() != null)
            super.dismissAllowingStateLoss();
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Runs here because the dialog and its window exist by this point.
        resizeDialog(getDialog());
        setCancelable(this.cancelable);
    }

    public void resizeDialog(Dialog dialog) {
        // A null dialog leaves the window untouched.
        if (dialog != null) {
            DisplayMetrics dm = new DisplayMetrics();
            getActivity().getWindowManager().getDefaultDisplay().getMetrics(dm);
            Window window = getDialog().getWindow();
            window.getDecorView().setPadding(0, 0, 0, 0);
            WindowManager.LayoutParams params = window.getAttributes();

            // Example: a screen 1080 px wide with the default ratio 0.75 gives a width of 810.
            // With fixedHeight and a heightRatio of 1.2 the height is 972. The int cast drops any
            // fraction.
            params.width = (int) (dm.widthPixels * getWidthRatio());
            if (this.fixedHeight) {
                params.height = (int) (params.width * heightRatio);
            } else {
                params.height = ViewGroup.LayoutParams.WRAP_CONTENT;
            }
            // Subclass hook that runs after width and height are computed and before they are
            // applied.
            onConfigureWindow(window);
            window.setAttributes(params);
            // A ColorDrawable with no color is transparent, so it replaces the theme's window
            // background.
            window.setBackgroundDrawable(new ColorDrawable());
        }
    }

    protected void onConfigureWindow(Window window) {

    }

    /**
     * Fraction of the screen width given to the dialog. Subclasses override it to change the
     * width.
     */
    protected float getWidthRatio() {
        return 0.75F;
    }

    public abstract int getLayoutId();

    public String getDialogTag() {
        // All instances share this tag unless a subclass overrides the method.
        return TAG;
    }

    public void showDialog(FragmentManager fragmentManager) {
        try {
            // Removing this fragment first lets a reused instance be shown again. Any exception
            // from remove or show is caught and logged, and the dialog then does not appear.
            fragmentManager.beginTransaction().remove(this).commitAllowingStateLoss();
            super.show(fragmentManager, getDialogTag());
        } catch (Exception ex) {
            Logger2.e("TAG", "========java.lang.IllegalStateException: Fragment already added:=========>>>1:");
        }
    }

    public boolean isShowing2() {
        // Also false before the dialog has been created.
        return (getDialog() != null && getDialog().isShowing());
    }


}

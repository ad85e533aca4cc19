/*
 * Shows a full-screen tips dialog. When the view is created, it loads the secondary_task_tips2
 * text and asks StringUtils.applySpan to place the same coin image for each of seven placeholder
 * strings, img_place_1 to img_place_7. The result is set on tipsText. The close button and the OK
 * button both just dismiss. Creation and sizing follow the same pattern as the other dialogs in
 * this package: newInstance stores the FragmentManager that showSelf uses, and resizeDialog makes
 * the window full screen.
 */
package clover.golden.match.redeem.rewards.ui.scratchcard.widget;

import android.app.Dialog;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.support.v4.app.FragmentManager;
import android.text.SpannableString;
import android.util.DisplayMetrics;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;

import clover.golden.match.redeem.rewards.R;
import clover.golden.match.redeem.rewards.base.BaseDialogFragment;
import clover.golden.match.redeem.rewards.binding.SecondaryTipsDialogBinding;
import clover.golden.match.redeem.rewards.utils.ResourceUtils;
import clover.golden.match.redeem.rewards.utils.StringUtils;

public class SecondaryTipsDialog extends BaseDialogFragment<SecondaryTipsDialogBinding> {
    /**
     * The manager stored here is the one showSelf passes to showDialog, so the dialog must be
     * created through this factory.
     */
    public static SecondaryTipsDialog newInstance(FragmentManager fragmentManager) {
        SecondaryTipsDialog dialog = new SecondaryTipsDialog();
        dialog.setFragmentManager(fragmentManager);
        return dialog;
    }

    @Override
    public BaseDialogFragment show3() {
        return showSelf();
    }

    public SecondaryTipsDialog showSelf() {
        showDialog(fragmentManager);
        return this;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        String content = ResourceUtils.getString(R.string.secondary_task_tips2);
        // The spannable is built from content, so both hold the same characters and any index
        // found in one matches the other.
        SpannableString spannable = new SpannableString(content);
        // Every placeholder is given the same coin image resource.
        StringUtils.applySpan(content, spannable, ResourceUtils.getString(R.string.img_place_1), R.mipmap.img_lucky_draw_tips_coin);
        StringUtils.applySpan(content, spannable, ResourceUtils.getString(R.string.img_place_2), R.mipmap.img_lucky_draw_tips_coin);
        StringUtils.applySpan(content, spannable, ResourceUtils.getString(R.string.img_place_3), R.mipmap.img_lucky_draw_tips_coin);
        StringUtils.applySpan(content, spannable, ResourceUtils.getString(R.string.img_place_4), R.mipmap.img_lucky_draw_tips_coin);
        StringUtils.applySpan(content, spannable, ResourceUtils.getString(R.string.img_place_5), R.mipmap.img_lucky_draw_tips_coin);
        StringUtils.applySpan(content, spannable, ResourceUtils.getString(R.string.img_place_6), R.mipmap.img_lucky_draw_tips_coin);
        StringUtils.applySpan(content, spannable, ResourceUtils.getString(R.string.img_place_7), R.mipmap.img_lucky_draw_tips_coin);
        binding.tipsText.setText(spannable);

        // Neither button passes a result back; both only close the dialog.
        binding.closeButton.setOnClickListener(v -> dismiss());
        binding.okButton.setOnClickListener(v -> dismiss());
    }

    /**
     * Clears the decor padding, sets MATCH_PARENT on both axes, runs onConfigureWindow before
     * setAttributes, and swaps in a blank background.
     */
    @Override
    public void resizeDialog(Dialog dialog) {
        if (dialog != null) {
            DisplayMetrics dm = new DisplayMetrics();
            getActivity().getWindowManager().getDefaultDisplay().getMetrics(dm);
            Window dialogWindow = getDialog().getWindow();

            dialogWindow.getDecorView().setPadding(0, 0, 0, 0);
            WindowManager.LayoutParams lp = dialogWindow.getAttributes();
            lp.width = ViewGroup.LayoutParams.MATCH_PARENT;
            lp.height = ViewGroup.LayoutParams.MATCH_PARENT;
            onConfigureWindow(dialogWindow);
            dialogWindow.setAttributes(lp);
            dialogWindow.setBackgroundDrawable(new ColorDrawable());
        }
    }

    @Override
    public int getLayoutId() {
        return R.layout.secondary_tips_dialog;
    }
}

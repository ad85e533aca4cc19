/*
 * Base dialog fragment that wraps each subclass's layout in a shared reward frame and plays a
 * one-shot ribbon animation once the view exists. onCreateView inflates the frame, then inflates
 * the subclass layout from getLayoutId into the frame's content container. It stores that inner
 * binding in the inherited binding field, so subclasses use binding as usual while the frame
 * becomes the dialog's root view.
 */
package clover.golden.match.redeem.rewards.ads.mopub.ui;

import android.databinding.DataBindingUtil;
import android.databinding.ViewDataBinding;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;

import clover.golden.match.redeem.rewards.R;
import clover.golden.match.redeem.rewards.base.BaseDialogFragment;
import clover.golden.match.redeem.rewards.binding.SvgaAnimDialogBinding;
import clover.golden.match.redeem.rewards.utils.SvgaUtils;

public abstract class AdDialogFragment<T extends ViewDataBinding> extends BaseDialogFragment<T> {
    private SvgaAnimDialogBinding binding2;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // The title feature has to be requested before the dialog gets its content, so it is set
        // here, before any view is returned.
        getDialog().setCanceledOnTouchOutside(true);
        getDialog().requestWindowFeature(Window.FEATURE_NO_TITLE);

        binding2 = DataBindingUtil.inflate(inflater, R.layout.dialog_reward_with_ad, container, false);
        // Passing the content frame as parent with attach false resolves the layout params against
        // it; the next line attaches the view explicitly.
        binding = DataBindingUtil.inflate(inflater, getLayoutId(), binding2.contentFrame, false);
        binding2.contentFrame.addView(binding.getRoot());

        return binding2.getRoot();
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        playRibbonAnimation();
    }

    @Override
    public void onDetach() {
        super.onDetach();
    }

    private void playRibbonAnimation() {
        // One loop, so the ribbon plays once each time the view is created.
        binding2.ivAnim.setLoops(1);
        SvgaUtils.loadSvg("img_popup_collect_pieces_coloured_ribbon.svga", binding2.ivAnim);
    }
}

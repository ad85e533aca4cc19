/*
 * Draws a 20-step progress bar by covering a 153 dp track with a mask. setProgress treats its
 * value as steps out of 20. It hides both masks at 20 and otherwise sizes the first mask to the
 * part not yet reached.
 */
package clover.golden.match.redeem.rewards.ui.quiz.widget;

import android.content.Context;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.constraint.ConstraintLayout;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.FrameLayout;

import clover.golden.match.redeem.rewards.binding.QuizProgressBinding;
import clover.golden.match.redeem.rewards.utils.DensityUtils;

public class QuizProgress extends FrameLayout {

    private QuizProgressBinding binding;

    /**
     * Converted from dp to pixels once, when the class loads, and shared by every instance.
     */
    private static final int maxBarWidth = DensityUtils.dpToPx(153);

    public QuizProgress(@NonNull Context context) {
        this(context, null);
    }

    public QuizProgress(@NonNull Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public QuizProgress(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        binding = QuizProgressBinding.inflate(LayoutInflater.from(context), this, true);
    }

    public void setProgress(int percent) {
        // Runs through the view's message queue, so the layout params are read and changed on the
        // UI thread, after earlier queued work.
        post(() -> {
            if (percent == 20) {
                binding.progressMask1.setVisibility(GONE);
                binding.progressMask2.setVisibility(GONE);
            } else {
                binding.progressMask1.setVisibility(VISIBLE);
                binding.progressMask2.setVisibility(VISIBLE);
                ConstraintLayout.LayoutParams params = (ConstraintLayout.LayoutParams) binding.progressMask1.getLayoutParams();
                if (params != null) {
                    // The mask width is the unreached share of the track. Example: 5 of 20 gives
                    // 15/20 × 153 dp, so three quarters stay covered.
                    params.width = (int)((20 - percent) * 1f / (20 * 1f) * maxBarWidth);
                    binding.progressMask1.setLayoutParams(params);
                }
            }
        });
    }
}

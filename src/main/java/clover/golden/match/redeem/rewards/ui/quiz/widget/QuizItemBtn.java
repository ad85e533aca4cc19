/*
 * Answer button used by the quiz: it inflates its layout and exposes setters for the label's text,
 * text colour and left drawable, and for the background resource of its image.
 */
package clover.golden.match.redeem.rewards.ui.quiz.widget;

import android.content.Context;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.FrameLayout;

import clover.golden.match.redeem.rewards.binding.QuizItemBtnBinding;

public class QuizItemBtn extends FrameLayout {

    private QuizItemBtnBinding binding;

    public QuizItemBtn(@NonNull Context context) {
        this(context, null);
    }

    public QuizItemBtn(@NonNull Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public QuizItemBtn(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        binding = QuizItemBtnBinding.inflate(LayoutInflater.from(context), this, true);
    }

    public void setText(String txt) {
        binding.btnTxt.setText(txt);
    }

    public void setTextColor(int textColor) {
        binding.btnTxt.setTextColor(textColor);
    }

    public void setBg(int imgId) {
        // Sets the background of the image view, not its image source.
        binding.btnImg.setBackgroundResource(imgId);
    }

    public void setDrawableLeft(int imgId) {
        // Only the left slot gets a drawable, and the other three are cleared. Passing 0 removes
        // the left drawable as well.
        binding.btnTxt.setCompoundDrawablesWithIntrinsicBounds(imgId, 0, 0, 0);
    }
}

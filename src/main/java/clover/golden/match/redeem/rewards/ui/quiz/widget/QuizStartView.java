/*
 * Start screen for a round. It has a button that posts QuizStartEvent, and a progress bar with
 * "n/20" text showing how far the saved round has got. updateProgress reads the saved index from
 * QuizUtils. It runs once in the constructor and can be called again to show later changes.
 */
package clover.golden.match.redeem.rewards.ui.quiz.widget;

import android.content.Context;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;

import clover.golden.match.redeem.rewards.R;
import clover.golden.match.redeem.rewards.binding.QuizStartBinding;
import clover.golden.match.redeem.rewards.ui.quiz.QuizUtils;
import clover.golden.match.redeem.rewards.ui.quiz.event.QuizStartEvent;

import org.greenrobot.eventbus.EventBus;

public class QuizStartView extends FrameLayout implements View.OnClickListener {

    private QuizStartBinding binding;

    public QuizStartView(@NonNull Context context) {
        this(context, null);
    }

    public QuizStartView(@NonNull Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public QuizStartView(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        binding = QuizStartBinding.inflate(LayoutInflater.from(context), this, true);
        binding.btnImg.setOnClickListener(this);
        updateProgress();
    }

    public void updateProgress() {
        // The saved index counts from 0, so adding 1 gives the question number. Example: index 4
        // shows 5/20. At question 1, the bar and text are INVISIBLE, which keeps their space in
        // the layout.
        int currentIndex = QuizUtils.getCurrentIndex() + 1;
        if (currentIndex > 1) {
            binding.progressBar.setVisibility(VISIBLE);
            binding.progressTxt.setVisibility(VISIBLE);
            binding.progressBar.setProgress(currentIndex);
            binding.progressTxt.setText(currentIndex + "/20");
        } else {
            binding.progressBar.setVisibility(INVISIBLE);
            binding.progressTxt.setVisibility(INVISIBLE);
        }
    }

    @Override
    public void onClick(View v) {
        int vid = v.getId();
        if (vid == R.id.btn_img) {
            // Only posts the event; starting the round is left to whoever subscribes to
            // QuizStartEvent.
            EventBus.getDefault().post(new QuizStartEvent());
        }
    }
}

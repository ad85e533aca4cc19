/*
 * Shows one quiz question: an image loaded with Glide and up to four answer buttons, each carrying
 * its option as a view tag. setData binds the options to the buttons in order and resets their
 * look, then updateButtons shows or hides each button from its tag. Tapping a correct option
 * styles the button and posts QuizCorrectAnswerEvent 300 ms later. Tapping a wrong option styles
 * it as an error and, while hearts remain, hides it and posts QuizWrongAnswerEvent after 300 ms.
 * Only the latest delayed task is kept.
 */
package clover.golden.match.redeem.rewards.ui.quiz.widget;

import android.content.Context;
import android.graphics.Color;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;

import clover.golden.match.redeem.rewards.R;
import clover.golden.match.redeem.rewards.binding.QuizItemViewBinding;
import clover.golden.match.redeem.rewards.config.QuizItem;
import clover.golden.match.redeem.rewards.ui.quiz.QuizUtils;
import clover.golden.match.redeem.rewards.ui.quiz.event.QuizCorrectAnswerEvent;
import clover.golden.match.redeem.rewards.ui.quiz.event.QuizWrongAnswerEvent;
import clover.golden.match.redeem.rewards.utils.DisposableUtils;
import clover.golden.match.redeem.rewards.utils.RequestUtils;
import clover.golden.match.redeem.rewards.base.EmptyConsumer;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.resource.bitmap.RoundedCorners;
import com.bumptech.glide.request.RequestOptions;

import io.reactivex.disposables.Disposable;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;

public class QuizItemView extends FrameLayout implements View.OnClickListener {

    private QuizItemViewBinding binding;
    /**
     * Holds the buttons in fixed order 1 to 4. Option j is bound to buttons.get(j), so setData
     * needs at most four options.
     */
    private List<QuizItemBtn> buttons = new ArrayList<>();
    private QuizItem quizItem;
    private List<QuizItem.QuizNameItem> options;
    /**
     * The single delayed callback from the last tap. It is disposed before a new one is scheduled,
     * so two quick taps post only one event.
     */
    private Disposable pendingTask;

    public QuizItemView(@NonNull Context context) {
        this(context, null);
    }

    public QuizItemView(@NonNull Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public QuizItemView(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        binding = QuizItemViewBinding.inflate(LayoutInflater.from(context), this, true);

        buttons.add(binding.quizBtn1);
        buttons.add(binding.quizBtn2);
        buttons.add(binding.quizBtn3);
        buttons.add(binding.quizBtn4);
        binding.quizBtn1.setOnClickListener(this);
        binding.quizBtn2.setOnClickListener(this);
        binding.quizBtn3.setOnClickListener(this);
        binding.quizBtn4.setOnClickListener(this);
    }

    public void setData(QuizItem item) {
        quizItem = item;
        options = quizItem.getNames();

        // Corners are rounded by 8 px. The placeholder shows while loading and also replaces an
        // image that fails to load.
        Glide.with(this)
                .load(quizItem.getUrl())
                .apply(RequestOptions.bitmapTransform(new RoundedCorners(8))
                        .placeholder(R.drawable.quiz_item_placeholder)
                        .error(R.drawable.quiz_item_placeholder))
                .into(binding.quizImg);

        //设置数据，以及复原隐藏
        for (int j = 0; j < options.size(); j++) {
            QuizItem.QuizNameItem option = options.get(j);
            // Options hidden by an earlier wrong answer are shown again, and their indices restart
            // from list position, so binding the same item again fully resets it.
            option.setHidden(false);
            option.setIndex(j);
            QuizItemBtn btn = buttons.get(j);
            btn.setTag(option);
            btn.setText(option.getName());
            btn.setBg(R.drawable.quiz_btn_normal_bg);
            btn.setTextColor(Color.BLACK);
        }
        // Buttons beyond the option count lose their tag, which updateButtons turns into GONE.
        // Example: two options leave buttons 3 and 4 hidden.
        for (int j = options.size(); j < buttons.size(); j++) {
            buttons.get(j).setTag(null);
        }

        //刷新界面
        updateButtons();
    }

    public void updateButtons() {
        for (QuizItemBtn btn : buttons) {
            QuizItem.QuizNameItem option = (QuizItem.QuizNameItem) btn.getTag();
            if (option == null) {
                btn.setVisibility(GONE);
                continue;
            }
            btn.setVisibility(option.isHidden() ? GONE : VISIBLE);
            // The left drawable comes from the option itself, so this call replaces any correct or
            // error icon set on tap.
            btn.setDrawableLeft(option.getImageRes());
        }
    }

    @Override
    public void onClick(View v) {
        int vid = v.getId();
        if (vid == R.id.quiz_btn1 || vid == R.id.quiz_btn2 || vid == R.id.quiz_btn3 || vid == R.id.quiz_btn4) {
            QuizItemBtn btn = (QuizItemBtn) v;
            QuizItem.QuizNameItem option = (QuizItem.QuizNameItem) v.getTag();
            if (option.isOK()) {
                btn.setBg(R.drawable.quiz_btn_ok_bg);
                btn.setDrawableLeft(R.mipmap.img_quiz_correct);
                // Cancels a pending wrong-answer task, so a hide and a correct-answer event from
                // the same question cannot both fire.
                DisposableUtils.dispose(pendingTask);
                pendingTask = RequestUtils.requestAfter(new EmptyConsumer<String>() {
                    @Override
                    public void accept(String s) {
                        super.accept(s);
                        EventBus.getDefault().post(new QuizCorrectAnswerEvent());
                    }
                }, 300);
            } else {
                btn.setBg(R.drawable.quiz_btn_error_bg);
                btn.setDrawableLeft(R.mipmap.img_quiz_error);
                btn.setTextColor(Color.WHITE);
                // With no hearts left, the wrong option keeps its error style, stays visible, and
                // no event is posted.
                if (QuizUtils.getHearts() > 0) {
                    handleWrongAnswer(option);
                }
            }
        }
    }

    /**
     * Hiding, reindexing, refreshing and posting all run together after 300 ms, so the error style
     * is seen before the button disappears.
     */
    private void handleWrongAnswer(QuizItem.QuizNameItem item) {
        DisposableUtils.dispose(pendingTask);
        pendingTask = RequestUtils.requestAfter(new EmptyConsumer<String>() {
            @Override
            public void accept(String s) {
                super.accept(s);
                item.setHidden(true); // 隐藏答错的选项
                reindexOptions();
                updateButtons();
                EventBus.getDefault().post(new QuizWrongAnswerEvent());
            }
        }, 300);
    }

    /**
     * Numbers the visible options 0, 1, 2 in list order and skips hidden ones, which keep their
     * old index. Example: hiding the second of four options gives the other three 0, 1 and 2.
     */
    private void reindexOptions() {
        int index = 0;
        for (QuizItem.QuizNameItem option : options) {
            if (!option.isHidden()) {
                option.setIndex(index++);
            }
        }
    }
}

/*
 * Fills the winning-skills page from string resources. The first paragraph joins three strings and
 * highlights the middle one in bold blue. The third paragraph formats a reward of ten times the
 * stored dollar reward multiple.
 */
package clover.golden.match.redeem.rewards.ui.cashcrazy.page;

import android.graphics.Color;
import android.graphics.Typeface;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.style.ForegroundColorSpan;
import android.text.style.StyleSpan;
import android.view.View;

import clover.golden.match.redeem.rewards.R;
import clover.golden.match.redeem.rewards.base.BaseFragment;
import clover.golden.match.redeem.rewards.binding.FragmentWinningSkillsBinding;
import clover.golden.match.redeem.rewards.config2.Prefs;
import clover.golden.match.redeem.rewards.utils.ResourceUtils;

public class WinningSkillsFragment extends BaseFragment<FragmentWinningSkillsBinding> {
    public WinningSkillsFragment() {
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_winning_skills;
    }

    @Override
    protected void initView(View view) {
        String content1_1 = ResourceUtils.getString(R.string.crazy_winning_skills_content1_1);
        String content1_2 = ResourceUtils.getString(R.string.crazy_winning_skills_content1_2);
        String content1_3 = ResourceUtils.getString(R.string.crazy_winning_skills_content1_3);

        SpannableStringBuilder spannableString = new SpannableStringBuilder();
        spannableString.append(content1_1).append(" ").append(content1_2).append(content1_3);
        // The text is content1_1 + " " + content1_2 + content1_3, so the span runs from
        // content1_1.length() to that length plus content1_2.length() plus 1. For example, lengths
        // 5 and 4 give the range 5 to 10, which covers the space and content1_2 but not
        // content1_3.
        int pos = content1_1.length() + content1_2.length() + 1;
        // SPAN_INCLUSIVE_INCLUSIVE makes text later inserted at either end of the range take on
        // the colour too.
        spannableString.setSpan(new ForegroundColorSpan(Color.parseColor("#4250ff")),
                content1_1.length(), pos, Spanned.SPAN_INCLUSIVE_INCLUSIVE);
        spannableString.setSpan(new StyleSpan(Typeface.BOLD), content1_1.length(), pos, Spanned.SPAN_INCLUSIVE_INCLUSIVE);

        binding.content1Text.setText(spannableString);

        // Passes 10 times the multiple as a float, for example 20.0 when Prefs returns 2.
        binding.content3Text.setText(ResourceUtils.getFormattedString(R.string.crazy_winning_skills_content3, 10f * Prefs.getDollarRewardMultiple()));
    }
}

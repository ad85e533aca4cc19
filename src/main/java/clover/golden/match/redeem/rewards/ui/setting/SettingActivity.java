/*
 * Settings screen: initView fills the version label, makes the toolbar arrow close the screen and
 * adds the press scale effect to each row. onClick routes a tapped row by view id to a web page,
 * feedback, the analysis screen, logout or an update check, and it only fires for views whose
 * click listener is this activity.
 */
package clover.golden.match.redeem.rewards.ui.setting;

import android.content.Context;
import android.content.Intent;
import android.view.View;

import clover.golden.match.redeem.rewards.R;
import clover.golden.match.redeem.rewards.base.BaseActivity;
import clover.golden.match.redeem.rewards.base.common.constants.Links;
import clover.golden.match.redeem.rewards.base.common.helper.FeedbackHelper;
import clover.golden.match.redeem.rewards.base.common.web.WebViewActivity;
import clover.golden.match.redeem.rewards.binding.ActivitySettingBinding;
import clover.golden.match.redeem.rewards.ui.auth.provider.AuthManager;
import clover.golden.match.redeem.rewards.ui.effect.ScaleEffectHelper;
import clover.golden.match.redeem.rewards.ui.main.AnalysisAndAdvertisingActivity;
import clover.golden.match.redeem.rewards.ui.main.LoadingActivity;
import clover.golden.match.redeem.rewards.utils.ResourceUtils;
import clover.golden.match.redeem.rewards.utils.UpdateUtils;

public class SettingActivity extends BaseActivity<ActivitySettingBinding> implements View.OnClickListener {

    @Override
    protected int getLayoutId() {
        return R.layout.activity_setting;
    }

    @Override
    protected void parseExtras() {
    }

    @Override
    protected void initView() {
        initToolbar();
        // The version shown is the fixed text "1.4" formatted into the exchange_version string; it
        // is not read from package info.
        binding.tvVersion.setText(
                ResourceUtils.getFormattedString(R.string.exchange_version, "1.4"));
        
        binding.toolbar.setNavigationOnClickListener(v -> finish());

        // 应用缩放效果
        ScaleEffectHelper.applyToAll(this,
                binding.tvPrivacyPolicy,
                binding.tvTermsOfService,
                binding.tvFeedback,
                binding.tvAnalysis,
                binding.tvLogout,
                binding.clUpdate);
    }

    @Override
    public void onClick(View v) {
        // Ids are checked one by one; a click from any other view falls through and does nothing.
        if (v.getId() == R.id.tv_privacy_policy) {
            onPrivacyClicked(v);
        } else if (v.getId() == R.id.tv_terms_of_service) {
            onTermsClicked(v);
        } else if (v.getId() == R.id.tv_feedback) {
            onFeedbackClicked(v);
        } else if (v.getId() == R.id.tv_analysis) {
            startActivity(new Intent(this, AnalysisAndAdvertisingActivity.class));
        } else if (v.getId() == R.id.tv_logout) {
            onLogoutClicked(v);
        } else if (v.getId() == R.id.cl_update) {
            // Passing true makes checkUpdate show a toast when no newer version exists or when the
            // request fails.
            UpdateUtils.checkUpdate(this, true);
        }
    }
    
    private void onTermsClicked(View view) {
        // Opens the user agreement URL from Links in WebViewActivity; the privacy row does the
        // same with the privacy URL.
        WebViewActivity.start((Context) this, Links.userAgreementUrl);
    }
    
    private void onPrivacyClicked(View v) {
        WebViewActivity.start((Context) this, Links.privacyPolicyUrl);
    }
    
    private void onFeedbackClicked(View v) {
        FeedbackHelper.sendFeedback(this, getString(R.string.setting_feedback));
    }

    private void onLogoutClicked(View v) {
        // Order matters: sign out first, then open LoadingActivity, then finish so that Back
        // cannot return to this settings screen.
        AuthManager.getInstance().logOut2();
        LoadingActivity.start(this);
        finish();
    }
}

/*
 * Shows a settings screen with one switch that mirrors the stored personalised-ads preference and
 * drives the ad consent flow. Taps on the surrounding row are forwarded to the switch, so row taps
 * and switch taps both end in onCheckedChanged. Turning the switch on records consent directly.
 * Turning it off asks ConsentManager for its consent form, and the form's close callback writes
 * the chosen status back to Prefs and to the switch. initConsent builds the ConsentManager,
 * attaches both listeners and then requests consent info.
 */
package clover.golden.match.redeem.rewards.ui.main;

import android.support.v7.app.ActionBar;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.CompoundButton;

import clover.golden.match.redeem.rewards.R;
import clover.golden.match.redeem.rewards.base.BaseActivity;
import clover.golden.match.redeem.rewards.binding.AnalysisBinding;
import clover.golden.match.redeem.rewards.config2.Prefs;
import clover.golden.match.redeem.rewards.utils.Logger2;

import com.google.ads.consent.ConsentFormListener;
import com.google.ads.consent.ConsentInfoUpdateListener;
import com.google.ads.consent.ConsentInformation;
import com.google.ads.consent.ConsentStatus;

public class AnalysisAndAdvertisingActivity extends BaseActivity<AnalysisBinding> implements CompoundButton.OnCheckedChangeListener {

    /**
     * Assigned only in initConsent and null before that, yet the off branch of onCheckedChanged
     * dereferences it.
     */
    private ConsentManager consentManager;

    @Override
    protected void initView() {

        //设置返回按钮
        setupToolbar(binding.toolbar);

        // From here on, any setChecked that actually changes the state also runs onCheckedChanged,
        // so programmatic updates go through the same consent handling as user taps.
        binding.scAnalysis.setOnCheckedChangeListener(this);

        initConsent();

        binding.flAnalysis.setOnClickListener(this::onClick);

    }

    @Override
    protected void initData() {
        // If this changes the switch after the listener is attached, the matching branch runs as
        // well: a stored true on an unchecked switch records PERSONALIZED again, and a stored
        // false on a checked one opens the consent form.
        binding.scAnalysis.setChecked(Prefs.isShowGdpr());
    }

    /**
     * A null toolbar skips setSupportActionBar but still enables the up arrow on any action bar
     * the activity already has.
     */
    protected void setupToolbar(Toolbar toolbar) {
        if (toolbar != null) {
            setSupportActionBar(toolbar);
        }
        ActionBar actionBar = getSupportActionBar();
        if (null != actionBar) {
            actionBar.setDisplayHomeAsUpEnabled(true);
        }
    }


    @Override
    protected int getLayoutId() {
        return R.layout.acitivity_analysis;
    }

    /**
     * The row does not write prefs itself; it flips the switch, so the change reaches
     * onCheckedChanged exactly as a direct switch tap would.
     */
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.fl_analysis:
                if (binding.scAnalysis.isChecked()) {
                    binding.scAnalysis.setChecked(false);
                } else {
                    binding.scAnalysis.setChecked(true);
                }
                break;
        }
    }

    @Override
    public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
        switch (buttonView.getId()) {
            case R.id.sc_analysis:
                // Switching on needs no form: both the preference and the SDK consent status are
                // set straight to personalised.
                if (isChecked) {
                    //Issue the personalized ads consent status
                    Prefs.setShowGdpr(true);
                    ConsentInformation.getInstance(this).setConsentStatus(ConsentStatus.PERSONALIZED);
                } else {
                    // Switching off does not clear the preference here; it only asks for the
                    // consent form, and the outcome is applied later in onConsentFormClosed.
                    consentManager.showConsentForm(this);
                }

                break;
        }
    }


    private void initConsent() {
        consentManager = new ConsentManager();

        // set update ConsentInfo
        consentManager.setUpdateListener(new ConsentInfoUpdateListener() {
            @Override
            public void onConsentInfoUpdated(ConsentStatus consentStatus) {
                // The status is only logged, and only for requests in the EEA or of unknown
                // location; nothing is stored from this callback.
                boolean inEeaOrUnknown = ConsentManager.isInEeaOrUnknown(getApplicationContext());
                Logger2.d(TAG, "isRequestLocationInEeaOrUnknown===========" + inEeaOrUnknown);

                if (!inEeaOrUnknown) {
                    return;
                }

                Logger2.d(TAG, "onConsentInfoUpdated===========" + consentStatus);
            }

            @Override
            public void onFailedToUpdateConsentInfo(String errorDescription) {
                // User's consent status failed to update.
                Logger2.d(TAG, "onFailedToUpdateConsentInfo===========" + errorDescription);
            }
        });

        consentManager.setFormListener(new ConsentFormListener() {
            @Override
            public void onConsentFormLoaded() {
                // Consent form loaded successfully.
                Logger2.d(TAG, "onConsentFormLoaded===========");
                // The form is shown as soon as it finishes loading; when ConsentManager returns no
                // form, nothing is shown.
                if (consentManager.getForm() != null) {
                    consentManager.getForm().show();
                }
            }

            @Override
            public void onConsentFormOpened() {
                // Consent form was opened.
                Logger2.d(TAG, "onConsentFormOpened===========");
            }

            @Override
            public void onConsentFormClosed(ConsentStatus consentStatus, Boolean isUserPrefersAdFree) {
                // Consent form was closed.
                Logger2.d(TAG, "onConsentFormClosed===========" + consentStatus + isUserPrefersAdFree);

                // Example: the user unchecks the switch, the form opens and they pick
                // personalised. setChecked(true) then changes the state, so onCheckedChanged runs
                // again and sets the same preference and PERSONALIZED status a second time.
                if (consentStatus == ConsentStatus.PERSONALIZED) {
                    Prefs.setShowGdpr(true);
                    binding.scAnalysis.setChecked(true);
                }

                // Non-personalised leaves the switch unchecked as it already was, so no extra
                // callback fires. Any other status, such as UNKNOWN, changes neither Prefs nor the
                // switch, which stays off while Prefs may still hold true.
                if (consentStatus == ConsentStatus.NON_PERSONALIZED) {
                    Prefs.setShowGdpr(false);
                    binding.scAnalysis.setChecked(false);
                }
            }

            @Override
            public void onConsentFormError(String errorDescription) {
                // Consent form error.
                Logger2.d(TAG, "onConsentFormError===========" + errorDescription);
            }
        });

        // Both listeners are attached before the request goes out.
        consentManager .requestConsentInfo(this);
    }

}

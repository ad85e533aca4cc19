/*
 * Wraps the consent SDK for a caller that sets the update and form listeners first, because
 * requestConsentInfo and showConsentForm pass whichever listener is stored when they run.
 * showConsentForm builds a form with the privacy policy link and both ad options, starts loading
 * it and keeps it, so getForm returns null until showConsentForm has run.
 */
package clover.golden.match.redeem.rewards.ui.main;

import android.content.Context;

import clover.golden.match.redeem.rewards.base.common.constants.Links;

import com.google.ads.consent.ConsentForm;
import com.google.ads.consent.ConsentFormListener;
import com.google.ads.consent.ConsentInfoUpdateListener;
import com.google.ads.consent.ConsentInformation;

import java.net.MalformedURLException;
import java.net.URL;

public class ConsentManager {
    
    private static final String TAG = "clover.golden.match.redeem.rewards.ui.main.af";

    
    private ConsentFormListener formListener;
    
    private ConsentForm form;
    private ConsentInfoUpdateListener updateListener;

    public void setUpdateListener(ConsentInfoUpdateListener updateListener) {
        this.updateListener = updateListener;
    }

    public void setFormListener(ConsentFormListener formListener) {
        this.formListener = formListener;
    }

    public ConsentForm getForm() {
        return form;
    }

    /**
     * The update result reaches the caller only through the listener stored by setUpdateListener,
     * so it must be set before this call.
     */
    public void requestConsentInfo(Context context) {
        ConsentInformation.getInstance(context).requestConsentInfoUpdate(new String[]{""},
                updateListener);
    }

    /**
     * Static and reads only the SDK singleton for this context, so it can be called without an
     * instance or any listener set.
     */
    public static boolean isInEeaOrUnknown(Context context) {
        return ConsentInformation.getInstance(context).isRequestLocationInEeaOrUnknown();
    }

    public void showConsentForm(Context context) {
        URL privacyUrl = null;
        try {
            privacyUrl = new URL(Links.privacyPolicyUrl);
        } catch (MalformedURLException e) {
            e.printStackTrace();
        }
        // Each call builds a new form and replaces the stored one, so getForm returns the form
        // from the latest call.
        form = new ConsentForm.Builder(context, privacyUrl)
                .withListener(formListener)
                .withPersonalizedAdsOption()
                .withNonPersonalizedAdsOption()
                .build();
        form.load();
    }
    
}

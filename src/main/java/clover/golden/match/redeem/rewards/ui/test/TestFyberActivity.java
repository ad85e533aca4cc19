/*
 * Test screen for the Fyber offer wall. Each onResume starts the SDK and sends an offer wall
 * request and a virtual currency request, and the offer wall callback stores the returned intent
 * in pendingIntent. The floating action button launches that stored intent for a result and does
 * nothing until the callback has delivered one.
 */
package clover.golden.match.redeem.rewards.ui.test;

import android.content.Intent;
import android.os.Bundle;
import android.support.design.widget.FloatingActionButton;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.Toolbar;
import android.util.Log;
import android.view.View;

import clover.golden.match.redeem.rewards.R;

import com.fyber.Fyber;
import com.fyber.currency.VirtualCurrencyErrorResponse;
import com.fyber.currency.VirtualCurrencyResponse;
import com.fyber.requesters.OfferWallRequester;
import com.fyber.requesters.RequestCallback;
import com.fyber.requesters.RequestError;
import com.fyber.requesters.VirtualCurrencyCallback;
import com.fyber.requesters.VirtualCurrencyRequester;

import java.util.Objects;

public class TestFyberActivity extends AppCompatActivity {
    /**
     * Offer wall intent from the latest successful request; null until onAdAvailable runs.
     */
    private Intent pendingIntent;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_test_fyber);
        Toolbar toolbar = findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);

        FloatingActionButton fab = findViewById(R.id.fab);
        fab.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                launchIntent();
            }
        });
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Runs on every resume, so returning to this screen repeats the SDK start and both
        // requests.
        initFyber();

    }

    private void initFyber() {
        try {
            String appID = "YOUR_FYBER_APP_ID";
            String securityToken = "YOUR_FYBER_SECURITY_TOKEN";

            //Initialize the SDK
            Fyber.with(appID, this).withSecurityToken(securityToken).start();

            // Only availability stores anything; request errors are ignored, so pendingIntent
            // keeps any earlier intent.
            OfferWallRequester.create(new RequestCallback() {
                @Override
                public void onAdAvailable(Intent intent) {
                    pendingIntent = intent;
                }

                @Override
                public void onRequestError(RequestError result) {
                }
            }).request(this);

            VirtualCurrencyRequester.create(new VirtualCurrencyCallback() {
                @Override
                public void onSuccess(VirtualCurrencyResponse result) {
                    // Logs the coin delta of a successful currency query at error level; both
                    // failure callbacks are empty.
                    Log.e("TAG", "onSuccess: " + result.getDeltaOfCoins());
                }

                @Override
                public void onError(VirtualCurrencyErrorResponse error) {
                }

                @Override
                public void onRequestError(RequestError result) {
                }
            }).request(this);

        } catch (IllegalArgumentException e) {
            // An IllegalArgumentException from setup is logged and swallowed; requireNonNull
            // throws again if the exception carries no message.
            Log.d("TAG", Objects.requireNonNull(e.getLocalizedMessage()));
        }
    }

    protected void launchIntent() {
        if (pendingIntent != null) {
            // 8795 is the request code that the result comes back with.
            startActivityForResult(pendingIntent, 8795);
        }
    }
}

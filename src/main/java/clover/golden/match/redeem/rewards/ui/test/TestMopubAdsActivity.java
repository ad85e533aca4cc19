/*
 * Test screen with load and show buttons for interstitial and rewarded ads. All four buttons share
 * this activity as their listener and are routed by id in onClick. Pressing a load button only
 * writes a fixed status string into its text view.
 */
package clover.golden.match.redeem.rewards.ui.test;

import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.widget.TextView;

import clover.golden.match.redeem.rewards.R;

public class TestMopubAdsActivity extends AppCompatActivity implements View.OnClickListener {

    private TextView inLoadTv , reLoadTv;
    /**
     * Fixed status texts written to the interstitial and rewarded load labels.
     */
    private String interstitialLoadingText="开始加载插屏广告";
    private String rewardedLoadingText="开始加载激励视频广告";

    /**
     * Holds the first instance created; later instances do not replace it, and nothing in this
     * class clears it.
     */
    private static TestMopubAdsActivity instance;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_test_mopub_ads);
        if (instance == null) {
            instance = this;
        }
        findViewById(R.id.ad_in_load_btn).setOnClickListener(this);
        findViewById(R.id.ad_in_show_btn).setOnClickListener(this);
        findViewById(R.id.ad_re_load_btn).setOnClickListener(this);
        findViewById(R.id.ad_re_show_btn).setOnClickListener(this);
        // Labels are looked up once here, and onClick writes to them only after this has run.
        inLoadTv = (TextView) findViewById(R.id.ad_in_load_tv);
        reLoadTv = (TextView) findViewById(R.id.ad_re_load_tv);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()){
            case R.id.ad_in_load_btn:
                setInLoadText();
                break;
            case R.id.ad_in_show_btn:
                checkInterstitialState();
                break;
            case R.id.ad_re_load_btn:
                setReLoadText();
                break;
            case R.id.ad_re_show_btn:

                break;
        }
    }

    private void setInLoadText(){
      inLoadTv.setText(interstitialLoadingText);
    }


    private void checkInterstitialState(){
        if(!isDestroyed()&&!isFinishing()){
        }


    }

    private void setReLoadText(){
        reLoadTv.setText(rewardedLoadingText);
    }
}

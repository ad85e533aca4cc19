/*
 * Hosts one exchange fragment, chosen by an int type passed in the launch intent: 1 loads the
 * rewards list and any other non-zero value loads the cash list. The toolbar totals are re-read
 * from Prefs on every resume. The screen closes when the EVENT_BACK_MAIN message arrives.
 */
package clover.golden.match.redeem.rewards.ui.exchange;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.view.View;

import clover.golden.match.redeem.rewards.R;
import clover.golden.match.redeem.rewards.base.BaseActivity;
import clover.golden.match.redeem.rewards.binding.ExchangeBinding;
import clover.golden.match.redeem.rewards.config2.Prefs;
import clover.golden.match.redeem.rewards.ui.cashcrazy.helper.CashCrazyData;
import clover.golden.match.redeem.rewards.utils.MoneyFormatter;

import org.greenrobot.eventbus.Subscribe;

public class ExchangeActivity extends BaseActivity<ExchangeBinding> {

    public static void start(Context context, int type) {
        final Intent starter = new Intent(context, ExchangeActivity.class);
        if (!(context instanceof Activity)) {
            starter.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        // Despite the key name, a plain int is stored here, and initView reads it back with getInt
        // under the same key.
        starter.putExtra("EXTRA_BUNDLE", type);
        context.startActivity(starter);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_exchange;
    }

    @Override
    protected void initData() {

    }

    @Override
    protected void initView() {
        initStatusBar();
        final Intent intent = getIntent();
        if (intent != null) {
            final Bundle extras = intent.getExtras();
            if (extras != null) {
                // A missing type reads as 0 and closes the screen at once. An intent with no
                // extras loads no fragment but still sets up the toolbar.
                int type = extras.getInt("EXTRA_BUNDLE", 0);
                if (type == 0) {
                    finish();
                    return;
                }
                // Only 1 selects the rewards fragment; 2 and any other non-zero value load the
                // cash fragment.
                loadRootFragment(R.id.fragment, type == 1 ? new ExchangeRewardsFragment() : new ExchangeCashFragment());
            }
        }
        // The return above means a closing screen skips all of this toolbar setup.
        binding.toolbar.getRoot().setBackgroundColor(Color.parseColor("#f8a424"));
        binding.toolbar.back.setOnClickListener(view -> finish());
        binding.toolbar.back.setVisibility(View.VISIBLE);
        binding.toolbar.actionButton.setVisibility(View.GONE);
        binding.cashCrazyEntry.setOnClickListener(this::onCashClick);
    }

    private void onCashClick(View view) {
        CashCrazyData.openCashCrazy(this);
    }

    private void bindBalance() {
        // 总额度
        binding.toolbar.moneyText.setText(MoneyFormatter.formatMoney(Prefs.getTotalMoneyValue()));
        // 总金币
        binding.toolbar.coinText.setText(MoneyFormatter.formatInt(Prefs.getTotalCoinValue()));
    }

    @Override
    public void onResume() {
        super.onResume();
        // Refreshing the balance on resume shows totals that changed while another screen, such as
        // the apply form, was on top.
        bindBalance();
    }

    /**
     * Receives bus string messages; anything other than EVENT_BACK_MAIN goes to the base class
     * handler.
     */
    @Subscribe
    @Override
    public void onMessageEvent(String message) {
        switch (message) {
            case "EVENT_BACK_MAIN":
                finish();
                break;
            default:
                super.onMessageEvent(message);
                break;
        }
    }
}

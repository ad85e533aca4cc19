/*
 * Collects a payout email, typed twice, for either a cash-out (formType 1, PayPal) or a reward
 * redemption (formType 2). The form values come from the nested bundle that start() builds and
 * parseExtras() reads. bindFormLabels() then picks the labels for the type. The text watchers keep
 * the submit button enabled only while both fields hold text. On submit, both emails must match
 * the regex and be identical before the presenter is called. Its answer arrives in showRecords,
 * which closes the screen on code 200.
 */
package clover.golden.match.redeem.rewards.ui.exchange;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.support.constraint.ConstraintLayout;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.Toast;

import clover.golden.match.redeem.rewards.MoneyApplication;
import clover.golden.match.redeem.rewards.R;
import clover.golden.match.redeem.rewards.base.BaseMvpActivity;
import clover.golden.match.redeem.rewards.base.MvpContract;
import clover.golden.match.redeem.rewards.base.NetworkErrorDialog;
import clover.golden.match.redeem.rewards.binding.ExchangeApplyBinding;
import clover.golden.match.redeem.rewards.config2.Prefs;
import clover.golden.match.redeem.rewards.network.model.BaseResponse2;
import clover.golden.match.redeem.rewards.network.model.WithRewardResponse;
import clover.golden.match.redeem.rewards.statistical.StatisticalManager;
import clover.golden.match.redeem.rewards.ui.exchange.util.ExchangeChannelMapper;
import clover.golden.match.redeem.rewards.ui.exchange.contract.ExchangeContract;
import clover.golden.match.redeem.rewards.ui.exchange.presenter.CashWithdrawPresenter;
import clover.golden.match.redeem.rewards.utils.DensityUtils;
import clover.golden.match.redeem.rewards.utils.MoneyFormatter;
import clover.golden.match.redeem.rewards.utils.ResourceUtils;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class ApplyExchangeActivity extends BaseMvpActivity implements ExchangeContract.ExchangeListView {

    /**
     * These four fields start at 0 or null and keep those values if the launch bundle is missing,
     * because parseExtras swallows the failure.
     */
    private int formType; // 1: cash 2: reward
    private double formValue; // value 现金值
    private int formCoin; // coin 金币值
    private String formCoinType; // coin 金币称

    /**
     * onSubmitClick casts the presenter to ExchangeSubmitView, so newPresenter must keep returning
     * that type.
     */
    @Override
    protected MvpContract.MvpPresenter createPresenter() {
        return newPresenter();
    }

    public static void start(Context context, int formType, double formValue, int formCoin, String formCoinType) {
        final Intent starter = new Intent(context, ApplyExchangeActivity.class);
        // A context that is not an Activity cannot start an activity without
        // FLAG_ACTIVITY_NEW_TASK.
        if (!(context instanceof Activity)) {
            starter.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        // The values travel inside a nested bundle under EXTRA_BUNDLE, and parseExtras reads the
        // same key names, so the two places must change together.
        final Bundle bundle = new Bundle();
        bundle.putInt("extra_form_type", formType);
        bundle.putDouble("extra_form_value", formValue);
        bundle.putInt("extra_form_coin", formCoin);
        bundle.putString("extra_form_coin_type", formCoinType);
        starter.putExtra("EXTRA_BUNDLE", bundle);
        context.startActivity(starter);
    }

    @Override
    public Context getContext2() {
        return this;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_exchange_apply;
    }

    protected ExchangeContract.ExchangeSubmitView newPresenter() {
        return new CashWithdrawPresenter();
    }

    @Override
    protected void parseExtras() {
        super.parseExtras();
        // If the bundle is absent, getBundleExtra returns null and the first getInt throws. The
        // catch leaves formType at 0, so bindFormLabels then fills neither form variant.
        try {
            final Bundle bundle = getIntent().getBundleExtra("EXTRA_BUNDLE");
            formType = bundle.getInt("extra_form_type");
            formValue = bundle.getDouble("extra_form_value");
            formCoin = bundle.getInt("extra_form_coin");
            formCoinType = bundle.getString("extra_form_coin_type");
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    protected void initView() {
        initStatusBar();
        // The show event is sent only for reward redemptions; cash-outs send none here.
        if (formType == 2) {
            StatisticalManager.getInstance().sendAllEvent(MoneyApplication.getInstance(), "rewards_redeembutton_show");
        }
        ((ExchangeApplyBinding) binding).toolbar.back.setOnClickListener(view -> finish());
        // 总额度
        ((ExchangeApplyBinding) binding).toolbar.moneyText.setText(MoneyFormatter.formatMoney(Prefs.getTotalMoneyValue()));
        // 总金币
        ((ExchangeApplyBinding) binding).toolbar.coinText.setText(MoneyFormatter.formatInt(Prefs.getTotalCoinValue()));
        ((ExchangeApplyBinding) binding).toolbar.getRoot().setBackgroundColor(Color.parseColor("#f8a424"));
        ((ExchangeApplyBinding) binding).toolbar.actionButton.setVisibility(View.GONE);
        ((ExchangeApplyBinding) binding).toolbar.back.setVisibility(View.VISIBLE);
        ((ExchangeApplyBinding) binding).toolbar.back.setEnabled(true);
        bindFormLabels();
        ((ExchangeApplyBinding) binding).emailInput.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                ((ExchangeApplyBinding) binding).emailClear.setVisibility(TextUtils.isEmpty(s.toString()) ? View.INVISIBLE : View.VISIBLE);
                // Each watcher passes its own new text together with the other field's current
                // text, so the check always covers both fields whichever one changed.
                updateSubmitState(s.toString(), ((ExchangeApplyBinding) binding).confirmEmailInput.getText().toString());
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });
        ((ExchangeApplyBinding) binding).confirmEmailInput.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                ((ExchangeApplyBinding) binding).confirmEmailClear.setVisibility(TextUtils.isEmpty(s) ? View.INVISIBLE : View.VISIBLE);
                updateSubmitState(s.toString(), ((ExchangeApplyBinding) binding).emailInput.getText().toString());
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });
        ((ExchangeApplyBinding) binding).emailClear.setOnClickListener(view -> ((ExchangeApplyBinding) binding).emailInput.getText().clear());
        ((ExchangeApplyBinding) binding).confirmEmailClear.setOnClickListener(view -> ((ExchangeApplyBinding) binding).confirmEmailInput.getText().clear());
        ((ExchangeApplyBinding) binding).submitButton.setOnClickListener(this::onSubmitClick);
    }

    /**
     * Every edit first clears the error look, then enables submit only if neither field is empty;
     * the format check waits until submit.
     */
    private void updateSubmitState(String account1, String account2) {
        ((ExchangeApplyBinding) binding).errorText.setVisibility(View.INVISIBLE);
        ((ExchangeApplyBinding) binding).inputContainer.setBackgroundResource(R.drawable.redeem_edit_bg);
        if (TextUtils.isEmpty(account1) || TextUtils.isEmpty(account2)) {
            ((ExchangeApplyBinding) binding).submitButton.setEnabled(false);
        } else {
            ((ExchangeApplyBinding) binding).submitButton.setEnabled(true);
        }
    }

    private void onSubmitClick(View view) {
        if (formType == 2) {
            StatisticalManager.getInstance().sendAllEvent(MoneyApplication.getInstance(), "rewards_redeembutton_click");
        }
        final String account1 = ((ExchangeApplyBinding) binding).emailInput.getText().toString();
        final String account2 = ((ExchangeApplyBinding) binding).confirmEmailInput.getText().toString();
        final boolean valid1 = isValidEmail(account1);
        final boolean valid2 = isValidEmail(account2);
        // Clearing the fields triggers the text watchers, which hide the error and reset the
        // background. The error state is therefore applied after the clears, or it would be wiped
        // straight away. The clears also disable submit.
        if (!valid1 || !valid2) {
            ((ExchangeApplyBinding) binding).emailInput.getText().clear();
            ((ExchangeApplyBinding) binding).confirmEmailInput.getText().clear();
            ((ExchangeApplyBinding) binding).inputContainer.setBackgroundResource(R.drawable.redeem_edit_error_bg);
            ((ExchangeApplyBinding) binding).errorText.setText(R.string.email_format_error);
            ((ExchangeApplyBinding) binding).errorText.setVisibility(View.VISIBLE);
        } else {
            // The comparison is exact and case-sensitive. On a mismatch only the confirmation
            // field is cleared, and the channel id sent with the request is derived from
            // formCoinType.
            if (TextUtils.equals(account1, account2)) {
                ((ExchangeContract.ExchangeSubmitView) presenter).onSubmit(formType, account1, formValue, formCoin, ExchangeChannelMapper.toChannelId(formCoinType));
            } else {
                ((ExchangeApplyBinding) binding).confirmEmailInput.getText().clear();
                ((ExchangeApplyBinding) binding).inputContainer.setBackgroundResource(R.drawable.redeem_edit_error_bg);
                ((ExchangeApplyBinding) binding).errorText.setText(R.string.email_unidentical);
                ((ExchangeApplyBinding) binding).errorText.setVisibility(View.VISIBLE);
            }
        }
    }

    @Override
    public void showRecords(BaseResponse2<WithRewardResponse> response) {
        // Any code other than 200 shows the server message and keeps the form open for another
        // try.
        if (response.getCode() != 200) {
            Toast.makeText(this, response.getMessage(), Toast.LENGTH_SHORT).show();
        } else {
            trackSuccess();
            finish();
        }
    }

    private void trackSuccess() {
        // Only types 1 and 2 produce a success event; any other value sends nothing.
        if (formType == 1) {
            StatisticalManager.getInstance().sendAllEvent(MoneyApplication.getInstance(), "cash_success");
        }
        if (formType == 2) {
            StatisticalManager.getInstance().sendAllEvent(MoneyApplication.getInstance(), "rewards_success");
        }
    }

    /**
     * Shows the network error dialog immediately through showNow and logs that it was shown.
     */
    @Override
    public void showEmpty() {
        final NetworkErrorDialog dialog = NetworkErrorDialog.newInstance(getSupportFragmentManager());
        StatisticalManager.getInstance().sendAllEvent(this.getApplicationContext(), "slots_result_network_show");
        dialog.showNow();
    }

    /**
     * The empty, loading and hide callbacks are required by the view contract but do nothing on
     * this screen.
     */
    @Override
    public void hideEmpty() {
    }

    @Override
    public void showLoading() {
    }

    @Override
    public void hideLoading() {
    }

    /**
     * Null and empty input are rejected before the regex is compiled, which happens again on every
     * call.
     */
    public static boolean isValidEmail(String email) {
        if ((email == null) || ("".equals(email))) {
            return false;
        }
        final String regex = "\\w+([-+.]\\w+)*@\\w+([-.]\\w+)*\\.\\w+([-.]\\w+)*"; // 正则表达式
        final Pattern p = Pattern.compile(regex);
        final Matcher matcher = p.matcher(email);
        return matcher.matches();
    }

    private void bindFormLabels() {
        try {
            if (formType == 1) {
                ((ExchangeApplyBinding) binding).inputTitle.setText(ResourceUtils.getFormattedString(R.string.input_your, "Paypal"));
                ((ExchangeApplyBinding) binding).channelText.setText(ExchangeChannelMapper.toChannelName(1));
                // A whole amount loses its decimal: 10.0 gives "10.0", split[1] is "0", and the
                // label shows "10". For 10.5 split[1] is "5", so "10.5" is kept. Text such as
                // "1.0E7" makes parseInt throw, and the raw string is then shown.
                String values = String.valueOf(formValue);
                try {
                    if (values.contains(".")) {
                        final String[] split = values.split("\\.");
                        final int value = Integer.parseInt(split[1]);
                        if (value == 0) {
                            values = String.valueOf((int) Float.parseFloat(values));
                        }
                    } else {
                        values = String.valueOf((int) Float.parseFloat(values));
                    }
                } catch (NumberFormatException e) {
                    e.printStackTrace();
                }
                String sub = ResourceUtils.getString(R.string.cash_out) + " $" + values;
                ((ExchangeApplyBinding) binding).cashOutText.setText(sub);
                ((ExchangeApplyBinding) binding).cashOutText.setVisibility(View.VISIBLE);
                // Only the cash form moves the channel label down by 20 dp, to make room for the
                // cash-out line that is shown above it.
                final ConstraintLayout.LayoutParams params = (ConstraintLayout.LayoutParams) ((ExchangeApplyBinding) binding).channelText.getLayoutParams();
                params.topMargin = DensityUtils.dpToPx(20);
                ((ExchangeApplyBinding) binding).channelText.setLayoutParams(params);
                ((ExchangeApplyBinding) binding).emailInput.setHint(R.string.pay_contact_email);
                ((ExchangeApplyBinding) binding).confirmEmailInput.setHint(R.string.pay_confirm_contact_email);
                ((ExchangeApplyBinding) binding).emailIcon.setImageResource(R.mipmap.ic_exchange_paypal);
                ((ExchangeApplyBinding) binding).confirmEmailIcon.setImageResource(R.mipmap.ic_exchange_paypal);
                ((ExchangeApplyBinding) binding).submitButton.setText(R.string.cash_out);
                ((ExchangeApplyBinding) binding).content1.setText(R.string.cash_content_1);
                ((ExchangeApplyBinding) binding).content2.setText(R.string.cash_content_2);
                ((ExchangeApplyBinding) binding).content3.setText(getString(R.string.cash_content_3, "support@mail.example"));
                ((ExchangeApplyBinding) binding).content4.setVisibility(View.GONE);
            }
            // The reward form shows formValue through a format string with the coin name appended,
            // and it leaves the submit text and content4 visibility as the layout defines them.
            if (formType == 2) {
                ((ExchangeApplyBinding) binding).inputTitle.setText(ResourceUtils.getFormattedString(R.string.input_your, "Email"));
                String sub = ResourceUtils.getFormattedString(R.string.exchange_cash_start, formValue) + " " + formCoinType;
                ((ExchangeApplyBinding) binding).channelText.setText(sub);
                ((ExchangeApplyBinding) binding).emailInput.setHint(R.string.contact_email);
                ((ExchangeApplyBinding) binding).confirmEmailInput.setHint(R.string.confirm_contact_email);
                ((ExchangeApplyBinding) binding).emailIcon.setImageResource(R.mipmap.ic_exchange_email);
                ((ExchangeApplyBinding) binding).confirmEmailIcon.setImageResource(R.mipmap.ic_exchange_email);
                ((ExchangeApplyBinding) binding).content1.setText(ResourceUtils.getFormattedString(R.string.redeem_content_1, formCoinType));
                ((ExchangeApplyBinding) binding).content2.setText(ResourceUtils.getFormattedString(R.string.redeem_content_2, formCoinType, formCoinType));
                ((ExchangeApplyBinding) binding).content3.setText(R.string.redeem_content_3);
                ((ExchangeApplyBinding) binding).content4.setText(getString(R.string.redeem_content_4, "support@mail.example"));
            }
        } catch (Exception e) {
            // A failure part way through leaves the remaining labels at their layout defaults
            // rather than crashing the screen.
            e.printStackTrace();
        }
    }

}

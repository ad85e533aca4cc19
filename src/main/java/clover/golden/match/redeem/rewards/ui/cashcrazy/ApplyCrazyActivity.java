/*
 * Shows one of three cash-out screens, picked by the form type passed to start(): 0 is an email
 * form, 1 is a pending screen and 2 is a success screen. The form checks that both emails are well
 * formed and match, then hands the email and ctid to the presenter. The presenter reports back
 * through the view callbacks. A successful showWithdrawals() reuses the pending screen, while an
 * error code only shows a toast. Leaving the pending or success screen posts an event on the
 * default EventBus.
 */
package clover.golden.match.redeem.rewards.ui.cashcrazy;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.Toast;

import clover.golden.match.redeem.rewards.MoneyApplication;
import clover.golden.match.redeem.rewards.R;
import clover.golden.match.redeem.rewards.config2.Prefs;
import clover.golden.match.redeem.rewards.config2.UserStore;
import clover.golden.match.redeem.rewards.base.BaseMvpActivity;
import clover.golden.match.redeem.rewards.base.MvpContract;
import clover.golden.match.redeem.rewards.base.NetworkErrorDialog;
import clover.golden.match.redeem.rewards.base.common.helper.AppNavigator;
import clover.golden.match.redeem.rewards.binding.ActivityApplyCrazyBinding;
import clover.golden.match.redeem.rewards.network.model.CashWithdrawResponse;
import clover.golden.match.redeem.rewards.statistical.StatisticalManager;
import clover.golden.match.redeem.rewards.ui.cashcrazy.contract.WithdrawContract;
import clover.golden.match.redeem.rewards.ui.cashcrazy.presenter.CashCrazyWithdrawPresenter;
import clover.golden.match.redeem.rewards.utils.ResourceUtils;

import org.greenrobot.eventbus.EventBus;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;
import java.util.TimeZone;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * The same binding holds all three layouts, so each show method only makes its own layout visible.
 * Timestamps are Unix seconds, and dateFormat renders them in UTC.
 */
public class ApplyCrazyActivity extends BaseMvpActivity implements WithdrawContract.WithdrawView {

  private static final String EXTRA_FORM_TYPE = "extra_form_type";
  private static final String EXTRA_CREATE_VALUE = "extra_create_value";
  private static final String EXTRA_FINISH_VALUE = "extra_finish_value";
  private static final String EXTRA_CTID = "EXTRA_CTID_VALUE";
  private static final String EVENT_EXTRA_BUNDLE = "EXTRA_BUNDLE";
  /**
   * Formats hour and minute followed by month/day/year, using the device locale's digits. onCreate
   * switches it to UTC.
   */
  private SimpleDateFormat dateFormat = new SimpleDateFormat("HH:mm MM/dd/yyyy", Locale.getDefault());

  private int ctid;
  private Date date = new Date();
  private long createTime;
  private int formType;
  private long finishTime;

  /**
   * Packs all four values into one nested Bundle, which parseExtras() unpacks. Android requires
   * FLAG_ACTIVITY_NEW_TASK when starting an activity from a context that is not an activity, such
   * as the application context.
   */
  public static void start(Context context, int formType, long createTime, long finishTime, int ctid) {
    Intent in = new Intent(context, ApplyCrazyActivity.class);
    if (!(context instanceof Activity)) {
      in.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
    }
    Bundle bundle = new Bundle();
    bundle.putInt(EXTRA_FORM_TYPE, formType);
    bundle.putLong(EXTRA_CREATE_VALUE, createTime);
    bundle.putLong(EXTRA_FINISH_VALUE, finishTime);
    bundle.putInt(EXTRA_CTID, ctid);

    in.putExtra(EVENT_EXTRA_BUNDLE, bundle);
    context.startActivity(in);
  }

  @Override
  protected MvpContract.MvpPresenter createPresenter() {
    return newApplyPresenter();
  }

  protected WithdrawContract.WithdrawPresenter newApplyPresenter() {
    return new CashCrazyWithdrawPresenter();
  }

  @Override
  protected int getLayoutId() {
    return R.layout.activity_crazy_apply;
  }

  @Override
  protected void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    // Pins formatting to UTC, so a given second count shows the same clock time on every device.
    dateFormat.setTimeZone(TimeZone.getTimeZone("UTC"));
  }

  @Override
  protected void parseExtras() {
    super.parseExtras();
    // If the activity was launched without the nested bundle, getBundleExtra returns null and the
    // first getInt throws. The exception is caught, so every field keeps 0 and initView() shows
    // the email form.
    try {
      Bundle bundle = getIntent().getBundleExtra(EVENT_EXTRA_BUNDLE);
      formType = bundle.getInt(EXTRA_FORM_TYPE);
      createTime = bundle.getLong(EXTRA_CREATE_VALUE);
      finishTime = bundle.getLong(EXTRA_FINISH_VALUE);
      ctid = bundle.getInt(EXTRA_CTID);
    } catch (Exception e) {
      e.printStackTrace();
    }
  }

  @Override
  protected void initView() {
    initStatusBar();
    ((ActivityApplyCrazyBinding) binding).ivBack.setOnClickListener(view -> finish());
    // Any form type other than 0, 1 or 2 matches no case, so only the back button gets wired.
    switch (formType) {
      case 0:
        showRedeemForm();
        break;
      case 1:
        showCashOutWaiting();
        break;
      case 2:
        showCashOutSuccess();
        break;
    }
  }

  private void showCashOutSuccess() {
    StatisticalManager.getInstance().sendAllEvent(MoneyApplication.getInstance(), "share_cashout_success");
    ((ActivityApplyCrazyBinding) binding).layoutSuccess.getRoot().setVisibility(View.VISIBLE);
    // finishTime is in seconds and Date needs milliseconds; for example, 90 becomes 90000.
    date.setTime(finishTime * 1000L);
    // The amount is ten times the dollar reward multiple, concatenated as a floating-point value,
    // so a multiple of 1 prints "$10.0".
    String title = ResourceUtils.getString(R.string.success_cash_out) + " $" + Prefs.getDollarRewardMultiple() * 10.0F;
    ((ActivityApplyCrazyBinding) binding).layoutSuccess.tvTitle.setText(title);
    ((ActivityApplyCrazyBinding) binding).layoutSuccess.tvTime.setText(dateFormat.format(date));
    // Stores this ctid in the user store as a completed cash-out.
    UserStore.addCrazyCtId(String.valueOf(ctid));
    ((ActivityApplyCrazyBinding) binding).layoutSuccess.btnShare.setOnClickListener(this::onShareClick);
    ((ActivityApplyCrazyBinding) binding).layoutSuccess.btnConfirm.setOnClickListener(view -> {
      // Confirm returns to the gift page, posts the success event, and only then closes this
      // screen.
      startActivity(new Intent(this, CashCrazyFirstActivity.class));
      EventBus.getDefault().post("EVENT_CRAZY_APPLY_SEND_SUCCESS");
      finish();
    });
  }

  private void showCashOutWaiting() {
    StatisticalManager.getInstance().sendAllEvent(MoneyApplication.getInstance(), "share_cashout_waiting");
    ((ActivityApplyCrazyBinding) binding).layoutForm.getRoot().setVisibility(View.INVISIBLE);
    ((ActivityApplyCrazyBinding) binding).layoutWaiting.getRoot().setVisibility(View.VISIBLE);
    // createTime comes either from the launch extras or from the server's apply timestamp in
    // showWithdrawals(); both are read as seconds.
    date.setTime(createTime * 1000L);
    String title = ResourceUtils.getString(R.string.cash_out) + " $" + Prefs.getDollarRewardMultiple() * 10.0F;
    ((ActivityApplyCrazyBinding) binding).layoutWaiting.btnShare.setOnClickListener(this::onShareClick);
    ((ActivityApplyCrazyBinding) binding).layoutWaiting.tvTitle.setText(title);
    ((ActivityApplyCrazyBinding) binding).layoutWaiting.tvTime.setText(dateFormat.format(date));
    ((ActivityApplyCrazyBinding) binding).layoutWaiting.btnConfirm.setOnClickListener(view -> {
      EventBus.getDefault().post("EVENT_CRAZY_APPLY_SEND_SUCCESS");
      finish();
    });
  }

  /**
   * Both text watchers feed updateSubmitState(), which enables submit only when neither field is
   * empty. Each clear icon is visible only while its field has text.
   */
  private void showRedeemForm() {
    ((ActivityApplyCrazyBinding) binding).layoutForm.getRoot().setVisibility(View.VISIBLE);
    ((ActivityApplyCrazyBinding) binding).layoutForm.etEmail.addTextChangedListener(new TextWatcher() {
      @Override
      public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {
      }

      @Override
      public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {
        ((ActivityApplyCrazyBinding) binding).layoutForm.ivClearEmail
            .setVisibility(TextUtils.isEmpty(charSequence.toString()) ? View.INVISIBLE : View.VISIBLE);
        // Argument order does not matter here, because updateSubmitState() only tests both strings
        // for emptiness.
        updateSubmitState(charSequence.toString(),
            ((ActivityApplyCrazyBinding) binding).layoutForm.etEmailConfirm.getText().toString());
      }

      @Override
      public void afterTextChanged(Editable editable) {
      }
    });
    ((ActivityApplyCrazyBinding) binding).layoutForm.etEmailConfirm.addTextChangedListener(new TextWatcher() {
      @Override
      public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {
      }

      @Override
      public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {
        ((ActivityApplyCrazyBinding) binding).layoutForm.ivClearEmailConfirm
            .setVisibility(TextUtils.isEmpty(charSequence) ? View.INVISIBLE : View.VISIBLE);
        updateSubmitState(charSequence.toString(),
            ((ActivityApplyCrazyBinding) binding).layoutForm.etEmail.getText().toString());
      }

      @Override
      public void afterTextChanged(Editable editable) {
      }
    });

    ((ActivityApplyCrazyBinding) binding).layoutForm.ivClearEmail
        .setOnClickListener(view -> ((ActivityApplyCrazyBinding) binding).layoutForm.etEmail.getText().clear());
    ((ActivityApplyCrazyBinding) binding).layoutForm.ivClearEmailConfirm
        .setOnClickListener(view -> ((ActivityApplyCrazyBinding) binding).layoutForm.etEmailConfirm.getText().clear());
    ((ActivityApplyCrazyBinding) binding).layoutForm.btnSubmit.setOnClickListener(this::onSubmitClick);
    ((ActivityApplyCrazyBinding) binding).layoutForm.tvContent
        .setText(getString(R.string.cash_content_3, "redeem@support.example"));
    // This title has no space before "$", unlike the other two screens.
    String title = ResourceUtils.getString(R.string.cash_out) + "$" + Prefs.getDollarRewardMultiple() * 10.0F;
    ((ActivityApplyCrazyBinding) binding).layoutForm.tvTitle.setText(title);
  }

  /**
   * Runs on every edit of either field, so an error shown by onSubmitClick() lasts only until the
   * next keystroke or clear.
   */
  private void updateSubmitState(String email, String emailConfirm) {
    // 每次文本变化时隐藏错误提示
    ((ActivityApplyCrazyBinding) binding).layoutForm.tvError.setVisibility(View.INVISIBLE);
    ((ActivityApplyCrazyBinding) binding).layoutForm.layoutEdit.setBackgroundResource(R.drawable.redeem_edit_bg);

    // Submit is enabled as soon as both fields are non-empty. Format and equality are checked only
    // on click.
    if (TextUtils.isEmpty(email) || TextUtils.isEmpty(emailConfirm)) {
      ((ActivityApplyCrazyBinding) binding).layoutForm.btnSubmit.setEnabled(false);
    } else {
      ((ActivityApplyCrazyBinding) binding).layoutForm.btnSubmit.setEnabled(true);
    }
  }

  private void onShareClick(View v) {
    AppNavigator.openFacebookGroup(this);
  }

  /**
   * The submit button is wired only by showRedeemForm(), which runs only for form type 0.
   */
  private void onSubmitClick(View v) {
    if (formType == 0) {
      StatisticalManager.getInstance().sendAllEvent(MoneyApplication.getInstance(), "rewards_redeembutton_click");
    }
    String email = ((ActivityApplyCrazyBinding) binding).layoutForm.etEmail.getText().toString();
    String emailConfirm = ((ActivityApplyCrazyBinding) binding).layoutForm.etEmailConfirm.getText().toString();
    // Both entries must pass the format check before they are compared, so a typo in either field
    // is reported as a format error, not as a mismatch.
    boolean emailIsFormatTrue = isValidEmail(email);
    boolean emailConfirmIsFormatTrue = isValidEmail(emailConfirm);
    if (emailIsFormatTrue && emailConfirmIsFormatTrue) {
      // TextUtils.equals compares exactly, so letter case must match too.
      if (TextUtils.equals(email, emailConfirm)) {
        ((WithdrawContract.WithdrawPresenter) presenter).showAmount(email, ctid);
      } else {
        ((ActivityApplyCrazyBinding) binding).layoutForm.etEmailConfirm.getText().clear();
        ((ActivityApplyCrazyBinding) binding).layoutForm.layoutEdit
            .setBackgroundResource(R.drawable.redeem_edit_error_bg);
        ((ActivityApplyCrazyBinding) binding).layoutForm.tvError.setText(R.string.email_unidentical);
        ((ActivityApplyCrazyBinding) binding).layoutForm.tvError.setVisibility(View.VISIBLE);
      }
    } else {
      ((ActivityApplyCrazyBinding) binding).layoutForm.etEmail.getText().clear();
      ((ActivityApplyCrazyBinding) binding).layoutForm.etEmailConfirm.getText().clear();
      ((ActivityApplyCrazyBinding) binding).layoutForm.layoutEdit
          .setBackgroundResource(R.drawable.redeem_edit_error_bg);
      ((ActivityApplyCrazyBinding) binding).layoutForm.tvError.setText(R.string.email_format_error);
      ((ActivityApplyCrazyBinding) binding).layoutForm.tvError.setVisibility(View.VISIBLE);
    }
  }

  @Override
  public void showLoading() {
    // empty
  }

  @Override
  public void showError() {
    // empty
  }

  @Override
  public void showEmptyState() {
    // Called by the presenter when the request yields nothing. It logs an event and shows the
    // network error dialog right away.
    NetworkErrorDialog dialog = NetworkErrorDialog.newInstance(getSupportFragmentManager());
    StatisticalManager.getInstance().sendAllEvent(getApplicationContext(), "slots_result_network_show");
    dialog.showNow();
  }

  @Override
  public void showContent() {
    // empty
  }

  @Override
  public void showWithdrawals(CashWithdrawResponse response) {
    // Any code other than 200 only shows the server's message, and the form stays open for another
    // try.
    if (response.getCode() != 200) {
      Toast.makeText(this, response.getMessage(), Toast.LENGTH_SHORT).show();
    } else {
      // The server's apply timestamp replaces the launch value, so the pending screen shows when
      // this request was accepted.
      createTime = response.getApplyTs();
      EventBus.getDefault().post("EVENT_CRAZY_APPLY_SEND_SUCCESS");
      showCashOutWaiting();
    }
  }

  @Override
  public Context getContext2() {
    return this;
  }

  public static boolean isValidEmail(String email) {
    if (email == null || "".equals(email)) {
      return false;
    } else {
      String regex = "\\w+([-+.]\\w+)*@\\w+([-.]\\w+)*\\.\\w+([-.]\\w+)*";
      Pattern pattern = Pattern.compile(regex);
      Matcher matcher = pattern.matcher(email);
      // matches() must cover the whole string, not just find a substring.
      return matcher.matches();
    }
  }
}

/*
 * Drives the cash-crazy screens under Robolectric against the local server held by the
 * LocalServerRule field, and signs the app's own user in as a guest before every test. The helpers
 * play the other side of a round: call sends a raw POST as another client, friend signs a second
 * account in and keeps its session cookie, and enterCode redeems an invite code as that friend.
 * bindingOf and page reach into the inflated layouts, so each test can click buttons and read
 * adapters as a user would. Each test follows the same order: server-side setup, then building an
 * activity, then clicks, then awaits on visible state.
 */
package clover.golden.match.redeem.rewards.ui.cashcrazy;

import android.app.Activity;
import android.app.Application;
import android.os.Bundle;
import android.content.Intent;
import android.databinding.DataBindingUtil;
import android.databinding.ViewDataBinding;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.time.Duration;

import clover.golden.match.redeem.rewards.LocalServerRule;
import clover.golden.match.redeem.rewards.R;
import clover.golden.match.redeem.rewards.binding.ActivityApplyCrazyBinding;
import clover.golden.match.redeem.rewards.binding.ActivityCashCrazyFirstBinding;
import clover.golden.match.redeem.rewards.binding.CrazyInviteDialogBinding;
import clover.golden.match.redeem.rewards.binding.FragmentAssistBinding;
import clover.golden.match.redeem.rewards.binding.FragmentWithdrawalBinding;
import clover.golden.match.redeem.rewards.binding.InviteCodeDialogBinding;
import clover.golden.match.redeem.rewards.config2.Prefs;
import clover.golden.match.redeem.rewards.config2.UserStore;
import clover.golden.match.redeem.rewards.network.model.CashInviteeListResponse;
import clover.golden.match.redeem.rewards.network.model.CashOpenResponse;
import clover.golden.match.redeem.rewards.network.model.WithdrawRecord;
import clover.golden.match.redeem.rewards.ui.TransparentActivity;
import clover.golden.match.redeem.rewards.ui.auth.provider.AuthManager;
import clover.golden.match.redeem.rewards.ui.auth.provider.GuestLogin;
import clover.golden.match.redeem.rewards.ui.cashcrazy.helper.CashCrazyData;
import clover.golden.match.redeem.rewards.ui.cashcrazy.page.AssistFragment;
import clover.golden.match.redeem.rewards.ui.cashcrazy.page.WithdrawalFragment;

import static clover.golden.match.redeem.rewards.LocalServerRule.await;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class CashCrazyTest {

    @Rule
    public LocalServerRule local = new LocalServerRule();

    private Application app;

    @Before
    public void setUp() {
        // The Application resolves string resources, and it is also the context that
        // ApplyCrazyActivity.start launches from.
        app = RuntimeEnvironment.getApplication();
        // The advertising id is stored before logIn runs, so anything the sign-in reads from Prefs
        // is already in place.
        Prefs.setUserAdvertisingId("ad-crazy");
        // A bare, set-up Activity is enough as the context that GuestLogin and logIn take.
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        AuthManager.getInstance().setProvider(new GuestLogin(activity));
        AuthManager.getInstance().logIn(activity);
        // Later steps read the user's cookie and invite code from UserStore, so setup does not
        // return until LocalServerRule reports the user signed in.
        await(LocalServerRule::signedIn);
    }

    /** A request as another user or app sends it; the reply's "data" or the reply itself. */
    private JsonObject call(String path, String cookie, String json) throws Exception {
        // Every call opens a fresh connection, POSTs the JSON body as UTF-8 with an optional
        // Cookie header, and parses the whole response body as one JSON object.
        HttpURLConnection c = (HttpURLConnection) new URL(local.server.getUrl() + path).openConnection();
        c.setRequestMethod("POST");
        c.setDoOutput(true);
        // A null cookie sends the request with no session, as friend does for its login.
        if (cookie != null) {
            c.setRequestProperty("Cookie", cookie);
        }
        try (OutputStream out = c.getOutputStream()) {
            out.write(json.getBytes(StandardCharsets.UTF_8));
        }
        // HttpURLConnection throws an IOException from getInputStream for an error status, so a
        // refused request fails the test instead of returning a reply.
        try (InputStream in = c.getInputStream()) {
            JsonObject reply = JsonParser.parseString(new String(in.readAllBytes(), StandardCharsets.UTF_8)).getAsJsonObject();
            // Only the name=value pair before the first ';' is kept. For example, "sid=abc;
            // Path=/" becomes "sid=abc", which is the form a Cookie header sends back.
            String setCookie = c.getHeaderField("Set-Cookie");
            if (setCookie != null) {
                reply.addProperty("cookie", setCookie.split(";")[0]);
            }
            return reply;
        }
    }

    /** Signs a friend in on the server; returns the login reply with the session cookie. */
    private JsonObject friend(String name) throws Exception {
        // The name is used as both openid and pl_name, so lists show the friend under exactly the
        // given string, as the "Helper" assertions expect.
        JsonObject reply = call("/lw/auth", null,
                "{\"platform\":0,\"openid\":\"" + name + "\",\"pl_name\":\"" + name + "\"}");
        // The cookie that call put on the outer reply is copied into the data object. Callers then
        // hold one object carrying the friend's fields, such as invite_code, together with the
        // cookie that enterCode needs.
        reply.getAsJsonObject("data").add("cookie", reply.get("cookie"));
        return reply.getAsJsonObject("data");
    }

    private void enterCode(JsonObject friend, String code) throws Exception {
        // The friend's cookie makes the friend the one entering the code, not the signed-in app
        // user.
        call("/lw/share/cash/invitee", friend.get("cookie").getAsString(), "{\"invite_code\":\"" + code + "\"}");
    }

    private static <T extends ViewDataBinding> T bindingOf(Activity activity) {
        // The layout root is the first child of android.R.id.content, and getBinding returns the
        // binding attached to it, typed by the caller's assignment target.
        return DataBindingUtil.getBinding(((ViewGroup) activity.findViewById(android.R.id.content)).getChildAt(0));
    }

    private static <T extends Fragment> T page(FragmentActivity activity, Class<T> type) {
        // Returns the first attached fragment of the type. When there is none, the AssertionError
        // names the type, so the failure shows here rather than as a later NullPointerException.
        for (Fragment f : activity.getSupportFragmentManager().getFragments()) {
            if (type.isInstance(f)) {
                return type.cast(f);
            }
        }
        throw new AssertionError(type.getSimpleName() + " not shown");
    }

    @Test
    public void openingTheGiftListsWinnersAndStartsTheCashCrazyPages() throws Exception {
        // The friend redeems the app user's own code before the gift screen opens, so both the
        // winners list and the helper list can contain "Helper".
        enterCode(friend("Helper"), UserStore.loadUser().getInviteCode());
        CashCrazyFirstActivity first = Robolectric.buildActivity(CashCrazyFirstActivity.class).setup().get();
        ActivityCashCrazyFirstBinding gift = bindingOf(first);

        gift.btnOpen.performClick();
        // The result layout only becomes visible once the open reply is shown, so the adapter is
        // read after the wait.
        await(() -> gift.layoutResult.getRoot().getVisibility() == View.VISIBLE);
        BaseQuickAdapter<?, ?> winners = (BaseQuickAdapter<?, ?>) gift.layoutResult.rvRecords.getAdapter();
        assertEquals(20, winners.getData().size());
        assertTrue(winners.getData().stream().anyMatch(u -> "Helper".equals(((CashOpenResponse.CashOpenUser) u).getName())));

        // Start finishes the gift screen. The intent it started is handed to a new
        // CashCrazyActivity so that its extras carry over.
        gift.layoutResult.btnStart.performClick();
        assertTrue(first.isFinishing());
        CashCrazyActivity crazy = Robolectric.buildActivity(CashCrazyActivity.class,
                shadowOf(first).getNextStartedActivity()).setup().get();
        // Idling lets the pager attach both fragments before page looks them up.
        ShadowLooper.idleMainLooper();
        FragmentAssistBinding helpers = DataBindingUtil.getBinding(page(crazy, AssistFragment.class).getView());
        FragmentWithdrawalBinding withdrawals = DataBindingUtil.getBinding(page(crazy, WithdrawalFragment.class).getView());
        // The two lists fill from separate requests, so the wait holds until each page has an
        // adapter.
        await(() -> helpers.recyclerView.getAdapter() != null && withdrawals.recyclerView.getAdapter() != null);
        CashInviteeListResponse.InviteeItem helper = (CashInviteeListResponse.InviteeItem)
                ((BaseQuickAdapter<?, ?>) helpers.recyclerView.getAdapter()).getData().get(0);
        assertEquals("Helper", helper.getName());
        assertEquals(20, withdrawals.recyclerView.getAdapter().getItemCount());
    }

    @Test
    public void aFriendsCodeCreditsItsMoneyWhileEmptyOrUnknownCodesAreRefused() throws Exception {
        // A valid code is the friend's own invite_code, read from its login reply.
        String code = friend("Inviter").get("invite_code").getAsString();
        FragmentActivity host = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        CashCrazyInviteDialog dialog = CashCrazyInviteDialog.newInstance(host.getSupportFragmentManager());
        // show3 and the looper idle commit the dialog, so getView is non-null afterwards.
        dialog.show3();
        ShadowLooper.idleMainLooper();
        CrazyInviteDialogBinding pager = DataBindingUtil.getBinding(dialog.getView());
        // The code form is the pager's first child; a successful code later moves the pager to
        // item 1.
        InviteCodeDialogBinding form = DataBindingUtil.getBinding(pager.viewPager.getChildAt(0));

        // An empty submit only shows the empty-code toast and stores no success.
        form.submitText.performClick();
        assertEquals(app.getString(R.string.share_code_enter_code_empty_tips), ShadowToast.getTextOfLatestToast());
        assertFalse(UserStore.isShareCodeSuccess());

        form.enterCodeInput.setText("NOSUCHCODE");
        form.submitText.performClick();
        // An unknown code shows the error tip and leaves submit enabled again. Both are awaited
        // before the store is checked, since each changes only after the reply.
        await(() -> form.enterErrorTips.getVisibility() == View.VISIBLE);
        await(form.submitText::isEnabled);
        assertFalse(UserStore.isShareCodeSuccess());

        form.enterCodeInput.setText(code);
        form.submitText.performClick();
        await(UserStore::isShareCodeSuccess);
        // Three seconds of looper time run the delayed step that turns the pager to its second
        // page after success.
        ShadowLooper.shadowMainLooper().idleFor(Duration.ofSeconds(3));
        assertEquals(1, pager.viewPager.getCurrentItem());
        assertEquals("$1.00", ((TextView) dialog.getView().findViewById(R.id.tv_money)).getText().toString());
    }

    @Test
    public void theApplyFormSubmitsTheWithdrawalAndShowsTheWaitingView() throws Exception {
        // The user's cookie lets call open a round directly on the server and read its ct_id.
        String cookie = UserStore.getUserCookies();
        int ctId = call("/lw/share/cash/open", cookie, "{}").get("ct_id").getAsInt();
        enterCode(friend("Helper"), UserStore.loadUser().getInviteCode());
        // start is called on the Application, so the started intent is taken from the
        // application's shadow to build the activity.
        ApplyCrazyActivity.start(app, 0, 0, 0, ctId);
        ApplyCrazyActivity apply = Robolectric.buildActivity(ApplyCrazyActivity.class,
                shadowOf(app).getNextStartedActivity()).setup().get();
        ActivityApplyCrazyBinding screen = bindingOf(apply);

        // A matching email and confirmation let the submit go through.
        screen.layoutForm.etEmail.setText("payee@mail.example");
        screen.layoutForm.etEmailConfirm.setText("payee@mail.example");
        screen.layoutForm.btnSubmit.performClick();

        await(() -> screen.layoutWaiting.getRoot().getVisibility() == View.VISIBLE);
        // The form is hidden as INVISIBLE, not GONE, once the waiting view replaces it.
        assertEquals(View.INVISIBLE, screen.layoutForm.getRoot().getVisibility());
        assertEquals("Cash out $10.0", screen.layoutWaiting.tvTitle.getText().toString());
    }

    /** The stored status picks the screen, and the stored round (ct_id, money) goes with it. */
    @Test
    public void theStoredStatusRoutesIntoCashCrazy() {
        // Each intent started from this activity is queued on its shadow, and
        // getNextStartedActivity takes them in order.
        Activity from = Robolectric.buildActivity(Activity.class).setup().get();
        // The stored round has ct_id 77 and amount 2.5, which the routing passes on as extras.
        UserStore.saveShareCashData(new WithdrawRecord(0, 2.5f, 77, 100L, 0L));
        UserStore.setShareCashStatus(-1);
        CashCrazyData.openCashCrazy(from);
        assertEquals(CashCrazyFirstActivity.class.getName(), shadowOf(from).getNextStartedActivity().getComponent().getClassName());

        UserStore.setShareCashStatus(1);
        CashCrazyData.openCashCrazy(from);
        // Status 1 passes a bundle under EXTRA_BUNDLE that carries form type 1 and the stored
        // ct_id.
        Bundle waiting = shadowOf(from).getNextStartedActivity().getBundleExtra("EXTRA_BUNDLE");
        assertEquals(1, waiting.getInt("extra_form_type"));
        assertEquals(77, waiting.getInt("EXTRA_CTID_VALUE"));

        UserStore.setShareCashStatus(0);
        CashCrazyData.openCashCrazy(from);
        Intent crazy = shadowOf(from).getNextStartedActivity();
        assertEquals(77, crazy.getIntExtra("extra_ct_id", 0));
        assertEquals(2.5f, crazy.getFloatExtra("extra_amount", 0f), 1e-6);

        // The eligible path starts a TransparentActivity, which is built from that intent so that
        // its fragment tagged "d" can be read.
        CashCrazyData.openCashCrazyIfEligible(from);
        TransparentActivity host = Robolectric.buildActivity(TransparentActivity.class,
                shadowOf(from).getNextStartedActivity()).setup().get();
        ShadowLooper.idleMainLooper();
        Fragment progress = host.getSupportFragmentManager().findFragmentByTag("d");
        assertEquals("$10.0", ((TextView) progress.getView().findViewById(R.id.tv_money)).getText().toString());
    }
}

package tmpads;

import android.support.v7.app.AppCompatActivity;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import clover.golden.match.redeem.rewards.R;
import clover.golden.match.redeem.rewards.ads.mopub.ui.AdDialogFragment;
import clover.golden.match.redeem.rewards.binding.NetworkDialogBinding;
import static android.os.Looper.getMainLooper;
import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class TmpAdDialogTest {
    public static class D extends AdDialogFragment<NetworkDialogBinding> {
        @Override public int getLayoutId() { return R.layout.common_network_dialog; }
    }
    @Test
    public void show() {
        AppCompatActivity a = Robolectric.buildActivity(AppCompatActivity.class).setup().get();
        D d = new D();
        d.showDialog(a.getSupportFragmentManager());
        shadowOf(getMainLooper()).idle();
        assertNotNull(d.getDialog().findViewById(R.id.btn_ok));
        assertNotNull(d.getDialog().findViewById(R.id.iv_anim));
        System.out.println("ADDLG drawable=" + ((android.widget.ImageView) d.getDialog().findViewById(R.id.iv_anim)).getDrawable());
    }
}

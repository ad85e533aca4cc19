package clover.golden.match.redeem.rewards.ui.scratchcard;

import android.graphics.drawable.Drawable;
import android.support.v7.app.AppCompatActivity;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.DataSource;
import com.bumptech.glide.load.engine.GlideException;
import com.bumptech.glide.request.RequestListener;
import com.bumptech.glide.request.target.Target;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;

import clover.golden.match.redeem.rewards.R;

import static android.os.Looper.getMainLooper;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class ScratchDebugTest {
    @Test
    public void dbg() throws Exception {
        AppCompatActivity activity = Robolectric.buildActivity(AppCompatActivity.class).setup().get();
        ImageView iv = new ImageView(activity);
        activity.setContentView(iv);
        int id = activity.getResources().getIdentifier("scratch_item_1", "mipmap", activity.getPackageName());
        System.out.println("DBG id " + id);
        Glide.with(iv).load(id).listener(new RequestListener<Drawable>() {
            public boolean onLoadFailed(GlideException e, Object model, Target<Drawable> target, boolean isFirstResource) {
                System.out.println("DBG failed " + e);
                if (e != null) e.logRootCauses("DBG");
                if (e != null) for (Throwable t : e.getRootCauses()) t.printStackTrace(System.out);
                return false;
            }
            public boolean onResourceReady(Drawable resource, Object model, Target<Drawable> target, DataSource dataSource, boolean isFirstResource) {
                System.out.println("DBG ready " + resource);
                return false;
            }
        }).into(iv);
        for (int i = 0; i < 100; i++) {
            shadowOf(getMainLooper()).idle();
            Thread.sleep(30);
        }
        System.out.println("DBG drawable " + iv.getDrawable());
    }
}

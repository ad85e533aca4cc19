package clover.golden.match.redeem.rewards.ui.test;

import android.content.Intent;
import android.os.Bundle;
import android.support.design.widget.FloatingActionButton;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.Toolbar;
import android.util.Log;
import android.view.View;

import clover.golden.match.redeem.rewards.R;

import com.fyber.a_2;
import com.fyber.d.b_2;
import com.fyber.g.d_2;
import com.fyber.g.e_2;
import com.fyber.g.f;
import com.fyber.g.h;
import com.fyber.g.i;

import java.util.Objects;

public class TestFyberActivity extends AppCompatActivity {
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
        initFyber();

    }

    private void initFyber() {
        try {
            String appID = "YOUR_FYBER_APP_ID";
            String securityToken = "YOUR_FYBER_SECURITY_TOKEN";

            //Initialize the SDK
            a_2.a(appID, this).b(securityToken).b();

            d_2.a(new e_2() {
                @Override
                public void a(Intent intent) {
                    pendingIntent = intent;
                }

                @Override
                public void a(f result) {
                }
            }).a(this);

            i.a(new h() {
                @Override
                public void a(b_2 result) {
                    Log.e("TAG", "onSuccess: " + result.a());
                }

                @Override
                public void a(com.fyber.d.a_2 error) {
                }

                @Override
                public void a(f result) {
                }
            }).a(this);

        } catch (IllegalArgumentException e) {
            Log.d("TAG", Objects.requireNonNull(e.getLocalizedMessage()));
        }
    }

    protected void launchIntent() {
        if (pendingIntent != null) {
            startActivityForResult(pendingIntent, 8795);
        }
    }
}

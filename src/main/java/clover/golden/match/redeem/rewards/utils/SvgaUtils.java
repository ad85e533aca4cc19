package clover.golden.match.redeem.rewards.utils;

import android.content.res.AssetManager;

import clover.golden.match.redeem.rewards.MoneyApplication;

import com.opensource.svgaplayer.SVGAImageView;
import com.opensource.svgaplayer.d_2;
import com.opensource.svgaplayer.f;
import com.opensource.svgaplayer.m;

import java.io.IOException;
import java.io.InputStream;

public class SvgaUtils {
    public static void loadSvg(String svgaPath, SVGAImageView imageView) {
        AssetManager assets = MoneyApplication.getInstance().getAssets();
        try {
            InputStream stream = assets.open(svgaPath);
            f parser = new f(MoneyApplication.getInstance());
            parser.a(stream, "", new f.b_2() {
                @Override
                public void a(m videoItem) {
                    d_2 drawable = new d_2(videoItem);
                    imageView.setImageDrawable(drawable);
                    imageView.a();
                }

                @Override
                public void a() {
                }
            }, true);
        } catch (IOException ignored) {
        }
    }
}

/*
 * Plays an SVGA animation from the app's assets in a given view: the asset stream is handed to
 * SVGAParser, and on a successful decode the view gets an SVGADrawable and starts animating. A
 * missing asset and a failed decode are both ignored, which leaves the view unchanged.
 */
package clover.golden.match.redeem.rewards.utils;

import android.content.res.AssetManager;

import clover.golden.match.redeem.rewards.MoneyApplication;

import com.opensource.svgaplayer.SVGADrawable;
import com.opensource.svgaplayer.SVGAImageView;
import com.opensource.svgaplayer.SVGAParser;
import com.opensource.svgaplayer.SVGAVideoEntity;

import java.io.IOException;
import java.io.InputStream;

public class SvgaUtils {
    public static void loadSvg(String svgaPath, SVGAImageView imageView) {
        AssetManager assets = MoneyApplication.getInstance().getAssets();
        try {
            InputStream stream = assets.open(svgaPath);
            SVGAParser parser = new SVGAParser(MoneyApplication.getInstance());
            parser.decodeFromInputStream(stream, "", new SVGAParser.ParseCompletion() {
                @Override
                public void onComplete(SVGAVideoEntity videoItem) {
                    SVGADrawable drawable = new SVGADrawable(videoItem);
                    imageView.setImageDrawable(drawable);
                    imageView.startAnimation();
                }

                @Override
                public void onError() {
                }
            }, true);
        } catch (IOException ignored) {
        }
    }
}

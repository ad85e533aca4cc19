/*
 * Stand-in for SVGAPlayer's com.opensource.svgaplayer.SVGAParser (library not served; the obfuscated
 * com.opensource.svgaplayer.f in the code is this class, f.b_2 its ParseCompletion, whose a(m) is
 * onComplete and a() onError, and f.a(InputStream, String, f.b_2, boolean) decodeFromInputStream).
 * "Parsing" reads the stream at once, on the calling thread, and hands back an empty entity;
 * a stream that can't be read reports onError.
 */
package com.opensource.svgaplayer;

import android.content.Context;

import java.io.IOException;
import java.io.InputStream;

public class SVGAParser {

    public interface ParseCompletion {
        void onComplete(SVGAVideoEntity videoItem);

        void onError();
    }

    public SVGAParser(Context context) {
    }

    public void decodeFromInputStream(InputStream inputStream, String cacheKey, ParseCompletion callback,
                                      boolean closeInputStream) {
        try {
            byte[] buffer = new byte[8192];
            while (inputStream.read(buffer) != -1) {
                // the content is not decoded
            }
            if (closeInputStream) {
                inputStream.close();
            }
        } catch (IOException e) {
            callback.onError();
            return;
        }
        // The callback has run before this method returns, whereas SVGAParser decodes on a worker
        // thread and calls back later.
        callback.onComplete(new SVGAVideoEntity());
    }
}

// Stand-in for the AdMob SDK's banner: it serves no ad, so each load fails, and the failure reaches
// the listener after loadAd returns, as a network answer would.
package com.google.android.gms.ads;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.util.AttributeSet;
import android.widget.FrameLayout;

public class AdView extends FrameLayout {
    private AdListener adListener;

    public AdView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setAdListener(AdListener adListener) {
        this.adListener = adListener;
    }

    public void loadAd(AdRequest adRequest) {
        // Posted, not called, so the failure reaches the listener only after loadAd returns and
        // the main looper runs.
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                if (adListener != null) {
                    // Every load fails with no fill; the SDK's banner can load an ad.
                    adListener.onAdFailedToLoad(AdRequest.ERROR_CODE_NO_FILL);
                }
            }
        });
    }

    /**
     * A failure posted before destroy finds no listener and is dropped.
     */
    public void destroy() {
        adListener = null;
    }
}

// Stand-in for the AdMob SDK: an ad service, so it serves no ad.
package com.google.android.gms.ads;

import android.content.Context;

public class MobileAds {

    /**
     * Does nothing here; the SDK starts its ad service.
     */
    public static void initialize(Context context, String applicationId) {
    }
}

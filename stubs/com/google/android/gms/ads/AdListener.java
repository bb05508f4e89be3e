// Stand-in for the AdMob SDK: the ad events that the screens listen for.
package com.google.android.gms.ads;

/**
 * Only three callbacks; the SDK's listener also has onAdOpened and onAdLeftApplication.
 */
public abstract class AdListener {

    public void onAdLoaded() {
    }

    public void onAdFailedToLoad(int errorCode) {
    }

    public void onAdClosed() {
    }
}

// Stand-in for the Google Mobile Ads SDK: an ad service is not reached from here, so its ads
// never load and nothing is shown.
package com.google.android.gms.ads;

public abstract class AdListener {
    public void onAdClosed() {
    }

    public void onAdLoaded() {
    }

    public void onAdOpened() {
    }
}

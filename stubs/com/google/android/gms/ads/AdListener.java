// Stand-in for the Google Mobile Ads SDK, which no package registry here serves: ads never load,
// so nothing is shown.
package com.google.android.gms.ads;

public abstract class AdListener {
    public void onAdClosed() {
    }

    public void onAdLoaded() {
    }

    public void onAdOpened() {
    }
}

// Stand-in for the Google Mobile Ads SDK: an ad service is not reached from here, so its ads
// never load and nothing is shown.
package com.google.android.gms.ads;

public class AdRequest {

    public static class Builder {
        public AdRequest build() {
            return new AdRequest();
        }
    }
}

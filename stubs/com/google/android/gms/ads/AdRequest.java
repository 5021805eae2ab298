// Stand-in for the Google Mobile Ads SDK, which no package registry here serves: ads never load,
// so nothing is shown.
package com.google.android.gms.ads;

public class AdRequest {

    public static class Builder {
        public AdRequest build() {
            return new AdRequest();
        }
    }
}

// Stand-in for the Facebook Audience Network SDK: an ad service is not reached from here, so its
// ads never load and nothing is shown.
package com.facebook.ads;

public interface Ad {
}

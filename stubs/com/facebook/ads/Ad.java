// Stand-in for the Facebook Audience Network SDK, which no package registry serves: ads never
// load here, so nothing is shown.
package com.facebook.ads;

public interface Ad {
}

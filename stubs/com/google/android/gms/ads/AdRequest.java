// Stand-in for play-services-ads' AdRequest (com.google.android.gms.ads), which no registry serves
// here. Not the real SDK: a request carries nothing.
package com.google.android.gms.ads;

public class AdRequest {

    public static class Builder {
        public AdRequest build() {
            return new AdRequest();
        }
    }
}

// Stand-in for the ad service.
package com.google.android.gms.ads;

public class InterstitialAd {
}

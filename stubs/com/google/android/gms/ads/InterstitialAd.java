// Ad service stand-in.
package com.google.android.gms.ads;

/**
 * Empty here, unlike the library class, which loads and shows full-screen ads.
 */
public class InterstitialAd {
}

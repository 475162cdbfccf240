// Stand-in for the Google Mobile Ads SDK (Play services are not served here): interstitial load result.
package com.google.android.gms.ads.interstitial;

import com.google.android.gms.ads.LoadAdError;

public abstract class InterstitialAdLoadCallback {
  public void onAdLoaded(InterstitialAd ad) {}

  public void onAdFailedToLoad(LoadAdError error) {}
}

// Stand-in for the Google Mobile Ads SDK (Play services are not served here): ad events.
package com.google.android.gms.ads;

public abstract class AdListener {
  /**
   * Only onAdLoaded exists here, while the SDK's AdListener also has callbacks such as
   * onAdFailedToLoad.
   */
  public void onAdLoaded() {}
}

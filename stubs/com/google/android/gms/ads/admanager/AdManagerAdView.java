// Stand-in for the Google Mobile Ads SDK (Play services are not served here): a banner or fluid ad
// view. A load shows a plain grey placeholder and tells the listener.
package com.google.android.gms.ads.admanager;

import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;
import android.view.View;

import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.MobileAds;

public class AdManagerAdView extends View {
  public AdManagerAdRequest request;
  private AdListener listener;

  public AdManagerAdView(Context context, AttributeSet attrs) {
    super(context, attrs);
  }

  public void loadAd(AdManagerAdRequest request) {
    this.request = request;
    // Success only greys the view, and a failure never calls the listener's onAdFailedToLoad as
    // the SDK would.
    MobileAds.answer(() -> {
      setBackgroundColor(Color.LTGRAY);
      if (listener != null) {
        listener.onAdLoaded();
      }
    }, error -> {});
  }

  public void setAdListener(AdListener listener) {
    this.listener = listener;
  }
}

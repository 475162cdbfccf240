// Stand-in for the Google Mobile Ads SDK (Play services are not served here): a full-screen ad,
// shown as a plain dark placeholder that a tap closes.
package com.google.android.gms.ads.interstitial;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.widget.TextView;

import com.google.android.gms.ads.MobileAds;
import com.google.android.gms.ads.admanager.AdManagerAdRequest;

public class InterstitialAd {
  public final AdManagerAdRequest request;

  InterstitialAd(AdManagerAdRequest request) {
    this.request = request;
  }

  public static void load(Context context, String adUnitId, AdManagerAdRequest request,
      InterstitialAdLoadCallback callback) {
    // context and adUnitId are ignored, while the SDK needs the unit id to fetch an ad.
    MobileAds.answer(() -> callback.onAdLoaded(new InterstitialAd(request)), callback::onAdFailedToLoad);
  }

  public void show(Activity activity) {
    Dialog dialog = new Dialog(activity, android.R.style.Theme_Black_NoTitleBar_Fullscreen);
    TextView view = new TextView(activity);
    view.setText("Ad");
    view.setTextColor(Color.WHITE);
    view.setOnClickListener(v -> dialog.dismiss());
    dialog.setContentView(view);
    dialog.show();
  }
}

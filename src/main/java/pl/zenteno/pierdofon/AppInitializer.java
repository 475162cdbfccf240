/*
 * Thin wrapper that starts the Mobile Ads SDK with the given context.
 */
package pl.zenteno.pierdofon;

import android.content.Context;

import com.google.android.gms.ads.MobileAds;

/**
 * Starts the ad SDK once consent is given.
 */
public final class AppInitializer {
  public static void initialize(Context context) {
    MobileAds.initialize(context);
  }
}

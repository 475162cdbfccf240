// Stand-in for the Google Mobile Ads SDK (Play services are not served here): starting the SDK.
package com.google.android.gms.ads;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import java.util.function.Consumer;

public final class MobileAds {
  public static boolean initialized;

  public static void initialize(Context context) {
    // Only sets a flag here, while the SDK's initialize starts the SDK.
    initialized = true;
  }

  /** Every load answers through the main looper; before initialize it fails, as the SDK does. */
  public static void answer(Runnable loaded, Consumer<LoadAdError> failed) {
    new Handler(Looper.getMainLooper()).post(() -> {
      if (initialized) {
        loaded.run();
      } else {
        failed.accept(new LoadAdError("Mobile Ads SDK not initialized"));
      }
    });
  }
}

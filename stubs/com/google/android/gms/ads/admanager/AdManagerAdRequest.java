// Stand-in for the Google Mobile Ads SDK (Play services are not served here): an ad request.
package com.google.android.gms.ads.admanager;

import java.util.LinkedHashMap;
import java.util.Map;

public class AdManagerAdRequest {
  /**
   * The SDK exposes this through getCustomTargeting as a Bundle.
   */
  public final Map<String, String> customTargeting;

  AdManagerAdRequest(Map<String, String> customTargeting) {
    this.customTargeting = customTargeting;
  }

  public static final class Builder {
    private final Map<String, String> targeting = new LinkedHashMap<>();

    public Builder addCustomTargeting(String key, String value) {
      targeting.put(key, value);
      return this;
    }

    public AdManagerAdRequest build() {
      return new AdManagerAdRequest(targeting);
    }
  }
}

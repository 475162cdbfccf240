// Stand-in for the Gemius audience SDK (not served here): where audience hits would go.
package com.gemius.sdk.audience;

public final class AudienceConfig {
  private static final AudienceConfig SINGLETON = new AudienceConfig();
  public String hitCollectorHost;
  public String scriptIdentifier;

  public static AudienceConfig getSingleton() {
    return SINGLETON;
  }

  public void setHitCollectorHost(String host) {
    hitCollectorHost = host;
  }

  public void setScriptIdentifier(String id) {
    scriptIdentifier = id;
  }
}

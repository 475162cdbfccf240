/*
 * The reporting calls that Analytics forwards to the application object.
 */
package pl.zenteno.pierdofon;

import android.util.Pair;

import java.util.List;

/**
 * What the app reports to its analytics service; the App implements it and Analytics calls it.
 */
public interface AnalyticsTracker {
  void setAppState(int appState);

  void clearAppState(int appState);

  void endPageView();

  void sendEvent(String eventName, String eventAction, String eventContext);

  /**
   * params carries extra key and value pairs; Analytics passes one pair named name.
   */
  void sendEventWithParams(String eventName, String eventAction, String eventContext, List<Pair<String, String>> params);

  void trackDynamicPage();
}

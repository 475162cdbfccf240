/*
 * Static helpers that reach the tracker by casting the application context, so the app's
 * Application class must implement AnalyticsTracker or every call throws ClassCastException.
 */
package pl.zenteno.pierdofon;

import android.content.Context;
import android.util.Pair;

import java.util.Collections;

/**
 * The screens' entry to analytics: each call reaches the App as AnalyticsTracker.
 */
public final class Analytics {
  private static AnalyticsTracker tracker(Context context) {
    return (AnalyticsTracker) context.getApplicationContext();
  }

  /**
   * Uses the stored AppStorage context rather than a passed one, so AppStorage.init must have run
   * first; start and resume set the same state.
   */
  public static void startSession(int id) {
    tracker(AppStorage.context).setAppState(id);
  }

  public static void resumeSession(int id) {
    tracker(AppStorage.context).setAppState(id);
  }

  public static void endSession(int id) {
    tracker(AppStorage.context).clearAppState(id);
  }

  public static void trackEvent(Context context, String category, String action, String label, String name) {
    tracker(context).sendEventWithParams(category, action, label,
        Collections.singletonList(new Pair<>("name", name)));
  }

  /**
   * Closes the previous page view before reporting the new screen as an event.
   */
  public static void trackScreen(Context context, String name) {
    tracker(context).endPageView();
    tracker(context).sendEvent("ekran", "wyswietlenie", name);
  }

  /** Reports the consent board page before the menu switches screens. */
  public static void prepare(Context context) {
    tracker(context).trackDynamicPage();
  }
}

/*
 * A singleton switch in front of Logcat; it starts disabled, so nothing prints until
 * setEnabled(true).
 */
package pl.zenteno.pierdofon;

import android.util.Log;

/**
 * The app's debug output: prints to Logcat only while enabled.
 */
public final class DebugLog {
  public static final DebugLog INSTANCE = new DebugLog();
  private boolean enabled;

  public void setEnabled(boolean enabled) {
    this.enabled = enabled;
  }

  public void print(String text) {
    if (enabled) {
      Log.d("DebugLog", text);
    }
  }

  public void printThrowable(Throwable t) {
    if (enabled) {
      // Logs an empty message so the throwable's stack trace is the content.
      Log.d("DebugLog", "", t);
    }
  }
}

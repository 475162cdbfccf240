/*
 * A static slot for the context; it stays null until init is called.
 */
package pl.zenteno.pierdofon;

import android.content.Context;

/**
 * Holds the application context for code that is not handed one.
 */
public final class AppStorage {
  public static Context context;

  public static void init(Context context) {
    AppStorage.context = context;
  }
}

/*
 * Logs the package name through Logger when the app starts.
 */
package pl.zenteno.pierdofon;

import android.app.Application;

/**
 * Start-up steps of the app.
 */
public final class StartupHelper {
  public static final class Startup {
    public static void start(Application app) {
      Logger.log("Starting " + app.getPackageName());
    }
  }
}

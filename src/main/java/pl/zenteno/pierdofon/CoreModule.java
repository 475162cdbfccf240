/*
 * Opens the preferences file named after the package in private mode, so only this app can read
 * it.
 */
package pl.zenteno.pierdofon;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * Gives the app's SharedPreferences, the same file that MainActivity opens.
 */
public final class CoreModule {
  SharedPreferences provideSharedPreferences(Context context) {
    return context.getSharedPreferences(context.getPackageName(), Context.MODE_PRIVATE);
  }
}

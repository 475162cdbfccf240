/*
 * The one dependency the graph exposes: the app's shared preferences.
 */
package pl.zenteno.pierdofon;

import android.content.SharedPreferences;

/**
 * The app-wide dependency graph.
 */
public interface ApplicationGraph {
  SharedPreferences getSharedPreferences();
}

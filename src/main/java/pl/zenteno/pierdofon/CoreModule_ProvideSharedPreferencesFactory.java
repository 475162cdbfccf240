/*
 * Provider wrapper for CoreModule.provideSharedPreferences; it fetches the context and asks the
 * module on every get, caching nothing itself.
 */
package pl.zenteno.pierdofon;

import android.content.Context;
import android.content.SharedPreferences;

import javax.inject.Provider;

public final class CoreModule_ProvideSharedPreferencesFactory {
  public static Provider<SharedPreferences> create(CoreModule module, Provider<Context> context) {
    return () -> module.provideSharedPreferences(context.get());
  }
}

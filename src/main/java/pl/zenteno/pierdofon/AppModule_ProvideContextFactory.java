/*
 * Adapts AppModule.provideContext to a Provider; each get asks the module again.
 */
package pl.zenteno.pierdofon;

import android.content.Context;

import javax.inject.Provider;

public final class AppModule_ProvideContextFactory {
  public static Provider<Context> create(AppModule module) {
    return module::provideContext;
  }
}

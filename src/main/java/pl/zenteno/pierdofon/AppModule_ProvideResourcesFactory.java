/*
 * Wraps AppModule.provideResources in a Provider that looks up the context lazily on each get.
 */
package pl.zenteno.pierdofon;

import android.content.Context;
import android.content.res.Resources;

import javax.inject.Provider;

public final class AppModule_ProvideResourcesFactory {
  public static Provider<Resources> create(AppModule module, Provider<Context> context) {
    return () -> module.provideResources(context.get());
  }
}

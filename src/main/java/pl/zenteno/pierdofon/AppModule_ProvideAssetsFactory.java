/*
 * Wraps AppModule.provideAssets in a Provider that resolves the context and asks the module again
 * on every get.
 */
package pl.zenteno.pierdofon;

import android.content.Context;
import android.content.res.AssetManager;

import javax.inject.Provider;

public final class AppModule_ProvideAssetsFactory {
  public static Provider<AssetManager> create(AppModule module, Provider<Context> context) {
    return () -> module.provideAssets(context.get());
  }
}

/*
 * Supplies app-level objects for the dependency graph: the context comes from the App, and assets
 * and resources are read from whichever context is passed in.
 */
package pl.zenteno.pierdofon;

import android.content.Context;
import android.content.res.AssetManager;
import android.content.res.Resources;

import pl.zenteno.pierdofon.root.App;

/**
 * Gives the application context, its assets and its resources.
 */
public final class AppModule {
  private final App app;

  public AppModule(App app) {
    this.app = app;
  }

  Context provideContext() {
    return app.getApplicationContext();
  }

  AssetManager provideAssets(Context context) {
    return context.getAssets();
  }

  Resources provideResources(Context context) {
    return context.getResources();
  }
}

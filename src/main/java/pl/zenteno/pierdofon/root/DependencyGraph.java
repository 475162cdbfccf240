/*
 * Builds the app's object graph by hand in the Dagger style: GraphBuilder collects the modules and
 * AppGraph wires providers from them. build() requires an AppModule and supplies a new CoreModule
 * when none was set. Every provider is wrapped in DoubleCheck, so each object is created on the
 * first get() and the same instance is returned afterwards. The context provider feeds the
 * preferences, assets and resources providers.
 */
package pl.zenteno.pierdofon.root;

import android.content.Context;
import android.content.SharedPreferences;

import dagger.internal.DoubleCheck;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import pl.zenteno.pierdofon.AppModule;
import pl.zenteno.pierdofon.AppModule_ProvideAssetsFactory;
import pl.zenteno.pierdofon.AppModule_ProvideContextFactory;
import pl.zenteno.pierdofon.AppModule_ProvideResourcesFactory;
import pl.zenteno.pierdofon.ApplicationGraph;
import pl.zenteno.pierdofon.CoreModule;
import pl.zenteno.pierdofon.CoreModule_ProvideSharedPreferencesFactory;

public final class DependencyGraph {

  public static GraphBuilder newBuilder() {
    return new GraphBuilder();
  }

  public static final class AppGraph implements ApplicationGraph {
    public final AppGraph self = this;
    public Provider<SharedPreferences> sharedPrefsProvider;
    public Provider<Context> contextProvider;
    public Provider<android.content.res.AssetManager> assetsProvider;
    public Provider<android.content.res.Resources> resourcesProvider;

    @SuppressWarnings("unchecked")
    public final void initialize(final AppModule appModuleParam, final CoreModule coreModuleParam) {

      this.contextProvider = DoubleCheck.provider(AppModule_ProvideContextFactory.create(
              appModuleParam));

      this.sharedPrefsProvider = DoubleCheck.provider(CoreModule_ProvideSharedPreferencesFactory.create(
              coreModuleParam, contextProvider));

      this.assetsProvider = DoubleCheck.provider(AppModule_ProvideAssetsFactory.create(
              appModuleParam, contextProvider));

      this.resourcesProvider = DoubleCheck.provider(AppModule_ProvideResourcesFactory.create(
              appModuleParam, contextProvider));
    }

    @Override
    public SharedPreferences getSharedPreferences() {
      // The first call creates the preferences through CoreModule; later calls return that cached
      // instance.
      return sharedPrefsProvider.get();
    }

    public AppGraph(AppModule appModuleParam, CoreModule coreModuleParam) {
      initialize(appModuleParam, coreModuleParam);
    }
  }

  public static final class GraphBuilder {
    public AppModule appModule;
    public CoreModule coreModule;

    public GraphBuilder() {}

    public GraphBuilder setAppModule(AppModule appModule) {
      // Rejects null at once with a NullPointerException, rather than failing later at build time.
      this.appModule = Preconditions.checkNotNull(appModule);
      return this;
    }

    public ApplicationGraph build() {
      // Throws IllegalStateException when setAppModule was never called.
      Preconditions.checkBuilderRequirement(appModule, AppModule.class);
      // There is no setter for coreModule, so this branch is taken unless the public field was
      // assigned directly.
      if (coreModule == null) {
        this.coreModule = new CoreModule();
      }
      return new AppGraph(appModule, coreModule);
    }
  }
}

/*
 * Application class that sets up app-wide services once per process and also serves as the app's
 * analytics tracker. onCreate does the setup in this order: it initialises storage and consent,
 * routes Logger output through LogForwarder, starts the attribution SDK, builds the dependency
 * graph, configures the audience SDK and the consent connector, and initialises IWA last. The
 * tracking methods pass each call on to IWA, or to SmartPush and IWA for dynamic pages. Activities
 * reach this object through from() and read the graph through getGraph(), which stays null until
 * onCreate assigns it.
 */
package pl.zenteno.pierdofon.root;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.util.Log;
import android.util.Pair;

import androidx.multidex.MultiDex;

import com.appsflyer.AppsFlyerConversionListener;
import com.appsflyer.AppsFlyerLib;
import com.gemius.sdk.Config;
import com.gemius.sdk.audience.AudienceConfig;

import java.util.List;
import java.util.Map;

import pl.interia.iwamobilesdk.IWA;
import pl.interia.rodo.RodoAppConnector;
import pl.zenteno.android.smartpush.SmartPush;
import pl.zenteno.pierdofon.AnalyticsTracker;
import pl.zenteno.pierdofon.AppModule;
import pl.zenteno.pierdofon.AppStorage;
import pl.zenteno.pierdofon.ApplicationGraph;
import pl.zenteno.pierdofon.ConsentManager;
import pl.zenteno.pierdofon.DebugLog;
import pl.zenteno.pierdofon.Logger;
import pl.zenteno.pierdofon.R;
import pl.zenteno.pierdofon.StartupHelper;

public class App extends Application implements AnalyticsTracker {

  /**
   * Throws ClassCastException if the activity's application object is not an App.
   */
  public static App from(Activity activity){
    return (App)activity.getApplication();
  }

  /**
   * Null until onCreate assigns it; it is public, so callers can also read or replace it without
   * going through getGraph.
   */
  public ApplicationGraph graph;

  public ApplicationGraph getGraph() {
    return graph;
  }

  @Override
  public void attachBaseContext(Context base) {
    super.attachBaseContext(base);
    // Installed in attachBaseContext, before onCreate runs, so classes in secondary dex files can
    // load on devices without native multidex support.
    MultiDex.install(this);
  }

  @Override
  public void onCreate() {
    super.onCreate();
    AppStorage.init(getApplicationContext());

    ConsentManager.INSTANCE.apply(this, false);
    
    // From here on, Logger messages also pass through LogForwarder, which filters them and copies
    // them out.
    Logger.addSink(new LogForwarder());

    Config.setLoggingEnabled(false);
    StartupHelper.Startup.start(this);
    DebugLog.INSTANCE.setEnabled(true);
    // All four callbacks are empty, so conversion and attribution results are received and
    // discarded.
    AppsFlyerConversionListener conversionListener = new AppsFlyerConversionListener() {
      @Override
      public void onConversionDataSuccess(Map<String, Object> conversionData) {
      }

      @Override
      public void onConversionDataFail(String errorMessage) {
      }

      @Override
      public void onAppOpenAttribution(Map<String, String> conversionData) {
      }

      @Override
      public void onAttributionFailure(String errorMessage) {
      }
    };

    AppsFlyerLib.getInstance().init(getString(R.string.appsflyer_dev_key), conversionListener, getApplicationContext());
    AppsFlyerLib.getInstance().start(this);

    // No CoreModule is set on the builder, so build creates a default one.
    graph = DependencyGraph.newBuilder().setAppModule(new AppModule(this)).build();
    Config.setAppInfo(getString(R.string.app_name), "1.11.10");
    AudienceConfig.getSingleton().setHitCollectorHost(getString(R.string.gemius_collectro_host));
    AudienceConfig.getSingleton().setScriptIdentifier(getString(R.string.gemius_main_script_identifier));
    RodoAppConnector.INSTANCE.init(this, new pl.interia.rodo.a.a_2().g(this)
        .e(R.color.rodo_color)
        .d(RodoAppConnector.RodoClient.ZENTENO)
        .b(true)
        .c());
    RodoAppConnector.INSTANCE.dynamicBoardAppReadiness(false);
    IWA.INSTANCE.init(getApplicationContext(), "PrankApp");
  }

  @Override
  public void setAppState(int appState) {
    IWA.INSTANCE.appState.c(appState);
  }

  @Override
  public void clearAppState(int appState) {
    IWA.INSTANCE.appState.b(appState);
  }

  @Override
  public void endPageView() {
    IWA.INSTANCE.onEndPageView(0, 0, 0, false);
  }

  @Override
  public void sendEvent(String eventName, String eventAction, String eventContext) {
    IWA.INSTANCE.onEvent(eventName, eventAction, eventContext);
  }

  @Override
  public void sendEventWithParams(String eventName, String eventAction, String eventContext, List<Pair<String, String>> params) {
    // Unlike sendEvent, a null params list drops the event entirely rather than sending it without
    // parameters.
    if (params != null) {
      IWA.INSTANCE.onEvent(params, eventName, eventAction, eventContext);
    }
  }

  @Override
  public void trackDynamicPage() {
    SmartPush.e(getApplicationContext()).h(RodoAppConnector.INSTANCE.getDFPKeyword().second);
    IWA.INSTANCE.onPageView("prank_app_rodo", null, null, null, null, null, false);
  }

  public static class LogForwarder extends Logger.LogSink {
    @Override
    public void log(int level, String subTag, String message, Throwable t) {
      // Every level except VERBOSE and DEBUG passes. For example, Log.INFO (4) and Log.ERROR (6)
      // are kept, while Log.DEBUG (3) is dropped.
      if (level != Log.VERBOSE && level != Log.DEBUG) {
        // Only the debug log gets the thread-name prefix. Logcat receives the bare message under
        // the PrankApp tag at info level, whatever the original level was.
        String text = "[" + Thread.currentThread().getName() + "] " + message;
        DebugLog.INSTANCE.print(text);
        if (t != null) {
          DebugLog.INSTANCE.printThrowable(t);
        }
        Log.i("PrankApp", message, t);
      }
    }
  }
}

/*
 * Robolectric tests of app start-up. They check the dependency graph, third-party setup, consent
 * outcomes, ad targeting, analytics forwarding and log routing, mostly by reading captured Logcat
 * output.
 */
package pl.zenteno.pierdofon.ui.main;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.os.Looper;
import android.util.Log;

import com.gemius.sdk.Config;
import com.gemius.sdk.audience.AudienceConfig;
import com.google.android.gms.ads.admanager.AdManagerAdView;

import java.util.List;
import java.util.stream.Collectors;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLog;

import pl.interia.rodo.RodoAppConnector;
import pl.zenteno.android.smartpush.SmartPush;
import pl.zenteno.pierdofon.ConsentManager;
import pl.zenteno.pierdofon.DebugLog;
import pl.zenteno.pierdofon.Logger;
import pl.zenteno.pierdofon.R;
import pl.zenteno.pierdofon.root.App;

@RunWith(RobolectricTestRunner.class)
public class AppStartTest {
  /**
   * Messages that Logcat captured under one tag, in order, for contains checks.
   */
  private static List<String> logs(String tag) {
    return ShadowLog.getLogsForTag(tag).stream().map(l -> l.msg).collect(Collectors.toList());
  }

  @Test
  public void appStartBuildsGraphAndSetsUpServices() {
    App app = (App) RuntimeEnvironment.getApplication();
    // Both calls must return the very same object, and it must be the one the platform returns for
    // the package-named file, so graph and activity share one preferences instance.
    assertSame(app.getGraph().getSharedPreferences(), app.getGraph().getSharedPreferences());
    assertSame(app.getSharedPreferences(app.getPackageName(), Context.MODE_PRIVATE),
        app.getGraph().getSharedPreferences());
    // Start-up must also have set the audience SDK's version and collector host and the
    // RodoAppConnector client, and must have logged its init line under the IWA tag.
    assertEquals("1.11.10", Config.appVersion);
    assertEquals("localhost", AudienceConfig.getSingleton().hitCollectorHost);
    assertEquals(RodoAppConnector.RodoClient.ZENTENO, RodoAppConnector.INSTANCE.config.client);
    assertTrue(logs("IWA").contains("init PrankApp"));
  }

  @Test
  public void acceptedConsentStartsServicesWithTargeting() {
    // Accepting consent must register SmartPush with the configured device id and give the banner
    // and interstitial identical targeting maps.
    MainActivity main = Screens.start(true).get();
    assertEquals(main.getString(R.string.smart_dev_id), SmartPush.e(main).devId);
    AdManagerAdView banner = main.findViewById(R.id.publisherAdView);
    assertEquals("1", banner.request.customTargeting.get("rodo"));
    assertEquals("gms", banner.request.customTargeting.get("struktura"));
    assertEquals(banner.request.customTargeting, main.interstitialAd.request.customTargeting);

    // A screen created after consent is settled still gets an interstitial once the main looper
    // runs its queued work.
    MainActivity later = Robolectric.buildActivity(MainActivity.class).setup().get();
    shadowOf(Looper.getMainLooper()).idle();
    assertNotNull(later.interstitialAd);
  }

  @Test
  public void declinedConsentClosesTheScreen() {
    MainActivity main = Screens.start(false).get();
    // Declining leaves the activity finishing and never creates the interstitial.
    assertTrue(main.isFinishing());
    assertEquals(null, main.interstitialAd);
  }

  @Test
  public void huaweiBuildTargetsHms() {
    // ConsentManager.INSTANCE is process-wide, so the finally block restores false for the tests
    // that follow.
    ConsentManager.INSTANCE.apply(RuntimeEnvironment.getApplication(), true);
    try {
      AdManagerAdView banner = Screens.start(true).get().findViewById(R.id.publisherAdView);
      assertEquals("hms", banner.request.customTargeting.get("struktura"));
    } finally {
      ConsentManager.INSTANCE.apply(RuntimeEnvironment.getApplication(), false);
    }
  }

  @Test
  public void analyticsReachTheTrackerAndIwa() {
    MainActivity main = Screens.start(true).get();
    // Menu id 5 is the kot set; pausing afterwards must clear the app state set under the
    // activity's hash code.
    main.onMenuItemClick(5);
    main.onPause();
    List<String> iwa = logs("IWA");
    assertTrue(iwa.contains("appState set " + main.hashCode()));
    assertTrue(iwa.contains("appState cleared " + main.hashCode()));
    assertTrue(iwa.contains("pageView prank_app_rodo"));
    assertTrue(iwa.contains("endPageView"));
    assertTrue(iwa.contains("event ekran wyswietlenie dzwiek_kot"));
    assertTrue(iwa.contains("event menu klik dzwiek_kot [Pair{name menu_klik_dzwiek_kot}]"));
    assertEquals("1", SmartPush.e(main).keyword);
  }

  @Test
  public void loggerForwardsInfoAndDropsDebug() {
    Logger.log("hello");
    // A DEBUG message sent straight to the forwarder must not reach the PrankApp tag, while an
    // INFO message from Logger reaches both tags.
    new App.LogForwarder().log(Log.DEBUG, null, "quiet", null);
    assertTrue(logs("DebugLog").contains("[" + Thread.currentThread().getName() + "] hello"));
    assertTrue(logs("PrankApp").contains("hello"));
    assertFalse(logs("PrankApp").contains("quiet"));
    // DebugLog is a shared singleton, so it is switched back on before asserting that the disabled
    // print left no trace.
    DebugLog.INSTANCE.setEnabled(false);
    DebugLog.INSTANCE.print("hidden");
    DebugLog.INSTANCE.setEnabled(true);
    assertFalse(logs("DebugLog").contains("hidden"));
  }
}

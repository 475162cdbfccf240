// Stand-in for the IWA analytics SDK (not served here): it writes what it is told to Logcat under
// the tag "IWA".
package pl.interia.iwamobilesdk;

import android.content.Context;
import android.util.Log;
import android.util.Pair;

import java.util.List;

public final class IWA {
  public static final IWA INSTANCE = new IWA();
  public final AppState appState = new AppState();

  public static final class AppState {
    public void c(int state) {
      Log.i("IWA", "appState set " + state);
    }

    public void b(int state) {
      Log.i("IWA", "appState cleared " + state);
    }
  }

  public void init(Context context, String appName) {
    Log.i("IWA", "init " + appName);
  }

  public void onEndPageView(int a, int b, int c, boolean d) {
    Log.i("IWA", "endPageView");
  }

  public void onEvent(String name, String action, String context) {
    Log.i("IWA", "event " + name + " " + action + " " + context);
  }

  public void onEvent(List<Pair<String, String>> params, String name, String action, String context) {
    Log.i("IWA", "event " + name + " " + action + " " + context + " " + params);
  }

  public void onPageView(String page, String a, String b, String c, String d, String e, boolean f) {
    Log.i("IWA", "pageView " + page);
  }
}

// Stand-in for the consent screen service (not served here): it keeps the user's answer and shows
// RodoActivity until consent is given.
package pl.interia.rodo;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.util.Pair;

import androidx.activity.result.ActivityResultLauncher;

import pl.interia.rodo.a.a_2;

public final class RodoAppConnector {
  public static final RodoAppConnector INSTANCE = new RodoAppConnector();

  public enum RodoClient { ZENTENO }

  public a_2 config;
  public boolean appReady;

  public void init(Application app, a_2 config) {
    this.config = config;
  }

  public void dynamicBoardAppReadiness(boolean ready) {
    appReady = ready;
  }

  /** The targeting pair that tells the ad server whether consent was given. */
  public Pair<String, String> getDFPKeyword() {
    return new Pair<>("rodo", prefs(config.context).getBoolean("consent", false) ? "1" : "0");
  }

  public static boolean startRodoActivityForResult(Activity activity, ActivityResultLauncher<Intent> launcher) {
    if (prefs(activity).getBoolean("consent", false)) {
      return false;
    }
    launcher.launch(new Intent(activity, RodoActivity.class));
    return true;
  }

  static SharedPreferences prefs(Context context) {
    return context.getSharedPreferences("rodo", Context.MODE_PRIVATE);
  }
}

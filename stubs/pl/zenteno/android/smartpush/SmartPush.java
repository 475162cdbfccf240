// Stand-in for the SmartPush push service (not served here): it keeps the device id and keyword it
// is given and writes them to Logcat.
package pl.zenteno.android.smartpush;

import android.content.Context;
import android.util.Log;

public final class SmartPush {
  private static SmartPush instance;
  public String devId;
  public String keyword;

  public static synchronized SmartPush e(Context context) {
    if (instance == null) {
      instance = new SmartPush();
    }
    return instance;
  }

  public void b(String devId) {
    this.devId = devId;
    Log.i("SmartPush", "registered " + devId);
  }

  public void h(String keyword) {
    this.keyword = keyword;
    Log.i("SmartPush", "keyword " + keyword);
  }
}

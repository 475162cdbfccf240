/*
 * Holds a builder subclass that makes sure the notification channel exists before notifications
 * are built on it.
 */
package pl.zenteno.pierdofon;

import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.content.Context;
import android.os.Build;

import androidx.core.app.NotificationCompat;

public final class NotificationHelper {
  /**
   * A NotificationCompat.Builder whose channel exists from Android O on; the channel is silent,
   * so only the played sound is heard.
   */
  public static class NotificationBuilder extends NotificationCompat.Builder {
    public NotificationBuilder(Context context, String channelId) {
      super(context, channelId);
      if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
        // Runs on every construction; creating a channel whose id already exists does not change
        // its importance, so the first settings stay.
        context.getSystemService(NotificationManager.class).createNotificationChannel(
            new NotificationChannel(channelId, context.getString(R.string.app_name), NotificationManager.IMPORTANCE_LOW));
      }
    }
  }
}

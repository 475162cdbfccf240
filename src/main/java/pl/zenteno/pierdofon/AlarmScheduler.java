/*
 * Wraps a PlayerService intent carrying the sound resource and a notification id in a
 * PendingIntent, and registers it as a wall-clock alarm that wakes the device at the given time.
 */
package pl.zenteno.pierdofon;

import android.app.AlarmManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.os.Build;

import pl.zenteno.pierdofon.services.PlayerService;

/**
 * Sets the alarm that starts PlayerService with the sound to play; a new timer replaces the last.
 */
public final class AlarmScheduler {
  public static void schedule(Context context, long when, int soundRes) {
    Intent intent = new Intent(context, PlayerService.class)
        .putExtra("pl.zenteno.pierdofon.PARAM_SOUND_RES_ID", soundRes)
        .putExtra("pl.zenteno.pierdofon.NOTIFICATION_ID", 101);
    // Request code 0 with FLAG_UPDATE_CURRENT always resolves to the same PendingIntent, so
    // scheduling again swaps in the new extras and the alarm manager cancels the earlier alarm.
    int flags = PendingIntent.FLAG_UPDATE_CURRENT | PendingIntent.FLAG_IMMUTABLE;
    PendingIntent pending = Build.VERSION.SDK_INT >= Build.VERSION_CODES.O
        ? PendingIntent.getForegroundService(context, 0, intent, flags)
        : PendingIntent.getService(context, 0, intent, flags);
    ((AlarmManager) context.getSystemService(Context.ALARM_SERVICE)).set(AlarmManager.RTC_WAKEUP, when, pending);
  }
}

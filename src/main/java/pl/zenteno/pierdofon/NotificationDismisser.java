/*
 * Removes a posted notification by its id through NotificationManagerCompat.
 */
package pl.zenteno.pierdofon;

import android.content.Context;

import androidx.core.app.NotificationManagerCompat;

public final class NotificationDismisser {
  public static void dismiss(Context context, int id) {
    NotificationManagerCompat.from(context).cancel(id);
  }
}

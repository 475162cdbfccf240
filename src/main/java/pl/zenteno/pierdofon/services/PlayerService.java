/*
 * Foreground service that plays one sound resource per start command and then stops itself.
 * onCreate posts an ongoing notification and enters the foreground before any command is handled.
 * Each onStartCommand reads a sound resource id and a notification id from the intent extras and
 * plays the sound on its own MediaPlayer. When the sound ends, the service releases the player,
 * dismisses that notification and calls stopSelf with the command's startId. Sounds from
 * overlapping commands play at the same time, each on a separate player.
 */
package pl.zenteno.pierdofon.services;

import android.app.Notification;
import android.app.Service;
import android.content.Intent;
import android.media.MediaPlayer;
import android.os.Build;
import android.os.IBinder;

import pl.zenteno.pierdofon.NotificationDismisser;
import pl.zenteno.pierdofon.NotificationHelper;
import pl.zenteno.pierdofon.R;

public class PlayerService extends Service {
  @Override
  public IBinder onBind(Intent intent) {
    // Returns null, so the service can only be started, not bound.
    return null;
  }

  @Override
  public void onCreate() {
    super.onCreate();

    Notification notification;
    final NotificationHelper.NotificationBuilder notificationBuilder = new NotificationHelper.NotificationBuilder(this, "pl.zenteno.pierdofon.pierdofon_notification");
    // Both branches build the same ongoing notification with the same icon and title; they differ
    // only in priority and, from O on, an explicit null sound.
    if (Build.VERSION.SDK_INT < Build.VERSION_CODES.O) {
      notification = notificationBuilder.setOngoing(true)
              .setSmallIcon(R.drawable.ic_notyf_pierdofon)
              .setPriority(Notification.PRIORITY_MIN)
              .setContentTitle("service").build();
    } else {
      notification = notificationBuilder.setOngoing(true)
              .setSmallIcon(R.drawable.ic_notyf_pierdofon)
              .setPriority(Notification.PRIORITY_HIGH)
              .setSound(null)
              .setContentTitle("service")
              .build();
    }

    // Called in onCreate so the service is already in the foreground before the first
    // onStartCommand runs.
    startForeground(101, notification);
  }

  @Override
  public int onStartCommand(Intent intent, int flags, int startId) {
    // Both extras default to -1. Without a sound id nothing plays, and this command never calls
    // stopSelf.
    final int soundResId = intent.getIntExtra("pl.zenteno.pierdofon.PARAM_SOUND_RES_ID", -1);
    final int notificationId = intent.getIntExtra("pl.zenteno.pierdofon.NOTIFICATION_ID", -1);
    MediaPlayer.OnCompletionListener completionListener = new MediaPlayer.OnCompletionListener() {
      @Override
      public void onCompletion(MediaPlayer mp) {
        // Releases the player, removes the notification whose id came with the intent, then stops
        // the service unless a later command has come.
        if (mp != null) {
          mp.release();
          NotificationDismisser.dismiss(getApplicationContext(), notificationId);
          stopSelf(startId);
        }
      }
    };
    if (soundResId != -1) {
      try {
        final MediaPlayer mediaPlayer = MediaPlayer.create(getApplicationContext(), soundResId);
        // MediaPlayer.create returns null when the resource cannot be prepared; then nothing
        // plays and the service stops as it does after a sound.
        if (mediaPlayer == null) {
          NotificationDismisser.dismiss(getApplicationContext(), notificationId);
          stopSelf(startId);
        } else {
          mediaPlayer.setOnCompletionListener(completionListener);
          // Returning false makes MediaPlayer then call the completion listener, which releases
          // the player and dismisses the notification; the stopSelf here runs first with the same
          // startId.
          mediaPlayer.setOnErrorListener(new MediaPlayer.OnErrorListener() {
            @Override
            public boolean onError(MediaPlayer mediaPlayer, int what, int extra) {
              stopSelf(startId);
              return false;
            }
          });
          mediaPlayer.start();
        }
      } catch (Exception e) {
        NotificationDismisser.dismiss(getApplicationContext(), notificationId);
        stopSelf(startId);
      }
    }
    // START_NOT_STICKY: if the process is killed, the system does not recreate the service to
    // replay a lost sound.
    return Service.START_NOT_STICKY;
  }
}

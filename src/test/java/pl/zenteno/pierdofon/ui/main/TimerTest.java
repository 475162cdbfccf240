/*
 * Robolectric tests that drive MainActivity's timer through real clicks after consent is accepted,
 * then check PlayerService on its own. Before each test every media file gets a 300 ms duration, a
 * fresh main screen is started and its delay dialog is opened. The time and sound rows each open a
 * radio-list dialog: a pick applies at once, and close restores the choice held before that dialog
 * opened. Accepting the delay dialog schedules an AlarmManager alarm whose PendingIntent starts
 * PlayerService with the chosen sound's resource id.
 */
package pl.zenteno.pierdofon.ui.main;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlarmManager;
import android.app.Dialog;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.media.MediaPlayer;
import android.os.Looper;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import java.io.IOException;
import java.time.Duration;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ServiceController;
import org.robolectric.shadows.ShadowAlarmManager;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.shadows.util.DataSource;

import pl.zenteno.pierdofon.R;
import pl.zenteno.pierdofon.services.PlayerService;

@RunWith(RobolectricTestRunner.class)
public class TimerTest {
  private MainActivity main;
  private Dialog delayDialog;

  @Before
  public void openDelayDialog() {
    // Duration 300 ms with no preparation delay, so previews and service playback complete once
    // the looper has run past 300 ms.
    ShadowMediaPlayer.setMediaInfoProvider(source -> new ShadowMediaPlayer.MediaInfo(300, 0));
    main = Screens.start(true).get();
    delayDialog = tapTimer();
  }

  /** The timer button ignores taps until the main looper runs again, so each tap lets it run. */
  private Dialog tapTimer() {
    main.timerFab.performClick();
    shadowOf(Looper.getMainLooper()).idle();
    // Relies on the tap having shown a new dialog, since otherwise this returns whichever dialog
    // was shown last.
    return ShadowDialog.getLatestDialog();
  }

  private String text(Dialog dialog, int id) {
    return ((TextView) dialog.findViewById(id)).getText().toString();
  }

  private RadioButton radio(Dialog dialog, int i) {
    return (RadioButton) ((RadioGroup) dialog.findViewById(R.id.radio_group)).getChildAt(i);
  }

  /**
   * The sub-dialog opens over delayDialog, which stays showing, so tests can read its labels while
   * the sub-dialog is open.
   */
  private Dialog open(int line) {
    delayDialog.findViewById(line).performClick();
    return ShadowDialog.getLatestDialog();
  }

  @Test
  public void timerButtonOpensDelayDialog() {
    assertTrue(delayDialog.isShowing());
    assertEquals("10 sekund", text(delayDialog, R.id.tv_time_select));
    assertEquals(main.getString(R.string.select_sound), text(delayDialog, R.id.tv_sound_select));
  }

  @Test
  public void timeDialogChecksAnotherAndCloseRestores() {
    Dialog times = open(R.id.rl_time);
    assertEquals(5, ((RadioGroup) times.findViewById(R.id.radio_group)).getChildCount());
    assertTrue(radio(times, 0).isChecked());
    radio(times, 2).performClick();
    assertFalse(radio(times, 0).isChecked());
    assertEquals("1 minuta", text(delayDialog, R.id.tv_time_select));
    // getTime holds the radio index, not a duration: index 2 is the one-minute option, which later
    // schedules the alarm 60 000 ms ahead.
    assertEquals(2, main.timerController.getTime());
    // Close undoes the pick made in this dialog, so the time goes back to index 0.
    times.findViewById(R.id.close_dialog).performClick();
    assertEquals("10 sekund", text(delayDialog, R.id.tv_time_select));
    assertEquals(0, main.timerController.getTime());
  }

  @Test
  public void soundDialogPreviewsAndCloseRestores() {
    Dialog sounds = open(R.id.rl_sound);
    assertEquals(2, ((RadioGroup) sounds.findViewById(R.id.radio_group)).getChildCount());
    radio(sounds, 1).performClick();
    assertEquals("Dźwięk 2", text(delayDialog, R.id.tv_sound_select));
    // Picking a sound starts a preview at once, and accepting stops it while keeping index 1.
    assertTrue(main.previewPlayer.isPlaying());
    sounds.findViewById(R.id.accept_dialog).performClick();
    assertFalse(main.previewPlayer.isPlaying());
    assertEquals(1, main.timerController.getSound());

    MediaPlayer first = main.previewPlayer;
    // The key must equal the data source MainActivity sets for sound 0, so that setting it throws
    // the IOException.
    ShadowMediaPlayer.addException(
        DataSource.toDataSource("android.resource://pl.zenteno.pierdofon/" + R.raw.pierd_1), new IOException());
    sounds = open(R.id.rl_sound);
    radio(sounds, 0).performClick();
    // A failed preview still releases the previous player and leaves previewPlayer null rather
    // than holding a broken one.
    assertEquals(ShadowMediaPlayer.State.END, shadowOf(first).getState());
    assertNull(main.previewPlayer);
    // Close restores index 1, the sound accepted before this dialog opened.
    sounds.findViewById(R.id.close_dialog).performClick();
    assertEquals("Dźwięk 2", text(delayDialog, R.id.tv_sound_select));
    assertEquals(1, main.timerController.getSound());
  }

  @Test
  public void startSchedulesAlarmForPlayerService() {
    // The time is at its default index 0 but the sound is -1, so accept is refused with a toast
    // asking for a sound.
    delayDialog.findViewById(R.id.accept_dialog).performClick();
    assertEquals(main.getString(R.string.select_sound), ShadowToast.getTextOfLatestToast());
    radio(open(R.id.rl_time), 2).performClick();
    radio(open(R.id.rl_sound), 1).performClick();
    // Read before accept, and the 1000 ms tolerance below covers the time between this line and
    // the scheduling.
    long now = System.currentTimeMillis();
    delayDialog.findViewById(R.id.accept_dialog).performClick();
    assertFalse(delayDialog.isShowing());
    ShadowAlarmManager.ScheduledAlarm alarm =
        shadowOf((AlarmManager) main.getSystemService(Context.ALARM_SERVICE)).peekNextScheduledAlarm();
    // Index 2 means one minute, so the trigger is now + 60 000 ms.
    assertTrue(Math.abs(alarm.getTriggerAtMs() - now - 60_000) < 1000);
    Intent intent = shadowOf(alarm.operation).getSavedIntent();
    assertEquals(PlayerService.class.getName(), intent.getComponent().getClassName());
    // Sound index 1 reaches the service as the raw resource pierd_2.
    assertEquals(R.raw.pierd_2, intent.getIntExtra("pl.zenteno.pierdofon.PARAM_SOUND_RES_ID", -1));
    assertEquals(R.drawable.ic_timer_on, shadowOf(main.timerFab.getDrawable()).getCreatedFromResId());

    // Reopening keeps the time but clears the sound to -1, so each alarm needs a new sound choice.
    Dialog next = tapTimer();
    assertEquals("1 minuta", text(next, R.id.tv_time_select));
    assertEquals(main.getString(R.string.select_sound), text(next, R.id.tv_sound_select));
    assertEquals(-1, main.timerController.getSound());
    // Both time and sound are -1 here, and the select_time toast shows the time is checked before
    // the sound.
    main.timerController.setTime(-1);
    next.findViewById(R.id.accept_dialog).performClick();
    assertEquals(main.getString(R.string.select_time), ShadowToast.getTextOfLatestToast());
  }

  @Test
  public void playerServicePlaysInForegroundThenDismissesAndStops() {
    Intent intent = new Intent(main, PlayerService.class)
        .putExtra("pl.zenteno.pierdofon.PARAM_SOUND_RES_ID", R.raw.pierd_1)
        .putExtra("pl.zenteno.pierdofon.NOTIFICATION_ID", 101);
    // create() alone, before any start command, already registers the channel and puts the service
    // in the foreground under id 101.
    ServiceController<PlayerService> service = Robolectric.buildService(PlayerService.class, intent).create();
    NotificationManager notifications = main.getSystemService(NotificationManager.class);
    assertNotNull(notifications.getNotificationChannel("pl.zenteno.pierdofon.pierdofon_notification"));
    assertEquals(101, shadowOf(service.get()).getLastForegroundNotificationId());
    assertNotNull(shadowOf(notifications).getNotification(101));
    service.startCommand(0, 1);
    // Playback lasts 300 ms, so right after the start command the service is still running.
    assertFalse(shadowOf(service.get()).isStoppedBySelf());
    // 400 ms passes the 300 ms duration: completion stops the service and removes its
    // notification.
    shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(400));
    assertTrue(shadowOf(service.get()).isStoppedBySelf());
    assertNull(shadowOf(notifications).getNotification(101));

    // Without a sound extra the service never stops itself, even after the same 400 ms.
    ServiceController<PlayerService> silent =
        Robolectric.buildService(PlayerService.class, new Intent(main, PlayerService.class)).create().startCommand(0, 1);
    shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(400));
    assertFalse(shadowOf(silent.get()).isStoppedBySelf());
  }
}

/*
 * MainActivity keeps it after inject. attach hands it the screen, and taps and dialog choices
 * update its fields. startTimer writes the alarm time to preferences, and refreshUi reads it back
 * later.
 */
package pl.zenteno.pierdofon;

import android.content.SharedPreferences;

import pl.zenteno.pierdofon.ui.main.MainActivity;

/**
 * The main screen's taps and its timer: the sound set on screen, the chosen time (a delay_array
 * position) and sound (a position in the set), -1 while none is chosen. The last started time is
 * kept as the delay that the next timer starts with.
 */
public final class TimerController {
  private final SharedPreferences prefs;
  private MainActivity screen;
  public int soundsId;
  private int delay;
  private int time;
  private int sound = -1;
  private int played;

  public TimerController(SharedPreferences prefs) {
    this.prefs = prefs;
    // The stored delay, 0 when none is saved, is also the starting time selection.
    delay = prefs.getInt("TIMER_DELAY", 0);
    time = delay;
  }

  public void attach(MainActivity activity) {
    screen = activity;
    // Needs the activity's animator ready; soundsId defaults to 0, the first set.
    activity.animator.setFrames(SoundAssets.frames[soundsId]);
    refreshUi();
  }

  public void release() {
    screen = null;
  }

  /** Plays the sounds of the set on screen in turn. */
  public void onAnimationTap() {
    int[] set = SoundAssets.sounds[soundsId];
    // played keeps counting across set changes: with two sounds, taps 0, 1 and 2 play entries 0, 1
    // and 0.
    screen.playSound(set[played++ % set.length], soundsId);
  }

  public void onTimerTap() {
    screen.showDelayDialog(delay, soundsId);
  }

  public void setDelay(int delay) {
    this.delay = delay;
    prefs.edit().putInt("TIMER_DELAY", delay).apply();
  }

  public int getTime() {
    return time;
  }

  public int getSound() {
    return sound;
  }

  public void setTime(int time) {
    this.time = time;
  }

  public void setSound(int sound) {
    this.sound = sound;
  }

  public void startTimer(int time, int soundRes) {
    // The seconds for the chosen position come from delay_seconds; multiplying by 1000L keeps the
    // sum in long, so a position holding 90 schedules 90,000 ms from now.
    long when = System.currentTimeMillis()
        + screen.getResources().getIntArray(R.array.delay_seconds)[time] * 1000L;
    prefs.edit().putLong("TIMER_AT", when).apply();
    screen.scheduleAlarm(when, soundRes);
    screen.setTimerDelay(time);
  }

  /** The timer button shows whether a timer is still to go off. */
  public void refreshUi() {
    // A missing TIMER_AT reads as 0, which is always in the past, so the plain icon shows.
    boolean pending = prefs.getLong("TIMER_AT", 0) > System.currentTimeMillis();
    screen.timerFab.setImageResource(pending ? R.drawable.ic_timer_on : R.drawable.ic_timer);
  }

  public void clearSelection() {
    sound = -1;
    time = delay;
  }

  public void previewSound(int soundsId) {
    screen.showSoundDialog(sound, soundsId);
  }

  public void openTimeChooser() {
    screen.showTimeDialog(time);
  }
}

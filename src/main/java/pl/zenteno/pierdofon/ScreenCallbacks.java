/*
 * Implemented by MainActivity; TimerController holds the screen and drives sounds, dialogs and
 * alarms through it.
 */
package pl.zenteno.pierdofon;

/**
 * What TimerController asks of the main screen.
 */
public interface ScreenCallbacks {
  void playSound(int soundRes, int idx);

  void setTimerDelay(int timerDelay);

  void showDelayDialog(int timerDelayPos, int soundsId);

  void showTimeDialog(int delay);

  void showSoundDialog(int sound, int position);

  void scheduleAlarm(long when, int soundsId);
}

/*
 * Binds one radio button of the sound dialog to its sound, group, position and items, and forwards
 * every checked change to MainActivity's static handler.
 */
package pl.zenteno.pierdofon;

import android.widget.CompoundButton;
import android.widget.RadioGroup;

import pl.zenteno.pierdofon.ui.main.MainActivity;

/**
 * A sound dialog radio button's listener: hands MainActivity its fields in the order it got them.
 */
public final class SoundSelectListener implements CompoundButton.OnCheckedChangeListener {
  private final MainActivity activity;
  private final int sound;
  private final RadioGroup group;
  private final int i;
  private final int[] items;

  public SoundSelectListener(MainActivity activity, int sound, RadioGroup group, int i, int[] items) {
    this.activity = activity;
    this.sound = sound;
    this.group = group;
    this.i = i;
    this.items = items;
  }

  @Override
  public void onCheckedChanged(CompoundButton button, boolean isChecked) {
    // Fires when the button is unchecked as well as checked; isChecked is forwarded so both cases
    // reach the handler.
    MainActivity.handleSoundRadioChanged(activity, sound, group, i, items, button, isChecked);
  }
}

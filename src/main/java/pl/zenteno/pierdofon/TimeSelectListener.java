/*
 * Binds one radio button of the time dialog to its index, delay, group and labels, and forwards
 * each checked change to MainActivity's static handler.
 */
package pl.zenteno.pierdofon;

import android.widget.CompoundButton;
import android.widget.RadioGroup;

import pl.zenteno.pierdofon.ui.main.MainActivity;

/**
 * A time dialog radio button's listener: hands MainActivity its fields in the order it got them.
 */
public final class TimeSelectListener implements CompoundButton.OnCheckedChangeListener {
  private final MainActivity activity;
  private final int i;
  private final int delay;
  private final RadioGroup group;
  private final String[] items;

  public TimeSelectListener(MainActivity activity, int i, int delay, RadioGroup group, String[] items) {
    this.activity = activity;
    this.i = i;
    this.delay = delay;
    this.group = group;
    this.items = items;
  }

  @Override
  public void onCheckedChanged(CompoundButton button, boolean isChecked) {
    // Called for unchecks as well as checks, so isChecked is forwarded for the handler to tell
    // them apart.
    MainActivity.handleTimeRadioChanged(activity, i, delay, group, items, button, isChecked);
  }
}

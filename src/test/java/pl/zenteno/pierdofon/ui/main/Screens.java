/*
 * Test helper that clicks a button on the consent screen MainActivity launches during setup, then
 * hands that screen's result code back to MainActivity.
 */
package pl.zenteno.pierdofon.ui.main;

import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;

import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;

import pl.interia.rodo.RodoActivity;

/** Starts the main screen as a user does: the first start's consent screen is answered. */
final class Screens {
  static ActivityController<MainActivity> start(boolean accept) {
    ActivityController<MainActivity> main = Robolectric.buildActivity(MainActivity.class).setup();
    Intent consent = shadowOf(main.get()).getNextStartedActivityForResult().intent;
    RodoActivity rodo = Robolectric.buildActivity(RodoActivity.class, consent).setup().get();
    (accept ? rodo.accept : rodo.decline).performClick();
    // Robolectric records started activities without linking them, so the result is delivered by
    // hand, and idling runs what MainActivity posts in reply.
    shadowOf(main.get()).receiveResult(consent, shadowOf(rodo).getResultCode(), null);
    shadowOf(Looper.getMainLooper()).idle();
    return main;
  }
}

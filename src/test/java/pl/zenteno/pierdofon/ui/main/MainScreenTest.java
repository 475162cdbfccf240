/*
 * Robolectric tests of the main screen after consent is accepted: menu strip contents, sound
 * playback and frame animation, ads and the fluid panel, the settings screen, and the review
 * prompt.
 */
package pl.zenteno.pierdofon.ui.main;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.content.pm.PackageManager;
import android.graphics.drawable.ColorDrawable;
import android.media.MediaPlayer;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;

import java.time.Duration;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.util.DataSource;

import pl.zenteno.pierdofon.R;
import pl.zenteno.pierdofon.ui.aboutApp.AboutAppActivity;

@RunWith(RobolectricTestRunner.class)
public class MainScreenTest {
  private ActivityController<MainActivity> controller;
  private MainActivity main;

  @Before
  public void start() {
    // Every media source reports a 300 ms duration and no preparation delay, so a played sound
    // ends 300 ms of looper time later.
    ShadowMediaPlayer.setMediaInfoProvider(source -> new ShadowMediaPlayer.MediaInfo(300, 0));
    controller = Screens.start(true);
    main = controller.get();
  }

  private static void idleFor(long ms) {
    // Advances the paused main looper's clock, running any posted frame steps and callbacks due in
    // that span.
    shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(ms));
  }

  private int shownFrame() {
    // The resource id the current drawable was inflated from.
    return shadowOf(main.animationView.getDrawable()).getCreatedFromResId();
  }

  private int colorOf(View view) {
    return ((ColorDrawable) view.getBackground()).getColor();
  }

  private void clickMenu(int position) {
    // A holder exists only for laid-out rows, so the strip is scrolled and the looper idled before
    // the click.
    main.recyclerView.scrollToPosition(position);
    idleFor(0);
    main.recyclerView.findViewHolderForAdapterPosition(position).itemView.performClick();
    idleFor(0);
  }

  @Test
  public void menuStripListsSoundsAndSettings() {
    // Fourteen rows: the hint at 0, the twelve sound sets at 1 to 12, and the settings item at 13.
    assertEquals(14, main.adapter.getItemCount());
    assertEquals(LinearLayoutManager.HORIZONTAL,
        ((LinearLayoutManager) main.recyclerView.getLayoutManager()).getOrientation());
    TextView hint = main.recyclerView.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.tv_menu_title);
    assertEquals("Swipe", hint.getText().toString());
    assertEquals(R.drawable.anim_pierd_1, shownFrame());
  }

  @Test
  public void pickingASoundShowsItsFramesAndColours() {
    // Position 6 holds the kot set, menu id 5, so its frames, colours and first sound must appear.
    clickMenu(6);
    assertEquals(R.drawable.anim_kot_1, shownFrame());
    assertEquals(main.getColor(R.color.san_marino_light), colorOf(main.mainLayoutView));
    assertEquals(main.getColor(R.color.san_marino_dark), colorOf(main.darkBgView));
    main.animationView.performClick();
    idleFor(0);
    assertEquals(DataSource.toDataSource("android.resource://pl.zenteno.pierdofon/" + R.raw.kot_1),
        shadowOf(main.soundPlayer).getDataSource());
    main.recyclerView.scrollToPosition(0);
    // Picking id 11 from the start must scroll the strip until its item at position 12 is the last
    // one visible.
    main.onMenuItemClick(11);
    idleFor(2000);
    assertEquals(12, ((LinearLayoutManager) main.recyclerView.getLayoutManager()).findLastVisibleItemPosition());
  }

  @Test
  public void tappingTheAnimationPlaysAndAnimatesThenQueuesTheInterstitial() {
    main.animationView.performClick();
    assertEquals(DataSource.toDataSource("android.resource://pl.zenteno.pierdofon/" + R.raw.pierd_1),
        shadowOf(main.soundPlayer).getDataSource());
    // At 150 ms the second frame shows; by 350 ms the index has wrapped past the end of the two
    // frames back to the first.
    idleFor(150);
    assertEquals(R.drawable.anim_pierd_2, shownFrame());
    idleFor(200);
    assertEquals(R.drawable.anim_pierd_1, shownFrame());
    // The tap leaves an ad pending; 250 ms more passes the end of the 300 ms sound, and by then a
    // dialog is showing.
    assertTrue(main.pendingAd);
    idleFor(250);
    assertTrue(ShadowDialog.getLatestDialog().isShowing());
    MediaPlayer finished = main.soundPlayer;
    main.animationView.performClick();
    idleFor(0);
    // A new tap releases the earlier player, which must reach END.
    assertEquals(ShadowMediaPlayer.State.END, shadowOf(finished).getState());
  }

  @Test
  public void settingsItemOpensAboutScreen() {
    clickMenu(13);
    assertEquals(AboutAppActivity.class.getName(),
        shadowOf(main).getNextStartedActivity().getComponent().getClassName());
  }

  @Test
  public void adsShowWhenLoadedAndFluidPanelCloses() {
    View panel = main.findViewById(R.id.rectangle_view);
    assertEquals(View.VISIBLE, main.findViewById(R.id.publisherAdView).getVisibility());
    // With an ad pending, picking position 2 keeps the fluid panel hidden and position 3 opens it,
    // hiding the timer button until the close button restores both.
    main.pendingAd = true;
    clickMenu(2);
    assertEquals(View.GONE, panel.getVisibility());
    clickMenu(3);
    assertEquals(View.VISIBLE, panel.getVisibility());
    assertEquals(View.GONE, main.timerFab.getVisibility());
    main.findViewById(R.id.btn_close).performClick();
    assertEquals(View.GONE, panel.getVisibility());
    assertEquals(View.VISIBLE, main.timerFab.getVisibility());
  }

  @Test
  public void reviewPromptFromSecondResumeAsksPermissionOnce() {
    ViewGroup container = main.findViewById(R.id.snakbarContainer);
    assertEquals(0, container.getChildCount());
    // The first resume shows no prompt; the second shows the snackbar and requests the
    // notification permission.
    controller.pause().resume();
    idleFor(0);
    assertEquals(1, container.getChildCount());
    ShadowActivity.IntentForResult request = shadowOf(main).getNextStartedActivityForResult();
    assertEquals(PackageManager.ACTION_REQUEST_PERMISSIONS, request.intent.getAction());
    main.onRequestPermissionsResult(request.requestCode,
        new String[] {Manifest.permission.POST_NOTIFICATIONS}, new int[] {PackageManager.PERMISSION_DENIED});
    // After a denial no second request is started, because the asked flag is already saved.
    assertNull(shadowOf(main).getNextStartedActivityForResult());
  }
}

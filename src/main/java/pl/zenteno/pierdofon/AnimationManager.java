/*
 * Each Animator cycles drawable frames on an ImageView by re-posting itself to a main-looper
 * Handler every FRAME_MS, so every frame change runs on the UI thread.
 */
package pl.zenteno.pierdofon;

import android.app.Activity;
import android.os.Handler;
import android.os.Looper;
import android.widget.ImageView;

/**
 * Frame animations of the main screen, run on the main looper.
 */
public final class AnimationManager {
  static final long FRAME_MS = 150;
  final Handler handler = new Handler(Looper.getMainLooper());

  public static AnimationManager create(Activity activity) {
    return new AnimationManager();
  }

  public Animator attach(ImageView view) {
    return new Animator(view);
  }

  /**
   * Shows its frames one after another on the view until stop, which goes back to the first.
   */
  public final class Animator implements Runnable {
    private final ImageView view;
    private int[] frames;
    private int index;

    Animator(ImageView view) {
      this.view = view;
    }

    public void setFrames(int[] frames) {
      this.frames = frames;
      stop();
    }

    /**
     * Needs frames set first; stop clears any posted step and resets index, then run shows frame 0
     * at once.
     */
    public void start() {
      stop();
      run();
    }

    public void stop() {
      handler.removeCallbacks(this);
      index = 0;
      if (frames != null) {
        view.setImageResource(frames[0]);
      }
    }

    @Override
    public void run() {
      // With two frames, index 0, 1, 2 shows frames 0, 1, 0; the handler re-posts this after 150
      // ms until removeCallbacks clears it.
      view.setImageResource(frames[index++ % frames.length]);
      handler.postDelayed(this, FRAME_MS);
    }
  }
}

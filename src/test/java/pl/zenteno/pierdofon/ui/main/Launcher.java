/*
 * A render-only Robolectric run with native graphics that draws the main screen, after consent is
 * accepted, into a bitmap and writes it as a PNG under target.
 */
package pl.zenteno.pierdofon.ui.main;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.view.View;

import java.io.File;
import java.io.FileOutputStream;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;

/** Starts the app as Android would, accepts the consent screen and saves the main screen as a PNG. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
public class Launcher {
  @Test
  public void start() throws Exception {
    View root = Screens.start(true).get().getWindow().getDecorView();
    // Sized from the laid-out decor view; at xhdpi each dp is two pixels.
    Bitmap bitmap = Bitmap.createBitmap(root.getWidth(), root.getHeight(), Bitmap.Config.ARGB_8888);
    root.draw(new Canvas(bitmap));
    File file = new File("target/main-screen.png");
    try (FileOutputStream out = new FileOutputStream(file)) {
      // PNG is lossless, so the quality argument of 100 has no effect.
      bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
    }
    System.out.println("Main screen: " + file.getAbsolutePath());
  }
}

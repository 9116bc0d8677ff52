/*
 * Screenshot run. It asks the package manager for the app's launch intent, builds whatever
 * activity that intent names, draws the window's decor view into a bitmap, writes the bitmap to
 * target/start.png and prints the path. NATIVE graphics mode makes the drawing produce real
 * pixels.
 */
package net.brinorio.openuniversitynoun;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.view.View;

import java.io.File;
import java.io.FileOutputStream;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;

/**
 * Starts the app in Robolectric, its host here, as a phone's home screen would, and saves what
 * its window shows: mvn -q test -Dtest=Start
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class Start {

  @Test
  public void launch() throws Exception {
    Intent launch = RuntimeEnvironment.getApplication().getPackageManager()
        .getLaunchIntentForPackage("net.brinorio.openuniversitynoun");
    // Resolving the class from the intent, rather than naming MainActivity, captures whichever
    // screen the manifest launches; asSubclass throws if the class is not an Activity.
    Class<? extends Activity> screen = Class.forName(launch.getComponent().getClassName()).asSubclass(Activity.class);
    View window = Robolectric.buildActivity(screen, launch).setup().get().getWindow().getDecorView();

    // setup has laid out the decor view, so its width and height give the window size; ARGB_8888
    // keeps full colour with alpha.
    Bitmap shot = Bitmap.createBitmap(window.getWidth(), window.getHeight(), Bitmap.Config.ARGB_8888);
    window.draw(new Canvas(shot));
    File png = new File("target/start.png");
    try (FileOutputStream out = new FileOutputStream(png)) {
      // The quality value of 100 is ignored for PNG, which is lossless.
      shot.compress(Bitmap.CompressFormat.PNG, 100, out);
    }
    System.out.println("The app's window: " + png.getAbsolutePath());
  }
}

/*
 * Robolectric tests of the home screen. The package's launch intent must resolve to MainActivity
 * and show its Play button, and clicking that button must start MainGAME. The second test then
 * builds the game from the recorded intent and checks that back starts MainActivity again and
 * finishes the game.
 */
package net.brinorio.openuniversitynoun;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.widget.Button;

import net.brinorio.openuniversitynoun.GAME.MainGAME;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowMediaPlayer;

@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {

  @Test
  public void launchingTheAppOpensTheHomeScreenWithItsButton() {
    // getLaunchIntentForPackage finds the activity the manifest marks as the launcher, so this
    // checks the manifest and not just the class.
    Intent launch = RuntimeEnvironment.getApplication().getPackageManager()
        .getLaunchIntentForPackage("net.brinorio.openuniversitynoun");
    MainActivity home = Robolectric.buildActivity(MainActivity.class, launch).setup().get();
    assertEquals(MainActivity.class.getName(), launch.getComponent().getClassName());
    assertEquals("Play", ((Button) home.findViewById(R.id.play)).getText().toString());
  }

  @Test
  public void theButtonOpensTheGameAndBackReturnsHome() {
    MainActivity home = Robolectric.buildActivity(MainActivity.class).setup().get();
    home.findViewById(R.id.play).performClick();
    // Robolectric records started activities instead of launching them; getNextStartedActivity
    // takes the recorded intent.
    Intent game = shadowOf(home).getNextStartedActivity();
    assertEquals(MainGAME.class.getName(), game.getComponent().getClassName());

    // This uses the same 60-second media info as the game tests, so the game's music can be set up
    // when the activity is built.
    ShadowMediaPlayer.setMediaInfoProvider(source -> new ShadowMediaPlayer.MediaInfo(60000, 0));
    MainGAME started = Robolectric.buildActivity(MainGAME.class, game).setup().get();
    started.onBackPressed();
    assertEquals(MainActivity.class.getName(), shadowOf(started).getNextStartedActivity().getComponent().getClassName());
    assertTrue(started.isFinishing());
  }
}

/*
 * Robolectric tests of the anagram game screen, each starting from a fresh MainGAME built in
 * openRound. The helpers read views by id, advance the main looper's clock to move the countdown,
 * read the answer through the hint button, and submit a guess by filling the input and clicking
 * validate. letters sorts characters so that a shuffled word can be compared with its answer
 * whatever the order. The custom toast shadow gives each toast a TextView, so the failure colour
 * can be read.
 */
package net.brinorio.openuniversitynoun.GAME;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.graphics.Color;
import android.os.Looper;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import java.time.Duration;
import java.util.Arrays;

import net.brinorio.openuniversitynoun.R;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
@Config(shadows = ShadowToastWithView.class)
public class MainGAMETest {

  private MainGAME game;

  @Before
  public void openRound() {
    // Longer than any wait here: Robolectric spins when the looping music wraps round.
    ShadowMediaPlayer.setMediaInfoProvider(source -> new ShadowMediaPlayer.MediaInfo(60000, 0));
    // setup runs create, start and resume, so the first round and its countdown are already
    // running before any test step.
    game = Robolectric.buildActivity(MainGAME.class).setup().get();
  }

  private TextView text(int id) {
    return game.findViewById(id);
  }

  /** The seconds that the countdown shows. */
  private int secondsShown() {
    String countdown = text(R.id.countdown).getText().toString();
    // Passing the shown text as the message makes a failure show what the countdown read, for
    // example "Done!" instead of seconds.
    assertTrue(countdown, countdown.matches("\\d+s"));
    return Integer.parseInt(countdown.replace("s", ""));
  }

  private void waitSeconds(int seconds) {
    // idleFor advances the main looper's clock and runs every task that falls due, so the
    // countdown ticks without real waiting.
    shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(seconds));
  }

  /** The word to find, as the hint button tells it. */
  private String hintedWord() {
    // performClick fires even while the hint button is GONE, as it is at round start, so the
    // answer can be read at any time.
    game.findViewById(R.id.hint).performClick();
    String answer = text(R.id.Text_Answer).getText().toString();
    assertTrue(answer, answer.startsWith("Word: "));
    return answer.substring("Word: ".length());
  }

  private void guess(String word) {
    ((EditText) game.findViewById(R.id.wordEnteredEt)).setText(word);
    game.findViewById(R.id.validate).performClick();
    // Idling runs the posted work, so toasts and score changes are visible to the asserts that
    // follow.
    shadowOf(Looper.getMainLooper()).idle();
  }

  private static String letters(CharSequence word) {
    char[] letters = word.toString().toCharArray();
    Arrays.sort(letters);
    return new String(letters);
  }

  @Test
  public void aRoundShowsTheWordShuffledAndCountsDown() {
    assertEquals(letters(hintedWord()), letters(text(R.id.wordTv).getText()));
    int seconds = secondsShown();
    waitSeconds(10);
    // For example, a round showing 30s must show 20s after ten seconds.
    assertEquals(seconds - 10, secondsShown());
  }

  @Test
  public void aRightGuessInAnyCaseScoresTheSecondsLeftAndStartsANewRound() {
    // The round starts at, for example, 30s and reads 27s after three seconds; the score must then
    // be 27, and the new round's countdown must be back at 30.
    int roundStart = secondsShown();
    waitSeconds(3);
    int seconds = secondsShown();
    String word = hintedWord();
    // Lower case checks that the comparison ignores case.
    guess(word.toLowerCase());
    assertTrue(ShadowToast.showedToast("Congratulations ! You found the word " + word));
    assertTrue(ShadowToast.showedToast("You got it in " + seconds + " seconds!"));
    assertEquals(String.valueOf(seconds), text(R.id.score).getText().toString());
    assertEquals(roundStart, secondsShown());
    assertEquals("", text(R.id.wordEnteredEt).getText().toString());
  }

  @Test
  public void aWrongOrEmptyGuessFailsInRedAndShowsTheHint() {
    assertEquals(View.GONE, game.findViewById(R.id.hint).getVisibility());
    guess("");
    guess("wrong");
    // Two toasts, one per guess, show that an empty input also counts as a wrong guess.
    assertEquals(2, ShadowToast.shownToastCount());
    assertEquals("Failed! Please Retry!", ShadowToast.getTextOfLatestToast());
    // The colour can only be read because ShadowToastWithView gives the toast a TextView.
    assertEquals(Color.RED, ((TextView) ShadowToast.getLatestToast().getView()).getCurrentTextColor());
    assertEquals(View.VISIBLE, game.findViewById(R.id.hint).getVisibility());
    assertEquals("0", text(R.id.score).getText().toString());
  }

  @Test
  public void newGameStartsTheCountdownAgain() {
    int roundStart = secondsShown();
    waitSeconds(10);
    game.findViewById(R.id.newGame).performClick();
    shadowOf(Looper.getMainLooper()).idle();
    assertEquals(roundStart, secondsShown());
    assertEquals(letters(hintedWord()), letters(text(R.id.wordTv).getText()));
  }

  @Test
  public void aRightGuessOnceTimeIsUpScoresNothing() {
    // Thirty-one seconds outlasts the round's countdown, which then shows Done!.
    waitSeconds(31);
    assertEquals("Done!", text(R.id.countdown).getText().toString());
    guess(hintedWord());
    assertTrue(ShadowToast.showedToast("You are Too Late, To get the Current Word!"));
    assertEquals("0", text(R.id.score).getText().toString());
  }
}

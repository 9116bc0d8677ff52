/*
 * Runs a timed anagram round: a word is picked and shown scrambled, and the player has a 30-second
 * countdown to type it back. newGame sets up each round, and validate checks a guess. A correct
 * guess turns the seconds still shown on the countdown label into points added to a running score.
 * The methods share the current word, one countdown timer and one looping background music player,
 * which is stopped before another is created so only one plays. A wrong guess reveals a hint
 * button that shows the answer when pressed.
 */
package net.brinorio.openuniversitynoun.GAME;

import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.AnimationDrawable;
import android.media.MediaPlayer;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.support.design.widget.FloatingActionButton;
import android.support.v7.app.AppCompatActivity;
import android.view.Gravity;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.Button;
import android.widget.EditText;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import net.brinorio.openuniversitynoun.MainActivity;
import net.brinorio.openuniversitynoun.R;

public class MainGAME extends AppCompatActivity implements View.OnClickListener {

  private TextView wordTv,Score,showAnswer;
  private EditText wordEnteredTv;
  private Button validate,newGame;
  private String wordToFind;
  final String TAG = getClass().getSimpleName();
  private TextView TxtCountdown;
  /**
   * Running total of points for this activity instance; it starts at 0 and only CounterResult adds
   * to it.
   */
  long store_Users_Sccore;
  /**
   * Milliseconds left as of the latest countdown tick.
   */
  Long returnCounter_Value;
  CountDownTimer timer;
  /**
   * Current looping background player, or null once stopMusic has released it.
   */
  MediaPlayer startGame;
  FloatingActionButton Click_Answer;
  Animation TextAnimation;
  RelativeLayout myLayout;
  AnimationDrawable animationDrawable;
  /**
   * One shared timer for every round: 30,000 ms in total with a tick every 10 ms. newGame restarts
   * it, and it is cancelled before each restart, on a correct guess and in onDestroy.
   */
  MyCount counter = new MyCount(30000, 10);

  @Override
  protected void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    setContentView(R.layout.game);

    wordTv = findViewById(R.id.wordTv);
    wordEnteredTv = findViewById(R.id.wordEnteredEt);

    validate = findViewById(R.id.validate);
    Score = findViewById(R.id.score);

    TxtCountdown = findViewById(R.id.countdown);

    validate.setOnClickListener(this);

    Click_Answer = findViewById(R.id.hint);
    showAnswer  = findViewById(R.id.Text_Answer);

    // - Set up New Game button
    newGame = findViewById(R.id.newGame);
    newGame.setOnClickListener(this);


    myLayout = findViewById(R.id.myLayout) ;
    // The layout background must be an AnimationDrawable (an animation list), or this cast throws
    // when the activity starts.
    animationDrawable = (AnimationDrawable) myLayout.getBackground();
    // setting enter fade animation duration to 4.5 seconds
    animationDrawable.setEnterFadeDuration(4500);
    // setting exit fade animation duration to 4.5 seconds
    animationDrawable.setExitFadeDuration(4500);
    animationDrawable.start();

    // The hint button stays hidden until a wrong guess. Pressing it writes the answer into the
    // answer view, or clears that view if no word has been chosen yet.
    Click_Answer.setOnClickListener(new View.OnClickListener() {
      @Override
      public void onClick(View v) {

        if (wordToFind == null)
        {
          showAnswer.setText("");
        }
        else
        {
          showAnswer.setText("Word: " +wordToFind);
        }

      }
    });

    // Starting the first round here sets wordToFind, which validate relies on being non-null.
    newGame();
  }

  @Override
  public void onClick(View view) {
    // The activity handles clicks for both the validate and new game buttons and tells them apart
    // by reference.
    if (view == validate) {
      validate();
    }

    else if (view == newGame){
      // Music is stopped first so the startMusic call inside newGame leaves only one looping
      // player, and the timer is cancelled before newGame starts it again.
      stopMusic();
      counter.cancel();
      newGame();

    }
  }

  @Override
  public void onBackPressed() {

    // Going back opens MainActivity and finishes this screen, so the game is not kept on the back
    // stack.
    Intent i = new Intent(this, MainActivity.class);
    startActivity(i);
    finish();
    stopMusic();
    super.onBackPressed();

  }

  @Override
  protected void onPause() {
    // Music only restarts through newGame or a wrong guess, so after returning to the foreground
    // the game stays silent until one of those happens.
    stopMusic();
    super.onPause();
  }

  @Override
  protected void onDestroy() {
    // Cancelling here stops further ticks from writing to the countdown view once the activity is
    // gone.
    counter.cancel();
    super.onDestroy();
  }

  private void validate() {

    String enteredWord = wordEnteredTv.getText().toString();
    // The comparison ignores case but not spacing: with the word cat, the entry CAT wins, while
    // cat with a trailing space fails.
    if (wordToFind.equalsIgnoreCase(enteredWord)) {

      //Success Sound
      MediaPlayer applause = MediaPlayer.create(this, R.raw.applause);
      // Each sound gets its own player, which is released when playback completes so players do
      // not pile up.
      applause.setOnCompletionListener(MediaPlayer::release);
      applause.start();

      Toast.makeText(this, "Congratulations ! You found the word " + wordToFind, Toast.LENGTH_SHORT).show();
      // Cancelling first freezes the countdown text, so CounterResult reads the seconds left at
      // the moment of the correct guess rather than a value that newGame has reset.
      counter.cancel();
      stopMusic();
      // Add the remaining seconds to the score
      CounterResult(String.valueOf(TxtCountdown.getText()));

      newGame();
    }
    else {//Failed Sound
      // A wrong guess leaves the countdown running, so every retry uses up time from the same 30
      // seconds.
      Toast toast =  Toast.makeText(this, "Failed! Please Retry!", Toast.LENGTH_SHORT);
      // The text is recoloured by reaching into the toast's default view for its message TextView.
      TextView toastText = toast.getView().findViewById(android.R.id.message);
      toastText.setTextColor(Color.RED);

      toast.setGravity(Gravity.BOTTOM, 0, 50);
      toast.show();

     TextAnimation = AnimationUtils.loadAnimation(this,R.anim.textanimation);

      // The hint button is animated in and stays visible until the next newGame hides it.
      Click_Answer.setAnimation(TextAnimation);
      Click_Answer.show();

      // The failure sound plays over a background track that restarts from its beginning, because
      // stopMusic releases the old player and startMusic creates a new one.
      stopMusic();
      MediaPlayer failed = MediaPlayer.create(this, R.raw.failed);
      failed.setOnCompletionListener(MediaPlayer::release);
      failed.start();
      startMusic();
    }
  }

  private void newGame() {
    // wordToFind holds the plain answer, and only the form returned by Anagram.shuffleWord is
    // shown to the player.
    wordToFind = Anagram.randomWord();
    String shuffledWord = Anagram.shuffleWord(wordToFind);
    wordTv.setText(shuffledWord);

    TextAnimation = AnimationUtils.loadAnimation(this,R.anim.textanimation);
    wordTv.setAnimation(TextAnimation);
    // Clearing the entry and hiding the hint reset the round, and restarting the timer gives the
    // new word a fresh 30 seconds.
    wordEnteredTv.setText("");
    startMusic();
    counter.start();
    Click_Answer.hide();


  }

  /**
   * Each call creates a new looping player, so callers run stopMusic first to keep a single track
   * playing.
   */
  public void startMusic(){

    startGame = MediaPlayer.create(this, R.raw.start);
    startGame.start();
    startGame.setLooping(true);
  }

  public void stopMusic(){
    // Music may already have been stopped (e.g. back press followed by onPause)
    if (startGame == null) {
      return;
    }
    // Stop and release free the media resources. Nulling the field lets later calls return early
    // and lets startMusic create a fresh player.
    startGame.stop();
    startGame.release();
    startGame = null;
  }

  /**
   * Countdown tied to this activity's views: it writes the remaining whole seconds to the
   * countdown label, and CounterResult later reads that label as the source of the score.
   */
  class MyCount extends CountDownTimer {
    public MyCount (long millisInFuture, long countDownInterval){
      super(millisInFuture, countDownInterval);
    }

    @Override
    public void onTick(long millisUntilFinished) {
      // Integer division drops the fraction, so 12,999 ms left shows 12s, which is exactly the
      // format CounterResult matches.
      TxtCountdown.setText((millisUntilFinished / 1000)+"s");
      returnCounter_Value = millisUntilFinished;
    }

    @Override
    public void onFinish() {
      // Done! matches no case in CounterResult, so a correct guess after time runs out earns
      // nothing.
      TxtCountdown.setText("Done!");
    }
  }

  /**
   * Turns the countdown label into points: the text Ns adds N to the score and redraws it, so with
   * a score of 40 and 17s shown, the score becomes 57. Any other text falls to the default case
   * and adds nothing.
   */
  public void CounterResult(String value) {
    switch (value) {
      case "30s":
        Toast.makeText(getApplicationContext(), "You got it in 30 seconds!", Toast.LENGTH_LONG).show();
        store_Users_Sccore += 30;
        Score.setText(String.valueOf(store_Users_Sccore));
        break;

      case "29s":
        Toast.makeText(getApplicationContext(), "You got it in 29 seconds!", Toast.LENGTH_LONG).show();
        store_Users_Sccore += 29;
        Score.setText(String.valueOf(store_Users_Sccore));
        break;

      case "28s":
        Toast.makeText(getApplicationContext(), "You got it in 28 seconds!", Toast.LENGTH_LONG).show();
        store_Users_Sccore += 28;
        Score.setText(String.valueOf(store_Users_Sccore));
        break;

      case "27s":
        Toast.makeText(getApplicationContext(), "You got it in 27 seconds!", Toast.LENGTH_LONG).show();
        store_Users_Sccore += 27;
        Score.setText(String.valueOf(store_Users_Sccore));
        break;

      case "26s":
        Toast.makeText(getApplicationContext(), "You got it in 26 seconds!", Toast.LENGTH_LONG).show();
        store_Users_Sccore += 26;
        Score.setText(String.valueOf(store_Users_Sccore));
        break;

      case "25s":
        Toast.makeText(getApplicationContext(), "You got it in 25 seconds!", Toast.LENGTH_LONG).show();
        store_Users_Sccore += 25;
        Score.setText(String.valueOf(store_Users_Sccore));
        break;

      case "24s":
        Toast.makeText(getApplicationContext(), "You got it in 24 seconds!", Toast.LENGTH_LONG).show();
        store_Users_Sccore += 24;
        Score.setText(String.valueOf(store_Users_Sccore));
        break;

      case "23s":
        Toast.makeText(getApplicationContext(), "You got it in 23 seconds!", Toast.LENGTH_LONG).show();
        store_Users_Sccore += 23;
        Score.setText(String.valueOf(store_Users_Sccore));
        break;

      case "22s":
        Toast.makeText(getApplicationContext(), "You got it in 22 seconds!", Toast.LENGTH_LONG).show();
        store_Users_Sccore += 22;
        Score.setText(String.valueOf(store_Users_Sccore));
        break;

      case "21s":
        Toast.makeText(getApplicationContext(), "You got it in 21 seconds!", Toast.LENGTH_LONG).show();
        store_Users_Sccore += 21;
        Score.setText(String.valueOf(store_Users_Sccore));
        break;

      case "20s":
        Toast.makeText(getApplicationContext(), "You got it in 20 seconds!", Toast.LENGTH_LONG).show();
        store_Users_Sccore += 20;
        Score.setText(String.valueOf(store_Users_Sccore));
        break;

      case "19s":
        Toast.makeText(getApplicationContext(), "You got it in 19 seconds!", Toast.LENGTH_LONG).show();
        store_Users_Sccore += 19;
        Score.setText(String.valueOf(store_Users_Sccore));
        break;

      case "18s":
        Toast.makeText(getApplicationContext(), "You got it in 18 seconds!", Toast.LENGTH_LONG).show();
        store_Users_Sccore += 18;
        Score.setText(String.valueOf(store_Users_Sccore));
        break;

      case "17s":
        Toast.makeText(getApplicationContext(), "You got it in 17 seconds!", Toast.LENGTH_LONG).show();
        store_Users_Sccore += 17;
        Score.setText(String.valueOf(store_Users_Sccore));
        break;

      case "16s":
        Toast.makeText(getApplicationContext(), "You got it in 16 seconds!", Toast.LENGTH_LONG).show();
        store_Users_Sccore += 16;
        Score.setText(String.valueOf(store_Users_Sccore));
        break;

      case "15s":
        Toast.makeText(getApplicationContext(), "You got it in 15 seconds!", Toast.LENGTH_LONG).show();
        store_Users_Sccore += 15;
        Score.setText(String.valueOf(store_Users_Sccore));
        break;

      case "14s":
        Toast.makeText(getApplicationContext(), "You got it in 14 seconds!", Toast.LENGTH_LONG).show();
        store_Users_Sccore += 14;
        Score.setText(String.valueOf(store_Users_Sccore));
        break;

      case "13s":
        Toast.makeText(getApplicationContext(), "You got it in 13 seconds!", Toast.LENGTH_LONG).show();
        store_Users_Sccore += 13;
        Score.setText(String.valueOf(store_Users_Sccore));
        break;

      case "12s":
        Toast.makeText(getApplicationContext(), "You got it in 12 seconds!", Toast.LENGTH_LONG).show();
        store_Users_Sccore += 12;
        Score.setText(String.valueOf(store_Users_Sccore));
        break;

      case "11s":
        Toast.makeText(getApplicationContext(), "You got it in 11 seconds!", Toast.LENGTH_LONG).show();
        store_Users_Sccore += 11;
        Score.setText(String.valueOf(store_Users_Sccore));
        break;

      case "10s":
        Toast.makeText(getApplicationContext(), "You got it in 10 seconds!", Toast.LENGTH_LONG).show();
        store_Users_Sccore += 10;
        Score.setText(String.valueOf(store_Users_Sccore));
        break;

      case "9s":
        Toast.makeText(getApplicationContext(), "You got it in 9 seconds!", Toast.LENGTH_LONG).show();
        store_Users_Sccore += 9;
        Score.setText(String.valueOf(store_Users_Sccore));
        break;

      case "8s":
        Toast.makeText(getApplicationContext(), "You got it in 8 seconds!", Toast.LENGTH_LONG).show();
        store_Users_Sccore += 8;
        Score.setText(String.valueOf(store_Users_Sccore));
        break;

      case "7s":
        Toast.makeText(getApplicationContext(), "You got it in 7 seconds!", Toast.LENGTH_LONG).show();
        store_Users_Sccore += 7;
        Score.setText(String.valueOf(store_Users_Sccore));
        break;

      case "6s":
        Toast.makeText(getApplicationContext(), "You got it in 6 seconds!", Toast.LENGTH_LONG).show();
        store_Users_Sccore += 6;
        Score.setText(String.valueOf(store_Users_Sccore));
        break;

      case "5s":
        Toast.makeText(getApplicationContext(), "You got it in 5 seconds!", Toast.LENGTH_LONG).show();
        store_Users_Sccore += 5;
        Score.setText(String.valueOf(store_Users_Sccore));
        break;

      case "4s":
        Toast.makeText(getApplicationContext(), "You got it in 4 seconds!", Toast.LENGTH_LONG).show();
        store_Users_Sccore += 4;
        Score.setText(String.valueOf(store_Users_Sccore));
        break;

      case "3s":
        Toast.makeText(getApplicationContext(), "You got it in 3 seconds!", Toast.LENGTH_LONG).show();
        store_Users_Sccore += 3;
        Score.setText(String.valueOf(store_Users_Sccore));
        break;

      case "2s":
        Toast.makeText(getApplicationContext(), "You got it in 2 seconds!", Toast.LENGTH_LONG).show();
        store_Users_Sccore += 2;
        Score.setText(String.valueOf(store_Users_Sccore));
        break;

      case "1s":
        Toast.makeText(getApplicationContext(), "You got it in 1 seconds!", Toast.LENGTH_LONG).show();
        store_Users_Sccore += 1;
        Score.setText(String.valueOf(store_Users_Sccore));
        break;

      // 0s still counts as in time: the score is redrawn unchanged, and the message differs from
      // the too-late one.
      case "0s":
        Toast.makeText(getApplicationContext(), "You got it in 0 seconds!", Toast.LENGTH_LONG).show();
        store_Users_Sccore += 0;
        Score.setText(String.valueOf(store_Users_Sccore));
        break;

      // Reached for Done! or any label outside 0s to 30s; the score view is left as it was.
      default:
        Toast.makeText(getApplicationContext(), "You are Too Late, To get the Current Word!", Toast.LENGTH_LONG).show();
        break;

    }

  }

}

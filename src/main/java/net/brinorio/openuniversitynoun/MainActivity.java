/*
 * Home screen activity: it inflates its layout and wires the play button to start the game
 * activity with an explicit intent that carries no extras.
 */
package net.brinorio.openuniversitynoun;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.view.View;

import net.brinorio.openuniversitynoun.GAME.MainGAME;

/**
 * The home screen: its one button opens the anagram game.
 */
public class MainActivity extends AppCompatActivity {

  @Override
  protected void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    setContentView(R.layout.activity_main);

    findViewById(R.id.play).setOnClickListener(new View.OnClickListener() {
      @Override
      public void onClick(View v) {
        // MainActivity.this is needed because a plain this here is the anonymous listener, which
        // is not a Context.
        startActivity(new Intent(MainActivity.this, MainGAME.class));
      }
    });
  }
}

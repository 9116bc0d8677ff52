package net.brinorio.openuniversitynoun;

import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.widget.TextView;

/**
 * Opened from a push notification: shows the message body it gets under the "Mymessage" extra.
 */
public class DialogMessage extends AppCompatActivity {

  @Override
  protected void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    setContentView(R.layout.dialog_message);

    ((TextView) findViewById(R.id.message)).setText(getIntent().getStringExtra("Mymessage"));
  }
}

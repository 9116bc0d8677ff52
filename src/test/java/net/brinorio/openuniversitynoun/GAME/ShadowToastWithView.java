package net.brinorio.openuniversitynoun.GAME;

import android.content.Context;
import android.widget.TextView;
import android.widget.Toast;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.shadows.ShadowToast;

/** Gives a toast the message view that the platform gives an app targeting below API 30. */
@Implements(Toast.class)
public class ShadowToastWithView extends ShadowToast {

  @Implementation
  protected static Toast makeText(Context context, CharSequence text, int duration) {
    Toast toast = ShadowToast.makeText(context, text, duration);
    TextView message = new TextView(context);
    message.setId(android.R.id.message);
    toast.setView(message);
    return toast;
  }
}

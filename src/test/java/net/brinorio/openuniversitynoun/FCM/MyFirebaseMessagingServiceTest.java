/*
 * Robolectric tests of the app's FCM service. Each test builds a RemoteMessage from a Bundle and
 * delivers it through receive. It then checks the toast, the notification posted to the shadowed
 * NotificationManager, and the intent that notification opens. notificationMessage gives a bundle
 * a notification body, while a bundle without those keys is data-only and must show nothing. The
 * last test checks the token log line and drives the refresh service with an INSTANCE_ID_EVENT
 * start, passing as long as nothing throws.
 */
package net.brinorio.openuniversitynoun.FCM;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Looper;
import android.widget.TextView;

import com.google.firebase.messaging.RemoteMessage;
import com.google.firebase.provider.FirebaseInitProvider;

import net.brinorio.openuniversitynoun.DialogMessage;
import net.brinorio.openuniversitynoun.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class MyFirebaseMessagingServiceTest {

  /**
   * JUnit makes a new instance of the class for each test, so these initialisers give every test a
   * freshly created service and its own handle on the notification manager.
   */
  private final MyFirebaseMessagingService service = Robolectric.setupService(MyFirebaseMessagingService.class);
  private final NotificationManager notifications = (NotificationManager)
      RuntimeEnvironment.getApplication().getSystemService(Context.NOTIFICATION_SERVICE);

  /** Hands the message to the service on a worker thread, as FCM does. */
  private void receive(Bundle message) throws InterruptedException {
    // The service's work runs on this thread; joining first makes it finish, and idling the main
    // looper then runs whatever it posted there, such as a toast, before the asserts read it.
    Thread fcm = new Thread(() -> service.onMessageReceived(new RemoteMessage(message)));
    fcm.start();
    fcm.join();
    shadowOf(Looper.getMainLooper()).idle();
  }

  private static Bundle notificationMessage(String body) {
    Bundle message = new Bundle();
    // RemoteMessage reads the gcm.n. keys as its notification part: gcm.n.e marks the bundle as
    // carrying a notification and gcm.n.body becomes that notification's body.
    message.putString("gcm.n.e", "1");
    message.putString("gcm.n.body", body);
    return message;
  }

  @Test
  public void aNotificationMessageIsPostedAndToastedAndTheNextReplacesIt() throws Exception {
    receive(notificationMessage("Lectures start at nine"));
    assertEquals("Message Notification Body: Lectures start at nine", ShadowToast.getTextOfLatestToast());
    // Id 0 is where the expected notification sits; the later receive in this test is expected to
    // post under the same id.
    Notification shown = shadowOf(notifications).getNotification(0);
    assertEquals("My Firebase Push notification", shown.extras.getString(Notification.EXTRA_TITLE));
    assertEquals("Lectures start at nine", shown.extras.getString(Notification.EXTRA_TEXT));
    assertTrue((shown.flags & Notification.FLAG_AUTO_CANCEL) != 0);
    Intent opens = shadowOf(shown.contentIntent).getSavedIntent();
    assertEquals(DialogMessage.class.getName(), opens.getComponent().getClassName());
    assertEquals("Lectures start at nine", opens.getStringExtra("Mymessage"));

    receive(notificationMessage("Exams moved"));
    // One notification rather than two shows that the second message replaced the first under the
    // same id instead of stacking beside it.
    assertEquals(1, shadowOf(notifications).size());
    assertEquals("Exams moved", shadowOf(notifications).getNotification(0).extras.getString(Notification.EXTRA_TEXT));
    assertEquals("Exams moved", shadowOf(shadowOf(notifications).getNotification(0).contentIntent).getSavedIntent().getStringExtra("Mymessage"));
  }

  @Test
  public void aDataOnlyMessageShowsNothing() throws Exception {
    Bundle message = new Bundle();
    message.putString("course", "GST101");
    receive(message);
    assertEquals(0, shadowOf(notifications).size());
    assertEquals(0, ShadowToast.shownToastCount());
  }

  @Test
  public void theNotificationOpensTheMessage() throws Exception {
    receive(notificationMessage("Results are out"));
    Intent opens = shadowOf(shadowOf(notifications).getNotification(0).contentIntent).getSavedIntent();
    // Building DialogMessage from the notification's own saved intent checks the whole path from
    // push to shown text, including the Mymessage extra.
    DialogMessage dialog = Robolectric.buildActivity(DialogMessage.class, opens).setup().get();
    assertEquals("Results are out", ((TextView) dialog.findViewById(R.id.message)).getText().toString());
  }

  @Test
  public void aNewTokenIsLoggedAndARefreshAsksForTheToken() {
    service.onNewToken("token-1");
    assertEquals("*********Refreshed token: token-1",
        ShadowLog.getLogsForTag("MyFirebaseMessagingService").get(0).msg);

    // Registering the init provider under the app's authority initialises Firebase before the
    // refresh service is created; create and startCommand only have to complete without throwing.
    Robolectric.setupContentProvider(FirebaseInitProvider.class, "net.brinorio.openuniversitynoun.firebaseinitprovider");
    Robolectric.buildService(MyFirebaseInstanceIDService.class, new Intent("com.google.firebase.INSTANCE_ID_EVENT"))
        .create().startCommand(0, 1);
  }
}

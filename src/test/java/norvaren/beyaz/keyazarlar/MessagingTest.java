/*
 * Feeds data-only push messages to FirebaseMsgService and checks the notification each one posts.
 * It then launches MainActivity with that notification's intent to see which fragment comes up.
 * receive returns the intent behind the single posted notification, main builds launch intents
 * from key and value pairs, and shown launches one and looks up a fragment by tag. The last two
 * tests launch such intents directly to check the screen choice and the action-bar buttons without
 * a notification.
 */
package norvaren.beyaz.keyazarlar;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.Notification;
import android.app.NotificationManager;
import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import com.google.firebase.messaging.RemoteMessage;

import java.util.List;
import java.util.Map;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

import norvaren.beyaz.keyazarlar.activity.MainActivity;
import norvaren.beyaz.keyazarlar.fragment.FromDeveloperMsgFragment;
import norvaren.beyaz.keyazarlar.fragment.MailFragment;
import norvaren.beyaz.keyazarlar.fragment.PeriodFragment;
import norvaren.beyaz.keyazarlar.service.FirebaseMsgService;

/** Push data messages post notifications that open MainActivity on their screen. */
public class MessagingTest extends AppTestBase {

    /**
     * JUnit creates a new instance for each test method, so each test gets its own service.
     */
    private final NotificationManager manager = RuntimeEnvironment.getApplication().getSystemService(NotificationManager.class);
    private final FirebaseMsgService service = Robolectric.buildService(FirebaseMsgService.class).create().get();

    /** Returns what the message's notification opens, or null. */
    private Intent receive(Map<String, String> data) {
        // Notifications are cleared first so the list read below holds only what this message
        // posted.
        manager.cancelAll();
        service.onMessageReceived(new RemoteMessage(data));
        List<Notification> posted = shadowOf(manager).getAllNotifications();
        assertTrue(posted.size() <= 1);
        // The saved intent of the content PendingIntent is what a tap on the notification would
        // start.
        return posted.isEmpty() ? null : shadowOf(posted.get(0).contentIntent).getSavedIntent();
    }

    private static Fragment shown(Intent intent, String tag) {
        return launch(intent).getSupportFragmentManager().findFragmentByTag(tag);
    }

    /**
     * Extras come as key and value pairs; an odd count would index past the end of the array.
     */
    private static Intent main(String... extras) {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), MainActivity.class);
        for (int i = 0; i < extras.length; i += 2)
            intent.putExtra(extras[i], extras[i + 1]);
        return intent;
    }

    @Test
    public void dataMessagesOpenFeedbackOrDeveloperMessage() {
        Intent mail = receive(Map.of("email", "email"));
        assertEquals(MainActivity.class.getName(), mail.getComponent().getClassName());
        assertTrue(shown(mail, "email") instanceof MailFragment);

        Intent msg = receive(Map.of("fromDeveloperMsg", "fromDeveloperMsg", "msg", "a yl b"));
        assertEquals("a yl b", msg.getStringExtra("msg"));
        Fragment fragment = shown(msg, "msg");
        assertTrue(fragment instanceof FromDeveloperMsgFragment);
        // The "yl" in the message is shown as a line break on screen, while the extra keeps the
        // text unchanged.
        assertEquals("a \n b", ((TextView) fragment.getView().findViewById(R.id.txtMsg)).getText().toString());

        // other payloads, and a developer message without "msg", post nothing
        for (Map<String, String> other : List.of(Map.<String, String>of(), Map.of("email", "other", "fromDeveloperMsg", "fromDeveloperMsg", "msg", "x"),
                Map.of("fromDeveloperMsg", "other", "msg", "x"), Map.of("fromDeveloperMsg", "fromDeveloperMsg"), Map.of("title", "x")))
            assertNull(other.toString(), receive(other));
    }

    @Test
    public void notificationScreensShowOnlyNavAndPro() {
        for (Intent intent : List.of(main("email", "email"), main("fromDeveloperMsg", "fromDeveloperMsg", "msg", "x"))) {
            MainActivity a = launch(intent);
            // Both notification screens keep the nav button and show Pro while hiding sort and
            // history.
            assertEquals(View.VISIBLE, HomeTest.bar(a, R.id.imgNav).getVisibility());
            assertEquals("100", HomeTest.buttons(a));
        }
    }

    @Test
    public void launchExtrasChooseTheFirstScreen() {
        // email wins over a developer message
        assertNull(shown(main("email", "email", "fromDeveloperMsg", "fromDeveloperMsg", "msg", "x"), "msg"));
        // a developer message without "msg" shows an empty text
        Fragment empty = shown(main("fromDeveloperMsg", "fromDeveloperMsg"), "msg");
        // Launched directly, a developer message without text still opens its screen, while the
        // same payload sent as a push posts nothing.
        assertEquals("", ((TextView) empty.getView().findViewById(R.id.txtMsg)).getText().toString());
        // unrelated extras open the home list
        assertTrue(shown(main("foo", "bar"), "periodFragment") instanceof PeriodFragment);
    }
}

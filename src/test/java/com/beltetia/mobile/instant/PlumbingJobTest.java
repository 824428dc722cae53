/*
 * Checks behaviour shared by the whole running app. ActivityInfo events posted on the EventBus
 * show and hide the progress bar of only the activity they name. A locale-change broadcast
 * recreates the activity but keeps its screen, its tag stack and the card field's input mask.
 * Every request to the test server carries the device language as Accept-Language. After a
 * recreation, the new instance is read back from the controller.
 */
package com.beltetia.mobile.instant;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.EditText;

import androidx.recyclerview.widget.RecyclerView;

import app.base.ActivityInfo;
import app.instant.cardinput.CardInputFragment;
import app.network.ServiceFactory;

import com.beltetia.mobile.instant.service.api.auth.AuthService;

import java.util.Locale;

import org.greenrobot.eventbus.EventBus;
import org.junit.Test;

/** Loading events, locale changes and what every request carries. */
public class PlumbingJobTest extends AppHarness {

    @Test
    public void loadingEventsShowAndHideTheProgressBarOfTheActivityTheyName() {
        launchToConnect();
        // The first activity is kept and a second one is launched, so an event naming the first
        // can be told apart from one that affects every activity.
        MainActivity named = activity;
        launch();
        EventBus.getDefault().post(new ActivityInfo(named, true));
        // Runs the main looper so the posted event is handled before the checks.
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(View.VISIBLE, named.findViewById(R.id.progressBar).getVisibility());
        // The second activity's bar stays hidden: the event affects only the activity it names.
        assertEquals(View.GONE, activity.findViewById(R.id.progressBar).getVisibility());
        EventBus.getDefault().post(new ActivityInfo(named, false));
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(View.GONE, named.findViewById(R.id.progressBar).getVisibility());
    }

    @Test
    public void aLocaleChangeRecreatesTheActivityOnItsScreen() throws Exception {
        openSignedOut();
        MainActivity before = activity;
        app.sendBroadcast(new Intent(Intent.ACTION_LOCALE_CHANGED));
        shadowOf(Looper.getMainLooper()).idle();
        // Recreation replaces the instance, so activity is re-read from the controller, and the
        // old instance must be destroyed.
        activity = controller.get();
        assertTrue(before.isDestroyed());
        assertTrue(screen() instanceof CardInputFragment);
        assertEquals("Vérification", activity.getTitle().toString());
        // the screen and the tag stack still navigate
        click(activity.findViewById(R.id.textView_to_card_input));
        assertEquals("TypeChoice", navigation().getCurrentTag());
        activity.onBackPressed();
        idleFor(100);
        assertEquals("actionChoice", navigation().getCurrentTag());
        assertTrue(screen().isVisible());
    }

    @Test
    public void aLocaleChangeOnAnEmptyCardInputKeepsItsMaskedField() throws Exception {
        openSignedOut();
        click(activity.findViewById(R.id.textView_to_card_input));
        // Position 1 is the second card type, whose field applies the mask checked below.
        click(((RecyclerView) view(R.id.recyclerView_type)).findViewHolderForAdapterPosition(1).itemView);
        app.sendBroadcast(new Intent(Intent.ACTION_LOCALE_CHANGED));
        shadowOf(Looper.getMainLooper()).idle();
        activity = controller.get();
        assertEquals("cardInput", navigation().getCurrentTag());
        EditText field = view(R.id.editText_card_id);
        assertEquals("", field.getText().toString());
        // Characters are appended one at a time, as typing would; after A, B, 1 and 2 the mask
        // adds a space, giving "AB12 ".
        for (char c : "AB12".toCharArray()) {
            field.append(String.valueOf(c));
        }
        assertEquals("AB12 ", field.getText().toString());
    }

    @Test
    public void requestsCarryTheLanguageAndAuthRepliesArePlainText() throws Exception {
        launchToConnect();
        // One service is built before sign-in and one after. Auth replies are read as plain text,
        // so each body is the bare string OK.
        AuthService signedOut = ServiceFactory.COMPANION.init(activity).createAuthService(activity);
        assertEquals("OK", signedOut.logout().execute().body());
        signIn("s-7");
        AuthService signedIn = ServiceFactory.COMPANION.init(activity).createAuthService(activity);
        assertEquals("OK", signedIn.testConnection().execute().body());
        // the sign-out, then the configuration and the connection test signed in
        for (int i = 0; i < 3; i++) {
            // takeRequest returns requests in arrival order, and each must carry the default
            // locale's language code.
            assertEquals(Locale.getDefault().getLanguage(), server.takeRequest().getHeader("Accept-Language"));
        }
    }
}

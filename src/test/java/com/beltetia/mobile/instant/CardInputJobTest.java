/*
 * Drives the card-number input end to end against the stub server. Each test first calls
 * openCardInput to reach the input screen for one configured type, then check to type an
 * identifier and press the button. It then follows the result tutorial, or skips it, and reads the
 * shown rows through resultRows. Some tests also inspect the request the server recorded. The
 * expected labels, values and errors all come from the stub server's data folder.
 */
package com.beltetia.mobile.instant;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.lifecycle.ViewModelProvider;
import androidx.recyclerview.widget.RecyclerView;

import app.base.LocationViewModel;
import app.scan.dataset.TutorialResultFragment;


import org.junit.Test;
import org.robolectric.fakes.RoboMenuItem;
import org.robolectric.shadows.ShadowDialog;

public class CardInputJobTest extends AppHarness {

    /** From the connect screen, signed in or not, to the card input of the type at position. */
    private void openCardInput(String session, int position) throws Exception {
        // launchToConnect grants the camera and marks consent as asked, so the connect screen is
        // what shows.
        launchToConnect();
        if (session == null) {
            // A null session goes through the title link, which opens the action choice without
            // signing in.
            click(view(R.id.textView_title));
        } else {
            signIn(session);
        }
        LocationViewModel model = new ViewModelProvider(activity).get(LocationViewModel.class);
        // The configuration arrives on another thread; the type grid below is built from it, so
        // the test waits.
        waitFor(() -> model.primaryModel != null);
        click(view(R.id.textView_to_card_input));
        RecyclerView grid = view(R.id.recyclerView_type);
        // The stub configuration has two types: position 0 posts to CARTE_PRO, and position 1 has
        // the masked "AB12 CD34" format.
        assertEquals(2, grid.getAdapter().getItemCount());
        click(grid.findViewHolderForAdapterPosition(position).itemView);
        assertEquals("cardInput", navigation().getCurrentTag());
    }

    /**
     * Fills the identifier field and presses the input button on the card input screen.
     */
    private void check(String value) {
        EditText field = view(R.id.editText_card_id);
        field.setText(value);
        click(view(R.id.button_input));
    }

    @Test
    public void aTypedIdentifierIsCheckedAndItsDocumentShown() throws Exception {
        openCardInput(null, 0);
        EditText field = view(R.id.editText_card_id);
        assertEquals("######## (Numéro de carte)", field.getHint().toString());
        // The help action opens a dialog, and ShadowDialog.getLatestDialog returns it for reading.
        activity.onOptionsItemSelected(new RoboMenuItem(R.id.action_help));
        assertEquals("Le numéro de carte figure au dos, sous la photo.", ((TextView) ShadowDialog.getLatestDialog()
                .findViewById(R.id.textView_help_dialog_text)).getText().toString());
        check("12345678");
        // SHOW_RESULT_TUTO is not set to false here, so the result tutorial comes before the
        // result.
        waitFor(() -> screen() instanceof TutorialResultFragment);
        click(view(R.id.button_tuto_to_result));
        java.util.List<String> rows = resultRows();
        assertTrue(rows.contains("Identifiant recherché=12345678"));
        assertTrue(rows.contains("Type de document=Carte professionnelle"));
        // the schema's order, labels and value formats
        int status = rows.indexOf("Statut=Active");
        assertTrue(status > rows.indexOf("Carte="));
        assertTrue(rows.indexOf("Nom=Martin") > status);
        assertTrue(rows.contains("Émetteur=Préfecture du Rhône"));
        assertTrue(rows.contains("Signature=Document valide"));
        // requestTo skips the earlier configuration calls. The body holds the single field
        // cardNumber with the typed value.
        assertEquals("{\"cardNumber\":\"12345678\"}", requestTo("/api/client/document/CARTE_PRO?clientControlType=MOB_REF")
                .getBody().readUtf8());
    }

    @Test
    public void theTickedTutorialIsNotShownAgain() throws Exception {
        openCardInput(null, 1);
        check("AB12 CD34");
        waitFor(() -> screen() instanceof TutorialResultFragment);
        // Ticking the box should store SHOW_RESULT_TUTO as false once the tutorial's button is
        // pressed, as the next assertions check.
        click(view(R.id.checkBox_show_tuto_result));
        assertTrue(((CheckBox) view(R.id.checkBox_show_tuto_result)).isChecked());
        click(view(R.id.button_tuto_to_result));
        assertFalse(activity.getPreferences(Context.MODE_PRIVATE).getBoolean("SHOW_RESULT_TUTO", true));
        assertTrue(resultRows().contains("Tarif=Tarif réduit"));
        // Two back presses return to the card input, as the assertion below checks.
        activity.onBackPressed();
        activity.onBackPressed();
        shadowOf(android.os.Looper.getMainLooper()).idle();
        assertEquals("cardInput", navigation().getCurrentTag());
        check("AB12 CD34");
        // resultRows waits for ResultFragment directly. If the tutorial came back, it would fail
        // after its 10-second limit.
        resultRows();
    }

    @Test
    public void anUnknownIdentifierShowsTheReturnedErrors() throws Exception {
        // With the tutorial preference set to false, check leads straight to the result.
        skipResultTutorial();
        openCardInput(null, 0);
        check("99999999");
        // For an unknown identifier the stub returns errors, which are shown as rows labelled with
        // the identifier.
        assertTrue(resultRows().contains("Erreur 99999999=Aucun document ne correspond à l'identifiant 99999999"));
        // the result's help item, once its screen is attached
        idleFor(100);
        assertNotNull(((Toolbar) activity.findViewById(R.id.toolbar)).getMenu().findItem(R.id.action_help));
    }

    @Test
    public void aRefusedSessionOffersToSignInAgain() throws Exception {
        openCardInput("s-6", 0);
        // The session ends at the server after sign-in, so the next document call is refused.
        endSession("s-6");
        check("12345678");
        assertDisconnectedDialogLeadsToConnect();
    }

    @Test
    public void theFieldFollowsTheTypesMaskAndPattern() throws Exception {
        openCardInput(null, 1);
        EditText field = view(R.id.editText_card_id);
        Button button = view(R.id.button_input);
        // The button stays disabled while the field is empty.
        assertFalse(button.isEnabled());
        // The characters are appended one at a time so the mask can react to each one: after
        // "AB12" it adds the space, giving "AB12 ".
        for (char c : "AB12".toCharArray()) {
            field.append(String.valueOf(c));
        }
        assertEquals("AB12 ", field.getText().toString());
        // A partial value that does not match the pattern yet gets the format error on the field.
        assertEquals(activity.getString(R.string.error_input_format), field.getError().toString());
        field.append("CD34");
        assertTrue(button.isEnabled());
        // One character past the full pattern disables the button again.
        field.append("X");
        assertFalse(button.isEnabled());
    }
}

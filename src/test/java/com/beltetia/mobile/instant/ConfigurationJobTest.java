/*
 * Checks how the action choice loads the configuration and what it does on an ended session, an
 * HTTP error or no network. Each test opens the action choice and reads the LocationViewModel's
 * primaryModel, or the dialog that appears instead. The overridden dataFolder lets a test point a
 * restarted stub server at a temporary folder.
 */
package com.beltetia.mobile.instant;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.view.View;

import androidx.appcompat.app.AlertDialog;
import androidx.lifecycle.ViewModelProvider;

import app.base.LocationViewModel;
import app.form.schema.FormSchema;
import app.form.schema.GroupSchema;
import app.information.ConnectFragment;
import app.network.ServiceFactory;


import java.io.File;
import java.nio.file.Files;

import org.junit.Test;

public class ConfigurationJobTest extends AppHarness {
    /**
     * Stays null for the default stub data; a test sets it before restarting the server.
     */
    private File folder;

    @Override
    protected File dataFolder() {
        // startServer reads this when it creates the StubServer, so a change only takes effect
        // after a restart.
        return folder != null ? folder : super.dataFolder();
    }

    private FormSchema openActionChoice() throws Exception {
        // openSignedOut returns once primaryModel is set, so the schema below is never null.
        openSignedOut();
        return new ViewModelProvider(activity).get(LocationViewModel.class).primaryModel;
    }

    @Test
    public void theActionChoiceLoadsAndOrdersTheConfiguration() throws Exception {
        FormSchema form = openActionChoice();
        // Within each group of the first type, the first two fields must have order 1 and 2.
        for (GroupSchema group : form.getTypes().get(0).getGroups()) {
            assertEquals(1, (int) group.getFields().get(0).getOrder());
            assertEquals(2, (int) group.getFields().get(1).getOrder());
        }
        assertEquals("Carte", form.getTypes().get(0).getGroups().get(0).getLabel());
        // The statics list is ordered too, from "header" at index 0 to "annexe" at index 2.
        assertEquals("header", form.getStatics().get(0).getName());
        assertEquals("annexe", form.getStatics().get(2).getName());
        assertEquals(View.VISIBLE, activity.findViewById(R.id.cl_card_input).getVisibility());
        assertEquals(View.VISIBLE, activity.findViewById(R.id.cl_scan_ocode).getVisibility());
    }

    @Test
    public void sectionsFollowTheTypesOfTheConfiguration() throws Exception {
        // no complete type and no VELO_OCODE: both sections hide
        folder = Files.createTempDirectory("conf").toFile();
        String conf = new String(Files.readAllBytes(new File("stubs/server/data/configuration.json").toPath()), "UTF-8");
        Files.write(new File(folder, "configuration.json").toPath(),
                conf.replace("\"mask\"", "\"unused\"").replace("VELO_OCODE", "VELO").getBytes("UTF-8"));
        // The restart creates a new StubServer on the new folder and resets the app's singletons,
        // as startServer does for every test.
        stopServer();
        startServer();
        openActionChoice();
        assertEquals(View.GONE, activity.findViewById(R.id.cl_card_input).getVisibility());
        assertEquals(View.GONE, activity.findViewById(R.id.cl_scan_ocode).getVisibility());
    }

    @Test
    public void anEndedSessionGetsTheWarningWhoseOkSignsOut() throws Exception {
        launchToConnect();
        signIn("s-2");
        LocationViewModel model = new ViewModelProvider(activity).get(LocationViewModel.class);
        waitFor(() -> model.primaryModel != null);
        // the session ends elsewhere; home loads the configuration again
        endSession("s-2");
        model.primaryModel = null;
        selectDrawerItem(R.id.nav_home);
        AlertDialog warning = waitForDialog();
        // The refused configuration call gives the no-right warning, not the disconnected one.
        assertEquals(activity.getString(R.string.error_call_http_no_right), messageOf(warning));
        click(warning.getButton(AlertDialog.BUTTON_POSITIVE));
        waitFor(() -> screen() instanceof ConnectFragment);
        // init returns the shared ServiceFactory, whose sessionId the OK button cleared.
        assertNull(ServiceFactory.COMPANION.init(activity).sessionId);
    }

    @Test
    public void anHttpErrorShowsTheErrorDialog() throws Exception {
        // The empty folder holds no configuration.json, and the app answers with the HTTP error
        // dialog.
        folder = Files.createTempDirectory("empty").toFile();
        stopServer();
        startServer();
        launchToConnect();
        click(activity.findViewById(R.id.textView_title));
        assertEquals(activity.getString(R.string.error_call_http_ko), messageOf(waitForDialog()));
    }

    @Test
    public void noNetworkShowsTheNoNetworkMessage() throws Exception {
        launchToConnect();
        // With no transports the active network is unusable, so the dialog shows the no-network
        // message.
        setNetwork();
        click(activity.findViewById(R.id.textView_title));
        assertEquals(activity.getString(R.string.error_call_no_network_message), messageOf(waitForDialog()));
    }
}

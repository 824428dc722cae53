/*
 * Tests the O'Code scan by feeding synthetic grey frames to onFrame instead of camera images.
 * openScan registers a back camera, waits for the location view model, opens the scan screen and
 * makes its preview surface available, and returns once a capture session exists. frameOf draws a
 * number as a pattern of bars. The tests check when a frame is looked up: not while the help
 * screen is on top, and again once the result is left or an error dialog is dismissed. They also
 * check how an ended session is reported.
 */
package com.beltetia.mobile.instant;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.graphics.SurfaceTexture;
import android.hardware.camera2.CameraCharacteristics;
import android.hardware.camera2.CameraManager;
import android.net.NetworkCapabilities;
import android.os.Looper;

import androidx.appcompat.app.AlertDialog;
import androidx.lifecycle.ViewModelProvider;

import app.base.LocationViewModel;
import app.scan.ScanOCodeFragment;

import java.util.Arrays;
import java.util.List;

import org.junit.Test;
import org.robolectric.fakes.RoboMenuItem;
import org.robolectric.shadows.ShadowCameraCharacteristics;

/** The O'Code scan: a number read from a camera frame is looked up at the server. */
public class ScanOCodeJobTest extends AppHarness {
    /**
     * This view model is scoped to the activity and kept so openScan can wait for its
     * primaryModel.
     */
    private LocationViewModel model;

    /** From the action choice to the scan screen, with a back camera whose preview is running. */
    private ScanOCodeFragment openScan() throws Exception {
        CameraCharacteristics back = ShadowCameraCharacteristics.newCameraCharacteristics();
        shadowOf(back).set(CameraCharacteristics.LENS_FACING, CameraCharacteristics.LENS_FACING_BACK);
        // Registers camera 0, facing back, with the shadow camera manager, so the scan screen has
        // a back camera to open.
        shadowOf((CameraManager) app.getSystemService(Context.CAMERA_SERVICE)).addCamera("0", back);
        model = new ViewModelProvider(activity).get(LocationViewModel.class);
        waitFor(() -> model.primaryModel != null);
        click(activity.findViewById(R.id.cl_scan_ocode));
        ScanOCodeFragment scan = (ScanOCodeFragment) screen();
        // Robolectric creates no real surface, so onSurfaceTextureAvailable is called by hand with
        // a 640 x 480 size, and the wait holds until the fragment has set captureSession.
        scan.binding.cameraView.getSurfaceTextureListener()
                .onSurfaceTextureAvailable(new SurfaceTexture(0), 640, 480);
        waitFor(() -> scan.captureSession != null);
        return scan;
    }

    /** A 200 x 100 frame with the number as the detector's stand-in reads it (stubs/ocode). */
    private static byte[] frameOf(long number) {
        // One byte per pixel, 200 wide by 100 high, with every byte set to 255; bars are written
        // as 0.
        byte[] frame = new byte[200 * 100];
        Arrays.fill(frame, (byte) 255);
        // The number becomes 32 binary digits padded with zeros, framed by 101 on each side, 38
        // cells in all; 4242 is 1000010010010, 13 digits, so it gets 19 leading zeros. A number
        // needing more than 32 bits would give a longer pattern.
        String cells = "101" + String.format("%32s", Long.toBinaryString(number)).replace(' ', '0') + "101";
        // Bars fill rows 40 to 59. Cell n covers x = 5 + 5n up to but not including 10 + 5n, so
        // the 38 cells span x 5 to 195.
        for (int y = 40; y < 60; y++) {
            for (int cell = 0; cell < cells.length(); cell++) {
                if (cells.charAt(cell) == '1') {
                    Arrays.fill(frame, y * 200 + 5 + cell * 5, y * 200 + 10 + cell * 5, (byte) 0);
                }
            }
        }
        return frame;
    }

    @Test
    public void aScannedNumberShowsItsDocument() throws Exception {
        skipResultTutorial();
        launchToConnect();
        click(activity.findViewById(R.id.textView_title));
        ScanOCodeFragment scan = openScan();
        // hidden under its help, it looks nothing up
        activity.onOptionsItemSelected(new RoboMenuItem(R.id.action_help));
        shadowOf(Looper.getMainLooper()).idle();
        // The help screen is on top of the scan screen now, so the frame below is sent while it is
        // hidden.
        assertEquals("tutorialScanOCode", navigation().getCurrentTag());
        scan.onFrame(frameOf(1111), 200, 100);
        // scannedNumber stays -1, because a frame that arrives while the help screen is on top is
        // ignored.
        assertEquals(-1, scan.scannedNumber);
        activity.onBackPressed();
        idleFor(100);
        // Back on the scan screen, the frame is looked up, and the result rows show the number and
        // its owner.
        scan.onFrame(frameOf(4242), 200, 100);
        List<String> rows = resultRows();
        assertTrue(rows.contains("Identifiant recherché=4242"));
        assertTrue(rows.contains("Propriétaire=Julie Bernard"));

        // back on top, it reads the next number
        activity.onBackPressed();
        idleFor(100);
        assertEquals("ScanOCode", navigation().getCurrentTag());
        scan.onFrame(frameOf(7777), 200, 100);
        assertTrue(resultRows().contains("Erreur 7777=Aucun document ne correspond à l'identifiant 7777"));
        requestTo("/api/client/document/VELO_OCODE?");
        // The second request to the VELO_OCODE path is the lookup for 7777, and its body holds
        // only that number as ocodeNumber.
        assertEquals("{\"ocodeNumber\":\"7777\"}", requestTo("/api/client/document/VELO_OCODE?").getBody().readUtf8());
    }

    @Test
    public void aFailedScanReadsTheNextNumberOnceItsDialogIsGone() throws Exception {
        skipResultTutorial();
        launchToConnect();
        click(activity.findViewById(R.id.textView_title));
        ScanOCodeFragment scan = openScan();
        // Called with no transport, so the lookup fails and raises a dialog; wifi is restored
        // before the dialog is dismissed.
        setNetwork();
        scan.onFrame(frameOf(4242), 200, 100);
        AlertDialog dialog = waitForDialog();
        setNetwork(NetworkCapabilities.TRANSPORT_WIFI);
        click(dialog.getButton(AlertDialog.BUTTON_POSITIVE));
        // The same number is sent again, and it is looked up only because the dialog is gone.
        scan.onFrame(frameOf(4242), 200, 100);
        assertTrue(resultRows().contains("Propriétaire=Julie Bernard"));
    }

    @Test
    public void aScanWithAnEndedSessionGetsTheDisconnectedDialog() throws Exception {
        launchToConnect();
        signIn("s-6");
        ScanOCodeFragment scan = openScan();
        // The session ends at the server after the scan screen opens, so the lookup's dialog must
        // show the disconnected message.
        endSession("s-6");
        scan.onFrame(frameOf(4242), 200, 100);
        assertEquals(activity.getString(R.string.error_call_disconnected), messageOf(waitForDialog()));
    }
}

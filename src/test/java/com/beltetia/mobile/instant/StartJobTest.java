/*
 * Checks the app's start under Robolectric: the camera permission request, the one-time collection
 * consent dialog and its stored answer, the timed move from the init screen to the connect screen,
 * and what follows a refused camera with or without a rationale. Permission answers are handed to
 * the activity directly, and the main looper is idled so that posted work runs before each check.
 * The consent answer is kept in the activity's private preferences, which is why a second launch
 * shows no dialog.
 */
package com.beltetia.mobile.instant;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;

import androidx.appcompat.app.AlertDialog;

import app.information.ConnectFragment;
import app.information.InitFragment;
import app.information.dialogs.CameraRationaleDialog;

import org.junit.Test;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;

public class StartJobTest extends AppHarness {
    private static final String CAMERA = "android.permission.CAMERA";

    /**
     * Delivers a one-permission result under request code 1, as the system dialog would, then
     * idles the main looper so the work it posts has run before the caller asserts.
     */
    private void answerCamera(int result) {
        activity.onRequestPermissionsResult(1, new String[]{CAMERA}, new int[]{result});
        shadowOf(android.os.Looper.getMainLooper()).idle();
    }

    @Test
    public void grantedCameraAsksConsentOnceThenOpensConnect() throws Exception {
        launch();
        // Launching alone must have requested the camera as the first permission.
        assertEquals(CAMERA, shadowOf(activity).getLastRequestedPermission().requestedPermissions[0]);
        // Granting in the shadow app as well keeps later permission checks in line with the
        // granted result delivered next.
        shadowOf(app).grantPermissions(CAMERA);
        answerCamera(PackageManager.PERMISSION_GRANTED);

        AlertDialog consent = (AlertDialog) ShadowDialog.getLatestDialog();
        click(consent.findViewById(R.id.button_accept));
        SharedPreferences prefs = activity.getPreferences(Context.MODE_PRIVATE);
        // The default is false, so this passes only if accepting actually stored true.
        assertTrue(prefs.getBoolean("COLLECTION_ENABLED", false));
        assertFalse(consent.isShowing());
        // After accepting, the init screen still shows at 1400 ms and the connect screen shows by
        // 1500 ms, so the switch falls within that window.
        idleFor(1400);
        assertTrue(screen() instanceof InitFragment);
        idleFor(100);
        assertTrue(screen() instanceof ConnectFragment);
        assertEquals("Connexion à l'application", activity.getTitle().toString());

        // the next start asks no more
        ShadowDialog.reset();
        launch();
        idleFor(1500);
        assertNull(ShadowDialog.getLatestDialog());
        assertTrue(screen() instanceof ConnectFragment);
    }

    @Test
    public void refusingConsentStoresItAndTurnsAnalyticsOff() {
        // With the camera granted before launch, the consent dialog appears without any answer
        // being delivered.
        shadowOf(app).grantPermissions(CAMERA);
        launch();
        AlertDialog consent = (AlertDialog) ShadowDialog.getLatestDialog();
        // only an answer closes it
        consent.onBackPressed();
        assertTrue(consent.isShowing());
        click(consent.findViewById(R.id.button_refuse));
        // The default is true here, so only a stored false passes.
        assertFalse(activity.getPreferences(Context.MODE_PRIVATE).getBoolean("COLLECTION_ENABLED", true));
        idleFor(1500);
        assertTrue(screen() instanceof ConnectFragment);
    }

    @Test
    public void refusedCameraWithRationaleShowsTheRationaleDialog() {
        launch();
        // With a rationale wanted, a denial puts a CameraRationaleDialog under the tag
        // "dialogInit" in InitFragment's child manager, and the app stays on the init screen even
        // after 1500 ms.
        shadowOf(app.getPackageManager()).setShouldShowRequestPermissionRationale(CAMERA, true);
        answerCamera(PackageManager.PERMISSION_DENIED);
        InitFragment init = (InitFragment) screen();
        assertTrue(init.getChildFragmentManager().findFragmentByTag("dialogInit") instanceof CameraRationaleDialog);
        idleFor(1500);
        assertTrue(screen() instanceof InitFragment);
    }

    @Test
    public void aCameraRefusedForGoodGoesOnWithoutAskingAgain() {
        launch();
        ShadowActivity.PermissionsRequest request = shadowOf(activity).getLastRequestedPermission();
        answerCamera(PackageManager.PERMISSION_DENIED);
        // Without a rationale the denial triggers no new request, so the last request is still the
        // same object; consent is then asked and the app moves on to connect.
        assertSame(request, shadowOf(activity).getLastRequestedPermission());
        AlertDialog consent = (AlertDialog) ShadowDialog.getLatestDialog();
        click(consent.findViewById(R.id.button_refuse));
        idleFor(1500);
        assertTrue(screen() instanceof ConnectFragment);
    }
}

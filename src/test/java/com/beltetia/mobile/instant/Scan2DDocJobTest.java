/*
 * Tests the 2D-Doc scan end to end without a camera image. zxing encodes a text as a Data Matrix
 * and decodes it back into a Result, which is posted to the barcode view's result handler as a
 * successful decode. The fragment then checks the code at the test server, and the rows of the
 * result screen are read. The tests cover the first-run tutorial and its preference, a known and
 * an unknown code, and a check failed with no network, after which the next code is read once the
 * error dialog is dismissed.
 */
package com.beltetia.mobile.instant;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.content.Context;
import android.net.NetworkCapabilities;
import android.os.Handler;
import android.os.Message;

import androidx.appcompat.app.AlertDialog;

import app.scan.Scan2DDocFragment;

import com.google.gson.Gson;
import com.google.gson.JsonObject;
import com.google.zxing.BarcodeFormat;
import com.google.zxing.BinaryBitmap;
import com.google.zxing.RGBLuminanceSource;
import com.google.zxing.common.BitMatrix;
import com.google.zxing.common.HybridBinarizer;
import com.google.zxing.datamatrix.DataMatrixReader;
import com.google.zxing.datamatrix.DataMatrixWriter;
import com.journeyapps.barcodescanner.BarcodeResult;
import com.journeyapps.barcodescanner.BarcodeView;

import java.io.File;
import java.lang.reflect.Field;
import java.nio.file.Files;
import java.util.List;

import org.junit.Test;

/** The 2D-Doc scan: a Data Matrix code read by the barcode view is checked at the server. */
public class Scan2DDocJobTest extends AppHarness {

    /** The text of the stub server's 2D-Doc. */
    private static String storedText() throws Exception {
        // Reads the stub server's document file, relative to the working directory, and returns
        // the first key of its 2D_DOC object, so the scanned code is one the server knows.
        JsonObject documents = new Gson().fromJson(new String(Files.readAllBytes(
                new File("stubs/server/data/documents.json").toPath()), "UTF-8"), JsonObject.class);
        return documents.getAsJsonObject("2D_DOC").keySet().iterator().next();
    }

    /** The text drawn as a Data Matrix and decoded again with zxing. */
    private static com.google.zxing.Result scannedCode(String text) throws Exception {
        // The loops below take width and height from the matrix itself, not from the 400 x 400
        // requested size.
        BitMatrix matrix = new DataMatrixWriter().encode(text, BarcodeFormat.DATA_MATRIX, 400, 400);
        int[] pixels = new int[matrix.getWidth() * matrix.getHeight()];
        for (int y = 0; y < matrix.getHeight(); y++) {
            for (int x = 0; x < matrix.getWidth(); x++) {
                // Set modules become opaque black and clear ones opaque white, row by row, so
                // pixel (x, y) sits at index y * width + x.
                pixels[y * matrix.getWidth() + x] = matrix.get(x, y) ? 0xFF000000 : 0xFFFFFFFF;
            }
        }
        // Decoding the drawn image gives a Result with the format and text a real read would
        // produce.
        return new DataMatrixReader().decode(new BinaryBitmap(new HybridBinarizer(
                new RGBLuminanceSource(matrix.getWidth(), matrix.getHeight(), pixels))));
    }

    /** Hands the result to the barcode view as its decoder thread does. */
    private void decode(Scan2DDocFragment scan, String text) throws Exception {
        BarcodeView view = scan.binding.barcodeView.getBarcodeView();
        // resultHandler is private in BarcodeView, so reflection reads it; the BarcodeResult is
        // built with a null source bitmap.
        Field handler = BarcodeView.class.getDeclaredField("resultHandler");
        handler.setAccessible(true);
        Message.obtain((Handler) handler.get(view), com.google.zxing.client.android.R.id.zxing_decode_succeeded,
                new BarcodeResult(scannedCode(text), null)).sendToTarget();
    }

    @Test
    public void aScanned2DDocIsCheckedAndItsDocumentShown() throws Exception {
        skipResultTutorial();
        openSignedOut();
        click(view(R.id.cl_scan_2ddoc));
        assertEquals("tutorialScan2DDoc", navigation().getCurrentTag());
        click(view(R.id.checkBox_show_tuto_scan));
        click(view(R.id.button_tuto_to_scan));
        // Unticking the box before continuing stores SHOW_SCAN_TUTO as false; the default true in
        // the read makes a missing key fail.
        assertFalse(activity.getPreferences(Context.MODE_PRIVATE).getBoolean("SHOW_SCAN_TUTO", true));
        // The same fragment instance is kept so later codes can be fed to it after the result
        // screen is left.
        Scan2DDocFragment scan = (Scan2DDocFragment) screen();
        decode(scan, storedText());
        List<String> rows = resultRows();
        assertTrue(rows.contains("Type de document=Justificatif 2D-Doc"));
        assertTrue(rows.contains("Nom=Natacha Specimen"));
        assertTrue(rows.contains("Signature=Signature du code valide"));

        // back on the scanner, the next code is read and checked
        activity.onBackPressed();
        idleFor(100);
        assertEquals("Scan", navigation().getCurrentTag());
        decode(scan, "DC04UNKNOWN");
        // An unknown code produces an error row that names it.
        assertTrue(resultRows().contains("Erreur DC04UNKNOWN=Aucun document ne correspond à l'identifiant DC04UNKNOWN"));
        requestTo("/api/client/document/2D_DOC?");
        // The second request to the 2D_DOC path is the check for the unknown code, and its JSON
        // body holds only that code as code2dDoc.
        assertEquals("{\"code2dDoc\":\"DC04UNKNOWN\"}", requestTo("/api/client/document/2D_DOC?").getBody().readUtf8());

        // the tutorial is not shown again
        selectDrawerItem(R.id.nav_home);
        // The preference is now false, so the scan entry goes straight to Scan.
        click(view(R.id.cl_scan_2ddoc));
        assertEquals("Scan", navigation().getCurrentTag());
    }

    @Test
    public void aFailedCheckReadsTheNextCodeOnceItsDialogIsGone() throws Exception {
        skipResultTutorial();
        // Written before the activity starts, in the preferences file named MainActivity, which
        // the scan screen reads, so the scan opens without its tutorial.
        app.getSharedPreferences("MainActivity", Context.MODE_PRIVATE).edit().putBoolean("SHOW_SCAN_TUTO", false).apply();
        openSignedOut();
        click(view(R.id.cl_scan_2ddoc));
        Scan2DDocFragment scan = (Scan2DDocFragment) screen();
        // Called with no transport before the decode, so the check fails and raises a dialog; wifi
        // is restored before the dialog is dismissed.
        setNetwork();
        decode(scan, storedText());
        AlertDialog dialog = waitForDialog();
        setNetwork(NetworkCapabilities.TRANSPORT_WIFI);
        click(dialog.getButton(AlertDialog.BUTTON_POSITIVE));
        // The same code is decoded again, and it is read only because the dialog is gone.
        decode(scan, storedText());
        assertTrue(resultRows().contains("Nom=Natacha Specimen"));
    }
}

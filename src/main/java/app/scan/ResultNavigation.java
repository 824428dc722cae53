package app.scan;

import android.content.Context;

import app.base.LocationTracker;
import app.base.LocationViewModel;
import app.base.ToolbarFragment;
import app.form.result.Document;

import java.util.Calendar;
import java.util.Date;

import okhttp3.Headers;

/**
 * After a scan's check: stores what the result screen reads and opens it, as card input does
 * after a typed identifier.
 */
final class ResultNavigation {
    private ResultNavigation() {
    }

    static void show(ToolbarFragment screen, LocationViewModel model, Document document, String value, Headers headers) {
        model.query = value;
        model.detailModel = document;
        // the server's time, else the device's
        Date date = headers.getDate("Date");
        model.lastUpdated = date != null ? date : Calendar.getInstance().getTime();
        model.isSynced = false;
        model.locationData = LocationTracker.companion.init(screen.requireActivity()).getLocationData();
        // the result's tutorial until SHOW_RESULT_TUTO is false
        if (screen.requireActivity().getPreferences(Context.MODE_PRIVATE).getBoolean("SHOW_RESULT_TUTO", true)) {
            screen.menuConfig.navigateTo("tutorialResult2DDoc");
        } else {
            screen.menuConfig.navigateTo("resultScanF");
        }
    }
}

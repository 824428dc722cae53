package app.cardinput;

import app.contacts.ui.ContactItem;
import app.network.DocumentServiceProvider;
import app.toast.model.Size2;

import android.content.Context;

/**
 * Verifies value for the given type; location supplies the latitude and longitude sent with it.
 */
public interface DocumentPresenter {
    void startVerification(Context context, ContactItem typeElement, String value, DocumentServiceProvider wsConf, Size2 location);
}

/*
 * Starts a control run; CardControlPresenter implements it by fetching the form configuration.
 */
package app.instant.cardinput;

import app.network.DocumentServiceProvider;

import android.content.Context;

public interface ControlPresenter {

    void startControl(Context context, DocumentServiceProvider wsConf);

}

/*
 * Holds two static Toast references that any code can read or replace, plus one Companion
 * instance; Toasts itself is abstract and never created.
 */
package app.base;

import android.widget.Toast;

public abstract class Toasts {

  /****************************************
   *            PROPERTIES
   ***************************************/

  public static Toast lastToast;
  public static Toast currentToast;

  /**
   * Companion's constructor is private, so this field is its only instance.
   */
  public static final Companion companion = new Companion();

  /****************************************
   *           COMPANION OBJECT
   ***************************************/

  public static final class Companion {
    private Companion() {
    }
  }

}

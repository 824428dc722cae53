/*
 * Called by MaskTextWatcher after each text change, with the edited text and the regex.
 */
package app.base;

import android.text.Editable;

import kotlin.text.Regex;

public abstract interface MaskListener {
    void applyMask(Editable editable, Regex regex);
}

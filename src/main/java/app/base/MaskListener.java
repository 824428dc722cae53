package app.base;

import android.text.Editable;

/**
 * Called by MaskTextWatcher after every text change, including the watcher's own edits, with the
 * watcher's regex.
 */
public abstract interface MaskListener {
    void applyMask(Editable editable, f.j.a_2 regex);
}

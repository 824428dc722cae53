/*
 * Formats typed text against a mask in which '#' marks a user slot and other characters are
 * literals inserted automatically. beforeTextChanged records whether an edit deletes.
 * afterTextChanged adds the due literal and then always passes the text to the listener.
 */
package app.base;

import android.text.Editable;
import android.text.TextWatcher;

import kotlin.text.Regex;

public final class MaskTextWatcher implements TextWatcher {
    public final MaskListener listener;
    public final String mask;
    public boolean isDeleting;
    /**
     * Guards re-entry: the watcher's own append or insert fires afterTextChanged again, and that
     * nested call only runs the listener.
     */
    public boolean isUpdating;
    public final Regex regex;

    public MaskTextWatcher(String mask, Regex regex, MaskListener listener) {
        this.mask = mask;
        this.regex = regex;
        this.listener = listener;
    }

    @Override
    public void afterTextChanged(Editable editable) {
        if (!this.isUpdating && !this.isDeleting) {
            this.isUpdating = true;
            int editableLength = editable.length();
            if (editableLength < this.mask.length()) {
                char nextMaskChar = this.mask.charAt(editableLength);
                // With mask "##-##", typing "12" gives length 2; mask[2] is '-', so the text
                // becomes "12-".
                if (nextMaskChar != '#') {
                    editable.append(this.mask.charAt(editableLength));
                } else if (editableLength > 0 && this.mask.charAt(editableLength - 1) != '#') {
                    editable.insert(editableLength - 1, this.mask, editableLength - 1, editableLength);
                }
            }

            this.listener.applyMask(editable, this.regex);
            this.isUpdating = false;
        } else {
            this.listener.applyMask(editable, this.regex);
        }

    }

    @Override
    public void beforeTextChanged(CharSequence charSequence, int start, int count, int after) {
        this.isDeleting = count > after;
    }

    @Override
    public void onTextChanged(CharSequence charSequence, int start, int before, int count) {
    }
}

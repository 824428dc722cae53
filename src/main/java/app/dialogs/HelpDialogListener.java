package app.dialogs;

/**
 * Told when the user closes a help dialog, with the progress value the dialog was given.
 */
public interface HelpDialogListener {
    void onProgress(int progress);
}

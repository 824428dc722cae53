/*
 * Builds an alert that shows the string stored under the "message" argument, with a single OK
 * button. Pressing that button finishes the hosting activity rather than only dismissing the
 * dialog.
 */
package app.dialog;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.DialogInterface;
import android.os.Bundle;

import androidx.appcompat.view.ContextThemeWrapper;
import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.FragmentActivity;

import com.beltetia.mobile.instant.R;

import org.jetbrains.annotations.Nullable;

/**
 * Dialog that shows the "message" argument and finishes the activity when confirmed.
 */
public final class ErrorDialogFragment extends DialogFragment {

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        final FragmentActivity activity = getActivity();
        // Wrapping the activity applies the AlertDialogCustom style to the dialog.
        final AlertDialog.Builder builder = new AlertDialog.Builder(new ContextThemeWrapper(activity, R.style.AlertDialogCustom));

        final AlertDialog dialog = builder
                .setMessage(getArguments().getString("message"))
                .setPositiveButton(android.R.string.ok, new FinishOnClickListener(activity))
                .create();

        return dialog;
    }

    /**
     * Holds the activity captured when the dialog was built, so OK finishes that same activity.
     */
    private final class FinishOnClickListener implements DialogInterface.OnClickListener {
        private final FragmentActivity activity;

        /**
         * Receives whatever getActivity() returned in onCreateDialog.
         */
        FinishOnClickListener(@Nullable FragmentActivity activity) {
            super();
            this.activity = activity;
        }

        @Override
        public final void onClick(DialogInterface dialog, int which) {
            final Activity activity = this.activity;

            activity.finish();
        }

    }

}

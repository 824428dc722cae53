package app.information.dialogs;

import android.app.Dialog;
import android.os.Bundle;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.view.ContextThemeWrapper;
import androidx.fragment.app.DialogFragment;

import com.beltetia.mobile.instant.R;

/**
 * Tells why the camera is needed, then asks for it again (request code 1, which the start screen
 * answers).
 */
public final class CameraRationaleDialog extends DialogFragment {
    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        return new AlertDialog.Builder(new ContextThemeWrapper(requireActivity(), R.style.AlertDialogCustom))
                .setMessage(R.string.request_permission_camera)
                .setPositiveButton(R.string.action_ok, (dialog, which) ->
                        requireActivity().requestPermissions(new String[]{"android.permission.CAMERA"}, 1))
                .create();
    }
}

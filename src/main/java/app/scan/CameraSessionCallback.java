/*
 * Handles the result of setting up a camera capture session for the scan fragment. On failure, and
 * only while the fragment has an activity, it shows a short "Failed" toast on the UI thread. On
 * success it stores the session in the fragment and refreshes the metering area. It then sets
 * focus, exposure and flash on the fragment's preview builder, builds the preview request and
 * starts it repeating.
 */
package app.scan;

import android.app.Activity;
import android.hardware.camera2.CameraAccessException;
import android.hardware.camera2.CameraCaptureSession;
import android.hardware.camera2.CaptureRequest;

public final class CameraSessionCallback extends CameraCaptureSession.StateCallback {
    public final ScanOCodeFragment fragment;
    public CameraSessionCallback(ScanOCodeFragment fragment) {
        super();
        this.fragment = fragment;
    }
    @Override public void onConfigureFailed(CameraCaptureSession cameraCaptureSession) {
        Activity activity = fragment.getActivity();
        if (activity != null) {
            // Toasts must be shown on the UI thread, so the message is posted there rather than
            // shown from this callback's thread.
            activity.runOnUiThread(new ToastRunnable(activity, "Failed"));
        }

    }

    @Override public void onConfigured(CameraCaptureSession cameraCaptureSession) {
        // The camera was closed before the session got configured
        if (fragment.cameraDevice == null) {
            return;
        }
        fragment.captureSession = cameraCaptureSession;
        try {
            // The metering area goes into the builder before build(), so the repeating preview
            // request carries it.
            fragment.updateMeteringArea();
            CaptureRequest.Builder builder = fragment.previewRequestBuilder;
            // Focus keeps adjusting during the preview.
            builder.set(CaptureRequest.CONTROL_AF_MODE, CaptureRequest.CONTROL_AF_MODE_CONTINUOUS_PICTURE);
            if (fragment.flashSupported) {
                // Auto exposure stays on, and the flash is kept off.
                builder.set(CaptureRequest.CONTROL_AE_MODE, CaptureRequest.CONTROL_AE_MODE_ON);
                builder.set(CaptureRequest.FLASH_MODE, CaptureRequest.FLASH_MODE_OFF);
            }
            // The built request is stored on the fragment so that its other code can reuse the
            // same preview request.
            fragment.previewRequest = builder.build();
            CameraCaptureSession session = fragment.captureSession;
            CaptureRequest request = fragment.previewRequest;
            session.setRepeatingRequest(request, fragment.captureCallback, fragment.backgroundHandler);
        } catch (CameraAccessException e) {
            // An access error is only logged, which leaves the session stored but no preview
            // running.
            e.printStackTrace();
        }

    }
}

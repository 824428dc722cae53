package app.scan;

import android.hardware.camera2.CameraCaptureSession;
import android.hardware.camera2.CameraDevice;
import android.hardware.camera2.CaptureRequest;
import android.hardware.camera2.params.MeteringRectangle;
import android.os.Handler;
import android.view.Menu;

import app.base.ToolbarFragment;

import com.beltetia.mobile.instant.MainActivity;
import com.beltetia.mobile.instant.R;

import team.ocode.Ocode;

/**
 * The O'Code scan screen: the camera preview whose frames go to the O'Code detector.
 */
public final class ScanOCodeFragment extends ToolbarFragment {
    public CameraDevice cameraDevice;
    public CameraCaptureSession captureSession;
    public CaptureRequest.Builder previewRequestBuilder;
    public CaptureRequest previewRequest;
    public CameraCaptureSession.CaptureCallback captureCallback;
    public Handler backgroundHandler;
    public boolean flashSupported;

    /**
     * Points auto-exposure and auto-focus at the region (left, top, right, bottom) that
     * Ocode.getFocus found last.
     */
    public void updateMeteringArea() {
        int[] focus = Ocode.focusBuffer;
        MeteringRectangle[] area = {new MeteringRectangle(focus[0], focus[1],
                Math.max(1, focus[2] - focus[0]), Math.max(1, focus[3] - focus[1]),
                MeteringRectangle.METERING_WEIGHT_MAX)};
        previewRequestBuilder.set(CaptureRequest.CONTROL_AE_REGIONS, area);
        previewRequestBuilder.set(CaptureRequest.CONTROL_AF_REGIONS, area);
    }

    @Override
    public String getTitle() {
        return "Scan du O'Code";
    }

    @Override
    public Integer getTitleResId() {
        return R.string.title_tutorial_scan_ocode_help;
    }

    @Override
    public void prepareMenu(Menu menu) {
    }

    @Override
    public MainActivity.NavIconMode getNavigationItem() {
        return MainActivity.NavIconMode.BACK;
    }
}

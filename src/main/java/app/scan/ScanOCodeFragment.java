/*
 * Runs the back camera through Camera2 on a background thread while the screen is resumed, sending
 * each frame to both the preview texture and a YUV ImageReader. Each frame's luminance plane goes
 * to Ocode: getFocus sets the exposure and focus region of the repeating preview request, and
 * detectOCode may return a number. The first positive number found while scannedNumber is -1 is
 * kept and looked up on the main thread through OCodeClientImpl, which is given this screen as its
 * ScanView. A result is stored in the shared LocationViewModel and the next screen opens.
 * scannedNumber acts as a lock: dismissing an error dialog, or the screen showing again, sets it
 * back to -1. onResume starts the thread before the camera is opened, and onPause closes the
 * session, the device and the reader before stopping the thread.
 */
package app.scan;

import android.app.Activity;
import android.content.Context;
import android.graphics.ImageFormat;
import android.graphics.SurfaceTexture;
import android.hardware.camera2.CameraAccessException;
import android.hardware.camera2.CameraCaptureSession;
import android.hardware.camera2.CameraCharacteristics;
import android.hardware.camera2.CameraDevice;
import android.hardware.camera2.CameraManager;
import android.hardware.camera2.CaptureRequest;
import android.hardware.camera2.params.MeteringRectangle;
import android.media.Image;
import android.media.ImageReader;
import android.os.Bundle;
import android.os.Handler;
import android.os.HandlerThread;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuItem;
import android.view.Surface;
import android.view.TextureView;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.FragmentActivity;
import androidx.lifecycle.ViewModelProvider;

import app.base.ActivityInfo;
import app.base.LocationTracker;
import app.base.LocationViewModel;
import app.base.ToolbarFragment;
import app.databinding.CameraBinding;
import app.dialog.ErrorDialogFragment;
import app.form.result.Document;
import app.form.schema.TypeSchema;
import app.network.ServiceFactory;

import com.beltetia.mobile.instant.MainActivity;
import com.beltetia.mobile.instant.R;

import java.nio.ByteBuffer;
import java.util.Arrays;

import okhttp3.Headers;

import org.greenrobot.eventbus.EventBus;

import team.ocode.Ocode;

/**
 * The O'Code scan screen: the camera preview whose frames go to the O'Code detector.
 */
public final class ScanOCodeFragment extends ToolbarFragment implements ScanView,
        TextureView.SurfaceTextureListener, ImageReader.OnImageAvailableListener {
    /** Size of the preview and of the frames read for the detector. */
    private static final int FRAME_WIDTH = 640;
    /**
     * startPreview also sets the preview buffer to this size, so the preview and the detector get
     * frames of the same size.
     */
    private static final int FRAME_HEIGHT = 480;

    /**
     * Null while closed; set by cameraCallback.onOpened on the background thread and cleared on
     * disconnect, error or onPause.
     */
    public CameraDevice cameraDevice;
    /**
     * onFrame changes the repeating request only once this is non-null; onPause closes it and
     * clears it.
     */
    public CameraCaptureSession captureSession;
    /**
     * Built in startPreview with both targets; on each frame, updateMeteringArea changes its
     * regions and onFrame builds previewRequest from it again.
     */
    public CaptureRequest.Builder previewRequestBuilder;
    public CaptureRequest previewRequest;
    /**
     * The repeating request is given a callback, but no capture result is used.
     */
    public CameraCaptureSession.CaptureCallback captureCallback = new CameraCaptureSession.CaptureCallback() {
    };
    /**
     * The camera, session and ImageReader callbacks all run on this handler's thread, which
     * onResume creates and onPause stops.
     */
    public Handler backgroundHandler;
    public boolean flashSupported;
    public HandlerThread backgroundThread;
    public CameraBinding binding;
    public SurfaceTexture previewTexture;
    /**
     * Holds at most two images; onImageAvailable closes each one it acquires so the reader does
     * not run out.
     */
    public ImageReader imageReader;
    public LocationViewModel model;
    /** The number read and looked up; -1 until a code is read, and again once the screen may read the next. */
    public long scannedNumber = -1;

    /**
     * Runs on the background handler's thread, so startPreview and showCameraError are called from
     * there; showCameraError moves to the UI thread itself.
     */
    private final CameraDevice.StateCallback cameraCallback = new CameraDevice.StateCallback() {
        @Override
        public void onOpened(CameraDevice camera) {
            cameraDevice = camera;
            // onSurfaceTextureAvailable set previewTexture and imageReader before openCamera, so
            // both are ready here.
            startPreview();
        }

        @Override
        public void onDisconnected(CameraDevice camera) {
            // The device is closed and dropped without a dialog; only onError shows one.
            camera.close();
            cameraDevice = null;
        }

        @Override
        public void onError(CameraDevice camera, int error) {
            camera.close();
            cameraDevice = null;
            showCameraError();
        }
    };

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        super.onCreateView(inflater, container, savedInstanceState);
        binding = CameraBinding.inflate(inflater, container, false);
        model = new ViewModelProvider(requireActivity()).get(LocationViewModel.class);
        return binding.getRoot();
    }

    @Override
    public void onResume() {
        super.onResume();
        // A new thread on each resume, because onPause quits and joins the previous one.
        backgroundThread = new HandlerThread("CameraBackground");
        backgroundThread.start();
        backgroundHandler = new Handler(backgroundThread.getLooper());
        // When the texture already exists, as on returning to a paused screen, the availability
        // callback is not called, so the camera is opened directly; otherwise the listener opens
        // it later.
        if (binding.cameraView.isAvailable()) {
            onSurfaceTextureAvailable(binding.cameraView.getSurfaceTexture(), FRAME_WIDTH, FRAME_HEIGHT);
        } else {
            binding.cameraView.setSurfaceTextureListener(this);
        }
    }

    @Override
    public void onPause() {
        // The session is closed first, then the device and the reader; the background thread is
        // stopped last.
        if (captureSession != null) {
            captureSession.close();
            captureSession = null;
        }
        if (cameraDevice != null) {
            cameraDevice.close();
            cameraDevice = null;
        }
        if (imageReader != null) {
            imageReader.close();
            imageReader = null;
        }
        // quitSafely runs the messages already due and then stops the looper; join waits for the
        // thread to end, and an interrupt during the wait sets the interrupt flag again.
        backgroundThread.quitSafely();
        try {
            backgroundThread.join();
        } catch (InterruptedException e) {
            Thread.currentThread().interrupt();
        }
        backgroundThread = null;
        backgroundHandler = null;
        super.onPause();
    }

    /** The preview surface is ready: opens the back camera, its callbacks on the background thread. */
    @Override
    public void onSurfaceTextureAvailable(SurfaceTexture texture, int width, int height) {
        // Kept for startPreview, which runs once the camera has opened.
        previewTexture = texture;
        CameraManager manager = (CameraManager) requireActivity().getSystemService(Context.CAMERA_SERVICE);
        try {
            for (String id : manager.getCameraIdList()) {
                CameraCharacteristics characteristics = manager.getCameraCharacteristics(id);
                Integer facing = characteristics.get(CameraCharacteristics.LENS_FACING);
                // The first back-facing camera in the list is used.
                if (facing != null && facing == CameraCharacteristics.LENS_FACING_BACK) {
                    flashSupported = Boolean.TRUE.equals(characteristics.get(CameraCharacteristics.FLASH_INFO_AVAILABLE));
                    // YUV_420_888 frames, with at most two images held; plane 0 holds the
                    // luminance that the detector reads.
                    imageReader = ImageReader.newInstance(FRAME_WIDTH, FRAME_HEIGHT, ImageFormat.YUV_420_888, 2);
                    imageReader.setOnImageAvailableListener(this, backgroundHandler);
                    // openCamera throws SecurityException without the camera permission; the catch
                    // then leads to the error dialog below.
                    manager.openCamera(id, cameraCallback, backgroundHandler);
                    // Returning here skips the error dialog; reaching the end of the loop means no
                    // back camera was found.
                    return;
                }
            }
        } catch (CameraAccessException | SecurityException e) {
            e.printStackTrace();
        }
        // no back camera, or it can't be opened
        showCameraError();
    }

    @Override
    public void onSurfaceTextureSizeChanged(SurfaceTexture texture, int width, int height) {
    }

    @Override
    public boolean onSurfaceTextureDestroyed(SurfaceTexture texture) {
        // Returning true has the texture view release the surface texture itself.
        return true;
    }

    @Override
    public void onSurfaceTextureUpdated(SurfaceTexture texture) {
    }

    /** The camera is open: a session for the preview and the frames, which CameraSessionCallback starts. */
    public void startPreview() {
        try {
            // Same size as the ImageReader, so both targets receive 640 by 480 frames.
            previewTexture.setDefaultBufferSize(FRAME_WIDTH, FRAME_HEIGHT);
            Surface preview = new Surface(previewTexture);
            previewRequestBuilder = cameraDevice.createCaptureRequest(CameraDevice.TEMPLATE_PREVIEW);
            previewRequestBuilder.addTarget(preview);
            previewRequestBuilder.addTarget(imageReader.getSurface());
            // The session's outputs must include every target the request names, here the preview
            // and the reader.
            cameraDevice.createCaptureSession(Arrays.asList(preview, imageReader.getSurface()),
                    new CameraSessionCallback(this), backgroundHandler);
        } catch (CameraAccessException e) {
            e.printStackTrace();
            showCameraError();
        }
    }

    /** ErrorDialogFragment says the camera can't be used, and closes the app once confirmed. */
    public void showCameraError() {
        // Can be called from camera callbacks after the fragment has detached; with no activity
        // nothing is shown.
        Activity activity = getActivity();
        if (activity != null) {
            // Camera callbacks run on the background thread, so the dialog is built and shown on
            // the UI thread.
            activity.runOnUiThread(() -> {
                ErrorDialogFragment dialog = new ErrorDialogFragment();
                Bundle arguments = new Bundle();
                arguments.putString("message", getString(R.string.error_camera));
                dialog.setArguments(arguments);
                // Shown in this fragment's child manager under the tag cameraError.
                dialog.show(getChildFragmentManager(), "cameraError");
            });
        }
    }

    /** A camera frame: its luminance plane goes to the detector. */
    @Override
    public void onImageAvailable(ImageReader reader) {
        // acquireLatestImage skips older queued frames, so slow detection drops frames instead of
        // falling behind.
        Image image = reader.acquireLatestImage();
        if (image == null) {
            return;
        }
        Image.Plane luminance = image.getPlanes()[0];
        ByteBuffer buffer = luminance.getBuffer();
        // The bytes are copied before close, because closing the image returns its buffer to the
        // reader.
        byte[] frame = new byte[buffer.remaining()];
        buffer.get(frame);
        int height = image.getHeight();
        image.close();
        // The row stride is passed as the width, since each buffer row spans rowStride bytes.
        // Example: a stride of 640 gives width 640; padded rows give a larger width.
        onFrame(frame, luminance.getRowStride(), height);
    }

    /**
     * A luminance frame (one byte a pixel, row after row): the region Ocode.getFocus finds becomes
     * the metering and focus areas, and the first number Ocode.detectOCode reads is looked up,
     * unless the screen is hidden.
     */
    public void onFrame(byte[] frame, int width, int height) {
        // focusBuffer is static, and updateMeteringArea reads it right after, so the region comes
        // from this same frame.
        Ocode.focusBuffer = Ocode.getFocus(width, height, frame);
        if (captureSession != null) {
            updateMeteringArea();
            try {
                // The request is built and sent again on each frame so the new regions take
                // effect; a camera error here is only logged, and detection still runs.
                previewRequest = previewRequestBuilder.build();
                captureSession.setRepeatingRequest(previewRequest, captureCallback, backgroundHandler);
            } catch (CameraAccessException e) {
                e.printStackTrace();
            }
        }
        // detectOCode runs on every frame, even while a lookup is pending; only a positive result
        // is used.
        final long number = Ocode.detectOCode(0, 0, frame, width, height, 0);
        Activity activity = getActivity();
        // scannedNumber below zero means no lookup is pending. It is set on this background thread
        // before posting, so later frames see it taken. Example: reading 1234 while scannedNumber
        // is -1 posts lookUp(1234); later frames reading 1234 are ignored until it is reset to -1.
        if (number > 0 && scannedNumber < 0 && activity != null && !isHidden()) {
            scannedNumber = number;
            activity.runOnUiThread(() -> lookUp(number));
        }
    }

    /** Looks the number up under the idKey of the configuration's VELO_OCODE type. */
    public void lookUp(long number) {
        FragmentActivity activity = requireActivity();
        String idKey = null;
        // Expects primaryModel and its types to be loaded. With several VELO_OCODE types the last
        // one's idKey is used; with none, null is passed on.
        for (TypeSchema type : model.primaryModel.getTypes()) {
            if ("VELO_OCODE".equals(type.getResourceType())) {
                idKey = type.getInformation().getIdKey();
            }
        }
        // OCodeClientImpl is given this screen as its ScanView, so its outcomes arrive in the
        // ScanView methods of this class.
        new OCodeClientImpl(this).fetchOCode(activity, idKey, number, ServiceFactory.COMPANION.init(activity),
                LocationTracker.companion.init(activity).getLocationData());
    }

    @Override
    public void setLoading(boolean loading) {
        EventBus.getDefault().post(new ActivityInfo(getActivity(), loading));
    }

    /**
     * Dismissing the error dialog frees scannedNumber, so the next code read is looked up.
     */
    @Override
    public void showError(int titleRes, int messageRes) {
        ((MainActivity) requireActivity()).showErrorDialog(titleRes, messageRes).setOnDismissListener(dialog -> scannedNumber = -1);
    }

    /**
     * The same reset after the disconnection dialog is dismissed.
     */
    @Override
    public void onUnauthorized() {
        ((MainActivity) requireActivity()).showDisconnectedDialog().setOnDismissListener(dialog -> scannedNumber = -1);
    }

    /** On top again (back from the result or the help): reads the next code. */
    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        if (!hidden) {
            // onFrame ignores codes while hidden, and scannedNumber still holds the number from
            // the last result, so it must be reset before a new code can be read.
            scannedNumber = -1;
        }
    }

    @Override
    public void showResult(Document document, Headers headers) {
        // scannedNumber still holds the number looked up, so it becomes the result's query text,
        // for example "1234".
        ResultNavigation.show(this, model, document, String.valueOf(scannedNumber), headers);
    }

    /**
     * Points auto-exposure and auto-focus at the region (left, top, right, bottom) that
     * Ocode.getFocus found last.
     */
    public void updateMeteringArea() {
        int[] focus = Ocode.focusBuffer;
        // MeteringRectangle takes x, y, width and height, so the bounds are turned into a size,
        // and Math.max keeps the width and height at least 1 when the region is empty or inverted.
        // Example: focus {100, 80, 300, 200} gives x 100, y 80, width 200 and height 120.
        MeteringRectangle[] area = {new MeteringRectangle(focus[0], focus[1],
                Math.max(1, focus[2] - focus[0]), Math.max(1, focus[3] - focus[1]),
                MeteringRectangle.METERING_WEIGHT_MAX)};
        // Only the builder changes here; onFrame then builds the request and sends it.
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

    /** The help item, as on the card input screen. */
    @Override
    public void prepareMenu(Menu menu) {
        Activity activity = getActivity();
        if (activity != null) {
            activity.getMenuInflater().inflate(R.menu.menu_cardinput, menu);
        }
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        if (item.getItemId() == R.id.action_help) {
            // Uses menuConfig as set by the host's navigateTo.
            menuConfig.navigateTo("tutorialScanOCode");
            return true;
        }
        return false;
    }

    @Override
    public MainActivity.NavIconMode getNavigationItem() {
        return MainActivity.NavIconMode.BACK;
    }
}

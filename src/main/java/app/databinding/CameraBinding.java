/*
 * Binds a camera screen layout. inflate loads it, looks up the overlay image and the auto-fitting
 * texture view by id, throws if either is absent, then builds the binding. Only the root, the
 * overlay and the camera view are kept; the four guidelines, the other image and the two texts the
 * constructor takes are discarded.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.viewbinding.ViewBinding;

import com.beltetia.mobile.instant.R;
import com.beltetia.mobile.instant.camera.AutoFitTextureView;

/**
 * @noinspection unused, NullableProblems, deprecated
 */
@SuppressWarnings("all")
public final class CameraBinding implements ViewBinding {

  @NonNull
  public final AutoFitTextureView cameraView;

  @NonNull
  public final ImageView overlayImage;

  @NonNull
  public final ConstraintLayout rootView;

  public CameraBinding(
          @NonNull final ConstraintLayout rootView,
          @NonNull final Guideline guideline1,
          @NonNull final Guideline guideline2,
          @NonNull final Guideline guideline3,
          @NonNull final Guideline guideline4,
          @NonNull final ImageView imageView,
          @NonNull final ImageView overlayImage,
          @NonNull final TextView textView1,
          @NonNull final TextView textView2,
          @NonNull final AutoFitTextureView cameraView
  ) {
    this.rootView = rootView;
    this.overlayImage = overlayImage;
    this.cameraView = cameraView;
  }

  @NonNull
  @Override
  public View getRoot() {
    return this.rootView;
  }

  @NonNull
  public static CameraBinding inflate(
          @NonNull final LayoutInflater inflater,
          @Nullable final ViewGroup parent,
          final boolean attachToParent
  ) {
    // The view is inflated with the parent so the parent can supply layout parameters, but it is
    // not attached yet. It is added on the next line only when attachToParent is true, and that
    // case needs a non-null parent.
    final View root = inflater.inflate(R.layout.scan_ocode_main, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    final int overlayId = R.id.imageView_overlay;
    final ImageView overlayImage = root.findViewById(overlayId);
    if (overlayImage == null) {
      // A failed lookup becomes a NullPointerException whose message ends with the full resource
      // name of the id, so a layout that lacks the view fails here at inflate time rather than
      // later on first use.
      throw new NullPointerException("Missing required view with ID: ".concat(root.getResources().getResourceName(overlayId)));
    }
    // This view is checked second, so when both views are absent only the overlay is reported.
    final int cameraId = R.id.camera_view;
    final AutoFitTextureView cameraView = root.findViewById(cameraId);
    if (cameraView == null) {
      throw new NullPointerException("Missing required view with ID: ".concat(root.getResources().getResourceName(cameraId)));
    }
    // The layout holds only the views that are kept: the others are passed as null.
    return new CameraBinding((ConstraintLayout) root, null, null, null, null, null, overlayImage, null, null, cameraView);
  }
}

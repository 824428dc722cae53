/*
 * Holds a left and a right ImageView beside their root ConstraintLayout. All three come from the
 * constructor and stay fixed for the life of the binding.
 */
package app.databinding;

import android.view.View;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

/**
 * @noinspection unused, NullableProblems, deprecated
 */
@SuppressWarnings("all")
public final class ImagePairBinding implements ViewBinding {

  @NonNull
  public final ImageView leftImage;

  @NonNull
  public final ImageView rightImage;

  @NonNull
  public final ConstraintLayout rootView;

  /**
   * Both images share a type, so swapping them compiles but binds the wrong side.
   */
  public ImagePairBinding(
          @NonNull final ConstraintLayout rootView,
          @NonNull final ImageView leftImage,
          @NonNull final ImageView rightImage
  ) {
    this.rootView = rootView;
    this.leftImage = leftImage;
    this.rightImage = rightImage;
  }

  @NonNull
  @Override
  public View getRoot() {
    return this.rootView;
  }
}

/*
 * Keeps a root ConstraintLayout and one TextView; the ImageView handed to the constructor is
 * accepted but not stored, so it is reachable only through the root.
 */
package app.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

/**
 * @noinspection unused, NullableProblems, deprecated
 */
@SuppressWarnings("all")
public final class BadgeBinding implements ViewBinding {

  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final TextView textView;

  /**
   * Arguments run root, image, text, and only the first and last are kept.
   */
  public BadgeBinding(
          @NonNull final ConstraintLayout rootView,
          @NonNull final ImageView imageView,
          @NonNull final TextView textView
  ) {
    this.rootView = rootView;
    this.textView = textView;
  }

  @NonNull
  @Override
  public View getRoot() {
    return this.rootView;
  }
}

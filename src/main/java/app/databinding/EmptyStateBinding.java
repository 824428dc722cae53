/*
 * Keeps only the root ConstraintLayout of its layout; the two images and four texts passed in are
 * dropped, so callers reach them only through getRoot and their own lookups.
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
public final class EmptyStateBinding implements ViewBinding {

  @NonNull
  public final ConstraintLayout rootView;

  /**
   * Every argument after the root is ignored.
   */
  public EmptyStateBinding(
          @NonNull final ConstraintLayout rootView,
          @NonNull final ImageView imageView1,
          @NonNull final ImageView imageView2,
          @NonNull final TextView textView1,
          @NonNull final TextView textView2,
          @NonNull final TextView textView3,
          @NonNull final TextView textView4
  ) {
    this.rootView = rootView;
  }

  @NonNull
  @Override
  public View getRoot() {
    return this.rootView;
  }
}

/*
 * Wraps a single root ConstraintLayout so it can be handled as a ViewBinding; getRoot returns that
 * same view.
 */
package app.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

/**
 * @noinspection unused, NullableProblems, deprecated
 */
@SuppressWarnings("all")
public final class RootBinding implements ViewBinding {

  @NonNull
  public final ConstraintLayout rootView;

  public RootBinding(
          @NonNull final ConstraintLayout rootView
  ) {
    this.rootView = rootView;
  }

  @NonNull
  @Override
  public View getRoot() {
    return this.rootView;
  }
}

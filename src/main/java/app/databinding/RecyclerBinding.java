/*
 * Holds a root ConstraintLayout and the RecyclerView inside it, both set once by the constructor
 * and exposed as public fields for callers to attach adapters and layout managers.
 */
package app.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

/**
 * @noinspection unused, NullableProblems, deprecated
 */
@SuppressWarnings("all")
public final class RecyclerBinding implements ViewBinding {

  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final RecyclerView recyclerView;

  public RecyclerBinding(
          @NonNull final ConstraintLayout rootView,
          @NonNull final RecyclerView recyclerView
  ) {
    this.rootView = rootView;
    this.recyclerView = recyclerView;
  }

  @NonNull
  @Override
  public View getRoot() {
    return this.rootView;
  }
}

/*
 * Keeps a root ConstraintLayout and its Toolbar; the AppBarLayout given to the constructor is not
 * stored. MainDrawerBinding builds one from the included app bar.
 */
package app.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.google.android.material.appbar.AppBarLayout;

/**
 * @noinspection unused, NullableProblems, deprecated
 */
@SuppressWarnings("all")
public final class ToolbarBinding implements ViewBinding {

  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final Toolbar toolbar;

  /**
   * The AppBarLayout sits between root and toolbar in the argument list but is dropped.
   */
  public ToolbarBinding(
          @NonNull final ConstraintLayout rootView,
          @NonNull final AppBarLayout appBarLayout,
          @NonNull final Toolbar toolbar
  ) {
    this.rootView = rootView;
    this.toolbar = toolbar;
  }

  @NonNull
  @Override
  public View getRoot() {
    return this.rootView;
  }
}

/*
 * Holds a root ConstraintLayout with a label TextView and a value TextView, set once by the
 * constructor and exposed as public final fields.
 */
package app.databinding;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

/**
 * @noinspection unused, NullableProblems, deprecated
 */
@SuppressWarnings("all")
public final class ResultRowBinding implements ViewBinding {

  @NonNull
  public final TextView labelText;

  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final TextView valueText;

  /**
   * Label comes before value; both are TextViews, so a swap compiles but shows text in the wrong
   * view.
   */
  public ResultRowBinding(
          @NonNull final ConstraintLayout rootView,
          @NonNull final TextView labelText,
          @NonNull final TextView valueText
  ) {
    this.rootView = rootView;
    this.labelText = labelText;
    this.valueText = valueText;
  }

  @NonNull
  @Override
  public View getRoot() {
    return this.rootView;
  }
}

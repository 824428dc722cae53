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
public final class DetailBinding implements ViewBinding {

  @NonNull
  public final TextView firstText;

  @NonNull
  public final TextView fourthText;

  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final TextView secondText;

  @NonNull
  public final TextView thirdText;

  /**
   * The four TextViews share a type and are assigned by position, first to fourth, so swapped
   * arguments compile but show text in the wrong view.
   */
  public DetailBinding(
          @NonNull final ConstraintLayout rootView,
          @NonNull final TextView firstText,
          @NonNull final TextView secondText,
          @NonNull final TextView thirdText,
          @NonNull final TextView fourthText
  ) {
    this.rootView = rootView;
    this.firstText = firstText;
    this.secondText = secondText;
    this.thirdText = thirdText;
    this.fourthText = fourthText;
  }

  @NonNull
  @Override
  public View getRoot() {
    return this.rootView;
  }
}

/*
 * Holds the views of a prompt-style layout for callers to fill in and wire up: a root
 * ConstraintLayout, positive and negative buttons, and title, message and hint texts. Each view is
 * a public final field set once by the constructor, and getRoot hands back the root for attaching.
 */
package app.databinding;

import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

/**
 * @noinspection unused, NullableProblems, deprecated
 */
@SuppressWarnings("all")
public final class ActionBinding implements ViewBinding {

  @NonNull
  public final Button negativeButton;

  @NonNull
  public final Button positiveButton;

  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final TextView hintText;

  @NonNull
  public final TextView messageText;

  @NonNull
  public final TextView titleText;

  /**
   * The buttons come before the texts, and positive comes before negative, an order that differs
   * from the fields; same-typed arguments swapped here still compile but bind the wrong view.
   */
  public ActionBinding(
          @NonNull final ConstraintLayout rootView,
          @NonNull final Button positiveButton,
          @NonNull final Button negativeButton,
          @NonNull final TextView titleText,
          @NonNull final TextView messageText,
          @NonNull final TextView hintText
  ) {
    this.rootView = rootView;
    this.positiveButton = positiveButton;
    this.negativeButton = negativeButton;
    this.titleText = titleText;
    this.messageText = messageText;
    this.hintText = hintText;
  }

  @NonNull
  @Override
  public View getRoot() {
    return this.rootView;
  }
}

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
  public final TextView detailsText;

  @NonNull
  public final TextView telText;

  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final TextView mailText;

  @NonNull
  public final TextView nameText;

  /**
   * The four TextViews share a type and are assigned in order (details, mail, name, tel), so swapped
   * arguments compile but show text in the wrong view.
   */
  public DetailBinding(
          @NonNull final ConstraintLayout rootView,
          @NonNull final TextView detailsText,
          @NonNull final TextView mailText,
          @NonNull final TextView nameText,
          @NonNull final TextView telText
  ) {
    this.rootView = rootView;
    this.detailsText = detailsText;
    this.mailText = mailText;
    this.nameText = nameText;
    this.telText = telText;
  }

  @NonNull
  @Override
  public View getRoot() {
    return this.rootView;
  }
}

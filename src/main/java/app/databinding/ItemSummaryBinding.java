/*
 * Keeps a root ConstraintLayout with a title TextView and a subtitle TextView; the ImageView
 * argument is taken but not stored, so it is reached only through the root.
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
public final class ItemSummaryBinding implements ViewBinding {

  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final TextView subtitleText;

  @NonNull
  public final TextView titleText;

  /**
   * Title comes before subtitle; both are TextViews, so swapped arguments compile but fill the
   * wrong view.
   */
  public ItemSummaryBinding(
          @NonNull final ConstraintLayout rootView,
          @NonNull final ImageView imageView,
          @NonNull final TextView titleText,
          @NonNull final TextView subtitleText
  ) {
    this.rootView = rootView;
    this.titleText = titleText;
    this.subtitleText = subtitleText;
  }

  @NonNull
  @Override
  public View getRoot() {
    return this.rootView;
  }
}

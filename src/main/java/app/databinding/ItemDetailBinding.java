/*
 * Keeps a root ConstraintLayout and two TextViews, a name and a value; the ImageView passed first
 * after the root is accepted but not kept.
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
public final class ItemDetailBinding implements ViewBinding {

  @NonNull
  public final TextView nameText;

  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final TextView valueText;

  /**
   * nameText and valueText share a type and are matched by position, name first, so swapped
   * arguments compile but fill the wrong view.
   */
  public ItemDetailBinding(
          @NonNull final ConstraintLayout rootView,
          @NonNull final ImageView imageView,
          @NonNull final TextView nameText,
          @NonNull final TextView valueText
  ) {
    this.rootView = rootView;
    this.nameText = nameText;
    this.valueText = valueText;
  }

  @NonNull
  @Override
  public View getRoot() {
    return this.rootView;
  }
}

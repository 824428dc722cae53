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
public final class IconLabelBinding implements ViewBinding {

  @NonNull
  public final ImageView iconImage;

  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final TextView labelText;

  /**
   * All three views are kept, matched by position: root, then icon, then label.
   */
  public IconLabelBinding(
          @NonNull final ConstraintLayout rootView,
          @NonNull final ImageView iconImage,
          @NonNull final TextView labelText
  ) {
    this.rootView = rootView;
    this.iconImage = iconImage;
    this.labelText = labelText;
  }

  @NonNull
  @Override
  public View getRoot() {
    // Returns the root that holds the icon and label.
    return this.rootView;
  }
}

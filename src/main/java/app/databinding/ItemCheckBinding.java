package app.databinding;

import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

/**
 * @noinspection unused, NullableProblems, deprecated
 */
@SuppressWarnings("all")
public final class ItemCheckBinding implements ViewBinding {

  @NonNull
  public final CheckBox checkBox;

  @NonNull
  public final Button confirmButton;

  @NonNull
  public final ConstraintLayout rootView;

  /**
   * The parameter order is button then checkbox, the reverse of the field order. The two images
   * and four texts are not stored.
   */
  public ItemCheckBinding(
          @NonNull final ConstraintLayout rootView,
          @NonNull final Button confirmButton,
          @NonNull final CheckBox checkBox,
          @NonNull final ImageView imageView1,
          @NonNull final ImageView imageView2,
          @NonNull final TextView textView1,
          @NonNull final TextView textView2,
          @NonNull final TextView textView3,
          @NonNull final TextView textView4
  ) {
    this.rootView = rootView;
    this.confirmButton = confirmButton;
    this.checkBox = checkBox;
  }

  @NonNull
  @Override
  public View getRoot() {
    // Returns the root ConstraintLayout.
    return this.rootView;
  }
}

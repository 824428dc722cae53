/*
 * Holds the views of an entry form: the root, a button, an EditText for a card id, and an icon
 * image. The constructor also takes a TextView but does not keep it.
 */
package app.databinding;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

/**
 * @noinspection unused, NullableProblems, deprecated
 */
@SuppressWarnings("all")
public final class InputFormBinding implements ViewBinding {

  @NonNull
  public final ImageView iconImage;

  @NonNull
  public final EditText editTextCardId;

  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final Button buttonInput;

  /**
   * Parameters run button, EditText, image, then the unkept text, which differs from the field
   * order; keep to this order when building one.
   */
  public InputFormBinding(
          @NonNull final ConstraintLayout rootView,
          @NonNull final Button buttonInput,
          @NonNull final EditText editTextCardId,
          @NonNull final ImageView iconImage,
          @NonNull final TextView textView
  ) {
    this.rootView = rootView;
    this.buttonInput = buttonInput;
    this.editTextCardId = editTextCardId;
    this.iconImage = iconImage;
  }

  @NonNull
  @Override
  public View getRoot() {
    return this.rootView;
  }
}

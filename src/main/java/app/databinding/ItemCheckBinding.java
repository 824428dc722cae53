/*
 * Binds a tutorial scan screen. inflate loads the layout and looks up a button, a checkbox, two
 * images and four texts by id. The constructor then keeps only the root, the button and the
 * checkbox, so the images and texts are looked up and then let go.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.beltetia.mobile.instant.R;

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
    return this.rootView;
  }

  @NonNull
  public static ItemCheckBinding inflate(@NonNull final LayoutInflater inflater,
      @Nullable final ViewGroup parent, final boolean attachToParent) {
    // The parent supplies layout parameters only. The view is added below when attachToParent is
    // true, so a null parent works only with false.
    final View root = inflater.inflate(R.layout.tutorial_scan_2ddoc_main, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    // Lookups follow the constructor's parameter order, button then checkbox, then the images and
    // texts. None is null-checked, so an id absent from the layout leaves its field null.
    return new ItemCheckBinding((ConstraintLayout) root,
        root.findViewById(R.id.button_tuto_to_scan), root.findViewById(R.id.checkBox_show_tuto_scan),
        root.findViewById(R.id.imageView_tuto_scan_1), root.findViewById(R.id.imageView_tuto_scan_2),
        root.findViewById(R.id.textView_tuto_scan_1), root.findViewById(R.id.textView_tuto_scan_2),
        root.findViewById(R.id.textView_tuto_scan_3), root.findViewById(R.id.textView_tuto_scan_4));
  }
}

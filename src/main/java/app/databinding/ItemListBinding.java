package app.databinding;

import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

/**
 * @noinspection unused, NullableProblems, deprecated
 */
@SuppressWarnings("all")
public final class ItemListBinding implements ViewBinding {

  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final Button saveButton;

  @NonNull
  public final CheckBox selectCheckBox;

  /**
   * Only the root, the save button and the checkbox are kept. The recycler view, four images and
   * eight texts are accepted but not stored, so reach them through the root.
   */
  public ItemListBinding(
          @NonNull final ConstraintLayout rootView,
          @NonNull final Button saveButton,
          @NonNull final CheckBox selectCheckBox,
          @NonNull final ImageView imageView1,
          @NonNull final ImageView imageView2,
          @NonNull final ImageView imageView3,
          @NonNull final ImageView imageView4,
          @NonNull final RecyclerView recyclerView,
          @NonNull final TextView textView1,
          @NonNull final TextView textView2,
          @NonNull final TextView textView3,
          @NonNull final TextView textView4,
          @NonNull final TextView textView5,
          @NonNull final TextView textView6,
          @NonNull final TextView textView7,
          @NonNull final TextView textView8
  ) {
    this.rootView = rootView;
    this.saveButton = saveButton;
    this.selectCheckBox = selectCheckBox;
  }

  @NonNull
  @Override
  public View getRoot() {
    // Returns the root ConstraintLayout that holds the button and checkbox.
    return this.rootView;
  }
}

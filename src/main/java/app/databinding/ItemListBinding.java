/*
 * Binds a tutorial result screen whose layout holds a button, a checkbox, four images, a
 * RecyclerView and eight texts. inflate looks up all fifteen by id and passes them in order. The
 * constructor keeps only the root, the save button and the select checkbox, so the list and the
 * texts stay reachable only through the root.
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
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.beltetia.mobile.instant.R;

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
   * Every parameter after the checkbox is taken only to match the call in inflate and is not
   * stored.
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
    return this.rootView;
  }

  @NonNull
  public static ItemListBinding inflate(@NonNull final LayoutInflater inflater,
      @Nullable final ViewGroup parent, final boolean attachToParent) {
    // The parent supplies layout parameters only. The view is added below when attachToParent is
    // true, and that case needs a non-null parent.
    final View root = inflater.inflate(R.layout.tutorial_result_main, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    // Argument order matters. Most arguments share a few view types, so a reordered lookup
    // compiles yet binds the wrong id. The button and checkbox must stay first and second after
    // the root, and the RecyclerView must sit between the images and the texts.
    return new ItemListBinding((ConstraintLayout) root,
        root.findViewById(R.id.button_tuto_to_result), root.findViewById(R.id.checkBox_show_tuto_result),
        root.findViewById(R.id.imageView_tuto_1), root.findViewById(R.id.imageView_tuto_2),
        root.findViewById(R.id.imageView_tuto_3), root.findViewById(R.id.imageView_tuto_4),
        root.findViewById(R.id.recyclerView_cardList),
        root.findViewById(R.id.textView_tuto_title_result), root.findViewById(R.id.textView_tuto_1),
        root.findViewById(R.id.textView_tuto_2), root.findViewById(R.id.textView_tuto_3),
        root.findViewById(R.id.textView_tuto_4), root.findViewById(R.id.textView_tuto_types),
        root.findViewById(R.id.textView_tuto_hint), root.findViewById(R.id.textView_tuto_next));
  }
}

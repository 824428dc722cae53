/*
 * Binds a small icon-and-label layout. inflate loads it, finds the image and the text by id, and
 * stores both with the root ConstraintLayout, which getRoot exposes for adding to a parent.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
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
public final class IconLabelBinding implements ViewBinding {

  @NonNull
  public final ImageView iconImage;

  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final TextView labelText;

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
    return this.rootView;
  }

  @NonNull
  public static IconLabelBinding inflate(@NonNull final LayoutInflater inflater,
      @Nullable final ViewGroup parent, final boolean attachToParent) {
    // The parent is used only for layout parameters here. The view joins the parent below only
    // when attachToParent is true, and that case needs a non-null parent.
    final View root = inflater.inflate(R.layout.card_type_view, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    // Each lookup result goes straight into the constructor with no presence check, image first
    // and then text, matching the parameter order.
    return new IconLabelBinding((ConstraintLayout) root,
        root.findViewById(R.id.imageView_type), root.findViewById(R.id.textView_type));
  }
}

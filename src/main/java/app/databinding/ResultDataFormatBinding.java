/*
 * Binds a label-value row layout. inflate loads it, requires both TextViews to be present by id,
 * and stores them with the root. A missing view fails at once with a NullPointerException that
 * names its resource, rather than leaving a null field.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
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
public final class ResultDataFormatBinding implements ViewBinding {

  @NonNull
  public final TextView labelText;

  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final TextView valueText;

  public ResultDataFormatBinding(
          @NonNull final ConstraintLayout rootView,
          @NonNull final TextView labelText,
          @NonNull final TextView valueText
  ) {
    this.rootView = rootView;
    this.labelText = labelText;
    this.valueText = valueText;
  }

  @NonNull
  @Override
  public View getRoot() {
    return this.rootView;
  }

  @SuppressWarnings("unused")
  @NonNull
  public static ResultDataFormatBinding inflate(
          @NonNull final LayoutInflater inflater,
          @Nullable final ViewGroup parent,
          final boolean attachToParent
  ) {
    // The view is inflated against the parent for layout parameters but not attached. It is added
    // below only when attachToParent is true, and that case requires a non-null parent.
    final View root = inflater.inflate(R.layout.result_data_format_1_view, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    /* Resource identifier for textView_label */
    final int textViewLabel = R.id.textView_label;
    final TextView labelText = root.findViewById(textViewLabel);
    // The label is checked before the value, so when both are absent only the label is reported.
    if (labelText == null) {
      // getResourceName turns the integer id into its package:type/entry name, which makes the
      // exception message readable.
      final String missingId = root.getResources().getResourceName(textViewLabel);
      throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
    /* Resource identifier for textView_value */
    final int textViewValue = R.id.textView_value;
    final TextView valueText = root.findViewById(textViewValue);
    if (valueText == null) {
      final String missingId = root.getResources().getResourceName(textViewValue);
      throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
    // The cast assumes the layout's top element is a ConstraintLayout.
    return new ResultDataFormatBinding((ConstraintLayout) root, labelText, valueText);
  }
}

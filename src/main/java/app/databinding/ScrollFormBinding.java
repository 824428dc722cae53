package app.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

/**
 * @noinspection unused, NullableProblems, deprecated
 */
@SuppressWarnings("all")
public final class ScrollFormBinding implements ViewBinding {

  @NonNull
  public final ScrollView rootView;

  @NonNull
  public final ConstraintLayout clScan2ddoc;

  @NonNull
  public final ConstraintLayout clScanOcode;

  @NonNull
  public final ConstraintLayout clCardInput;

  @NonNull
  public final TextView textViewToCardInput;

  /**
   * The header, body and footer layouts share a type and are matched by position, so keep this
   * order. The three images and three unnamed texts are not stored; textViewToCardInput is the last
   * parameter.
   */
  public ScrollFormBinding(
          @NonNull final ScrollView rootView,
          @NonNull final ConstraintLayout clCardInput,
          @NonNull final ConstraintLayout clScan2ddoc,
          @NonNull final ConstraintLayout clScanOcode,
          @NonNull final ImageView imageView1,
          @NonNull final ImageView imageView2,
          @NonNull final ImageView imageView3,
          @NonNull final TextView textView1,
          @NonNull final TextView textView2,
          @NonNull final TextView textView3,
          @NonNull final TextView textViewToCardInput
  ) {
    // The root here is a ScrollView, not a ConstraintLayout.
    this.rootView = rootView;
    this.clCardInput = clCardInput;
    this.clScan2ddoc = clScan2ddoc;
    this.clScanOcode = clScanOcode;
    this.textViewToCardInput = textViewToCardInput;
  }

  @NonNull
  @Override
  public View getRoot() {
    return this.rootView;
  }
}

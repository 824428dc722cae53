package app.databinding;

import android.view.View;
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
public final class ListScreenBinding implements ViewBinding {

  @NonNull
  public final TextView textViewLinkCgu;

  @NonNull
  public final ConstraintLayout constraintLayoutCgu;

  @NonNull
  public final ConstraintLayout constraintLayoutPolConf;

  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final TextView textViewLinkPolConf;

  /**
   * The terms and privacy-policy layouts share a type, as do the five TextViews. textViewLinkCgu
   * and textViewLinkPolConf are the eighth and ninth parameters. The image and the other three
   * texts are not stored.
   */
  public ListScreenBinding(
          @NonNull final ConstraintLayout rootView,
          @NonNull final ConstraintLayout constraintLayoutCgu,
          @NonNull final ConstraintLayout constraintLayoutPolConf,
          @NonNull final ImageView imageView,
          @NonNull final RecyclerView recyclerView,
          @NonNull final TextView textView1,
          @NonNull final TextView textView2,
          @NonNull final TextView textViewLinkCgu,
          @NonNull final TextView textViewLinkPolConf,
          @NonNull final TextView textView3
  ) {
    this.rootView = rootView;
    this.constraintLayoutCgu = constraintLayoutCgu;
    this.constraintLayoutPolConf = constraintLayoutPolConf;
    this.recyclerView = recyclerView;
    this.textViewLinkCgu = textViewLinkCgu;
    this.textViewLinkPolConf = textViewLinkPolConf;
  }

  @NonNull
  @Override
  public View getRoot() {
    // Returns the root that holds both the content and empty layouts.
    return this.rootView;
  }
}

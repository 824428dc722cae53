/*
 * Binds a screen that holds a title text and a WebView. inflate loads the layout and looks the
 * views up by id, and the constructor keeps the root, the title and the web view. The inner
 * ConstraintLayout it is handed is not stored.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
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
public final class WebPageBinding implements ViewBinding {

  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final TextView titleText;

  @NonNull
  public final WebView webView;

  public WebPageBinding(
          @NonNull final ConstraintLayout rootView,
          @NonNull final ConstraintLayout constraintLayout,
          @NonNull final TextView titleText,
          @NonNull final WebView webView
  ) {
    this.rootView = rootView;
    this.titleText = titleText;
    this.webView = webView;
  }

  @NonNull
  @Override
  public View getRoot() {
    return this.rootView;
  }

  @NonNull
  public static WebPageBinding inflate(@NonNull final LayoutInflater inflater,
      @Nullable final ViewGroup parent, final boolean attachToParent) {
    // The parent supplies layout parameters only. The view is added below when attachToParent is
    // true, and that case needs a non-null parent.
    final View root = inflater.inflate(R.layout.connect_main, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    // Arguments follow the constructor order, inner layout first. The lookups are not
    // null-checked, so an absent id leaves its field null.
    return new WebPageBinding((ConstraintLayout) root,
        root.findViewById(R.id.constraintLayout_connect),
        root.findViewById(R.id.textView_title), root.findViewById(R.id.webView));
  }
}

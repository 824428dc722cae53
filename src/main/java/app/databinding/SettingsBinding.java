/*
 * Holds a settings screen's views: the root, an access section layout, its title text and three
 * Switch toggles. The constructor takes seventeen views but keeps six; two layouts, three images,
 * a ScrollView and five texts are dropped.
 */
package app.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.ScrollView;
import android.widget.Switch;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

/**
 * @noinspection unused, NullableProblems, deprecated
 */
@SuppressWarnings("all")
public final class SettingsBinding implements ViewBinding {

  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final ConstraintLayout constraintLayoutConfAccess;

  @NonNull
  public final Switch switchTutoScan;

  @NonNull
  public final Switch switchStat;

  @NonNull
  public final TextView textViewConfTitle;

  @NonNull
  public final Switch switchTutoResult;

  /**
   * The Switch parameters run stat, tutorial result, tutorial scan, which differs from the field
   * order. All three share a type, so a swap here compiles but binds the wrong switch. The kept
   * access layout is the fourth parameter, after two layouts that are not stored.
   */
  public SettingsBinding(
          @NonNull final ConstraintLayout rootView,
          @NonNull final ConstraintLayout constraintLayout1,
          @NonNull final ConstraintLayout constraintLayout2,
          @NonNull final ConstraintLayout constraintLayoutConfAccess,
          @NonNull final ImageView imageView1,
          @NonNull final ImageView imageView2,
          @NonNull final ImageView imageView3,
          @NonNull final ScrollView scrollView,
          @NonNull final Switch switchStat,
          @NonNull final Switch switchTutoResult,
          @NonNull final Switch switchTutoScan,
          @NonNull final TextView textViewConfTitle,
          @NonNull final TextView textView1,
          @NonNull final TextView textView2,
          @NonNull final TextView textView3,
          @NonNull final TextView textView4,
          @NonNull final TextView textView5
  ) {
    this.rootView = rootView;
    this.constraintLayoutConfAccess = constraintLayoutConfAccess;
    this.switchStat = switchStat;
    this.switchTutoResult = switchTutoResult;
    this.switchTutoScan = switchTutoScan;
    this.textViewConfTitle = textViewConfTitle;
  }

  @NonNull
  @Override
  public View getRoot() {
    return this.rootView;
  }
}

/*
 * Binds the main drawer screen. inflate loads a DrawerLayout with no parent, builds a nested
 * ToolbarBinding from the included app bar, and wraps both together with the navigation view. The
 * root and the drawerLayout field are the same object.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.drawerlayout.widget.DrawerLayout;
import androidx.viewbinding.ViewBinding;

import com.beltetia.mobile.instant.R;
import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.navigation.NavigationView;

/**
 * @noinspection unused, NullableProblems, deprecated
 */
@SuppressWarnings("all")
public final class MainDrawerBinding implements ViewBinding {

  @NonNull
  public final ToolbarBinding appBar;

  @NonNull
  public final DrawerLayout drawerLayout;

  @NonNull
  public final NavigationView navigationView;

  @NonNull
  public final DrawerLayout rootView;

  public MainDrawerBinding(
          @NonNull final DrawerLayout rootView,
          @NonNull final ToolbarBinding appBar,
          @NonNull final DrawerLayout drawerLayout,
          @NonNull final NavigationView navigationView
  ) {
    this.rootView = rootView;
    this.appBar = appBar;
    this.drawerLayout = drawerLayout;
    this.navigationView = navigationView;
  }

  @NonNull
  @Override
  public View getRoot() {
    return this.rootView;
  }

  @NonNull
  public static MainDrawerBinding inflate(@NonNull final LayoutInflater inflater) {
    // No parent is given, so the caller must attach the returned root itself.
    final DrawerLayout root = (DrawerLayout) inflater.inflate(R.layout.main_drawer, null, false);
    final View appBar = root.findViewById(R.id.app_bar);
    // The app bar view is cast to ConstraintLayout and its children are searched inside it rather
    // than in the whole drawer; a view of another type at that id fails with ClassCastException.
    final ToolbarBinding toolbar = new ToolbarBinding((ConstraintLayout) appBar,
        (AppBarLayout) appBar.findViewById(R.id.appBarLayout), (Toolbar) appBar.findViewById(R.id.toolbar));
    // root is passed twice, once as rootView and once as drawerLayout.
    return new MainDrawerBinding(root, toolbar, root, (NavigationView) root.findViewById(R.id.nav_view));
  }
}

package app.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.drawerlayout.widget.DrawerLayout;
import androidx.viewbinding.ViewBinding;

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

  /**
   * rootView and drawerLayout are both DrawerLayouts; getRoot returns rootView. appBar is a nested
   * binding, not a View.
   */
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
}

/*
 * Keeps a stack of screen tags alongside the child fragment manager's back stack. navigateTo
 * builds the screen for a tag, hides every screen already added, adds the new one and pushes its
 * tag, then sets the toolbar title and has the options menu rebuilt. The stack starts with the
 * "NO_FRAGMENT" placeholder, is saved as a string list and is restored when the fragment is
 * recreated. The tag on top is the current screen. That screen gets this host as its menuConfig,
 * receives menu items and permission answers, and is exposed with the tag and the stack through
 * the ActionHost getters and setters.
 */
package app;

import android.app.Activity;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import app.base.ActionHost;
import app.base.ToolbarFragment;
import app.information.ConnectFragment;
import app.information.InformationFragment;
import app.information.InitFragment;
import app.information.SettingsFragment;
import app.presenter.result.ResultFragment;
import app.scan.Scan2DDocFragment;
import app.scan.ScanOCodeFragment;
import app.scan.dataset.TutorialHelpFragment;
import app.scan.dataset.TutorialResultFragment;
import app.tutorial.loader.TypeChoiceFragment;
import app.tutorial.scan.ScanOcodeTutorialFragment;
import app.tutorial.scan.ScanTutorialFragment;

import com.beltetia.mobile.instant.R;

import java.util.ArrayList;
import java.util.Stack;

/**
 * Hosts the app's screens: shows each one by its tag in a child fragment manager, keeps the tag
 * stack that MainActivity's back handling pops, and hands the toolbar's menu items and the
 * permission answers to the screen on top.
 */
public final class NavigationFragment extends Fragment implements ActionHost {
    /**
     * The constructor puts the placeholder at the bottom. getTagStack returns this same object, so
     * a caller that pops it changes this stack.
     */
    private final Stack<String> tagStack = new Stack<>();
    /**
     * Follows the stack's top after navigateTo and after a restore, but setCurrentTag can set it
     * apart from the stack.
     */
    private String currentTag = "NO_FRAGMENT";
    /**
     * The top screen, which supplies the title and receives menu items and permission answers;
     * null until the first navigateTo.
     */
    private ToolbarFragment toolbarFragment;

    /**
     * With the placeholder on top, navigateTo knows the first screen is being added and skips
     * addToBackStack for it.
     */
    public NavigationFragment() {
        tagStack.push("NO_FRAGMENT");
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.navigation_main, container, false);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        // No saved state means a fresh start, so the first screen is "init", added without a back
        // stack entry.
        if (savedInstanceState == null) {
            navigateTo("init");
        } else {
            // Recreated (a locale change): the screens come back in the child fragment manager,
            // the tag stack from the saved state
            tagStack.clear();
            // Expects the list written by onSaveInstanceState, which stores the stack bottom to
            // top, so the order comes back unchanged.
            tagStack.addAll(savedInstanceState.getStringArrayList("tagStack"));
            currentTag = tagStack.peek();
            // This is the instance the fragment manager recreated under its tag, so menuConfig has
            // to be assigned again, as navigateTo does for new screens.
            toolbarFragment = (ToolbarFragment) getChildFragmentManager().findFragmentByTag(currentTag);
            toolbarFragment.menuConfig = this;
            updateFragmentState();
        }
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        // Bundle holds string lists rather than a Stack, hence the copy; iterating a Stack goes
        // from the bottom to the top.
        outState.putStringArrayList("tagStack", new ArrayList<>(tagStack));
    }

    /** A new screen for the tag. */
    private static ToolbarFragment createScreen(String tag) {
        // An unknown tag throws before navigateTo starts a transaction or pushes a tag. Two
        // different CardInputFragment classes are used, so both are written with their full
        // package names.
        switch (tag) {
            case "init": return new InitFragment();
            case "connect": return new ConnectFragment();
            case "actionChoice": return new app.instant.cardinput.CardInputFragment();
            case "TypeChoice": return new TypeChoiceFragment();
            case "cardInput": return new app.cardinput.CardInputFragment();
            case "tutorialScan2DDoc": return new ScanTutorialFragment();
            case "Scan": return new Scan2DDocFragment();
            case "ScanOCode": return new ScanOCodeFragment();
            case "tutorialScanOCode": return new ScanOcodeTutorialFragment();
            case "tutorialResult2DDoc": return new TutorialResultFragment();
            case "resultScanF": return new ResultFragment();
            case "tutorialResultHelp": return new TutorialHelpFragment();
            case "information": return new InformationFragment();
            case "settings": return new SettingsFragment();
            default: throw new IllegalArgumentException("No screen for tag " + tag);
        }
    }

    @Override
    public void navigateTo(String tag) {
        ToolbarFragment fragment = createScreen(tag);
        fragment.menuConfig = this;
        // The screens below stay in memory, hidden, and keep their state
        FragmentTransaction transaction = getChildFragmentManager().beginTransaction();
        // Every fragment the child manager holds is hidden, including ones already hidden, so only
        // the new screen is visible.
        for (Fragment shown : getChildFragmentManager().getFragments()) {
            transaction.hide(shown);
        }
        // The tag doubles as the fragment's find tag, which onViewCreated uses to get the top
        // screen back after recreation.
        transaction.add(R.id.nav_container, fragment, tag);
        // The first screen replaces nothing, so back from it leaves the app
        if (!"NO_FRAGMENT".equals(tagStack.peek())) {
            // Popping this entry undoes both the add and the hides, so the screen below is shown
            // again.
            transaction.addToBackStack(tag);
        }
        // commit runs later, so the new screen is not attached yet when its tag is pushed and the
        // title is read from it.
        transaction.commit();
        tagStack.push(tag);
        currentTag = tag;
        toolbarFragment = fragment;
        updateFragmentState();
        // Rebuilds the options menu for the new screen.
        updateMenu(getActivity());
    }

    @Override
    public void updateFragmentState() {
        Activity activity = getActivity();
        if (activity != null && toolbarFragment != null) {
            // A string resource takes precedence; getTitle is used only when getTitleResId returns
            // null.
            Integer titleResId = toolbarFragment.getTitleResId();
            activity.setTitle(titleResId != null ? getString(titleResId) : toolbarFragment.getTitle());
        }
    }

    @Override
    public void updateMenu(Activity activity) {
        if (activity != null) {
            activity.invalidateOptionsMenu();
        }
    }

    @Override
    public boolean onMenuItemSelected(MenuItem item) {
        // Returns false when no screen has been shown yet.
        return toolbarFragment != null && toolbarFragment.onOptionsItemSelected(item);
    }

    @Override
    public void onPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        if (toolbarFragment != null) {
            toolbarFragment.onRequestPermissionsResult(requestCode, permissions, grantResults);
        }
    }

    @Override
    public FragmentManager fragmentManager() {
        return getChildFragmentManager();
    }

    @Override
    public Stack<String> getTagStack() {
        return tagStack;
    }

    @Override
    public String getCurrentTag() {
        return currentTag;
    }

    @Override
    public void setCurrentTag(String tag) {
        currentTag = tag;
    }

    @Override
    public ToolbarFragment getToolbarFragment() {
        return toolbarFragment;
    }

    @Override
    public void setToolbarFragment(ToolbarFragment fragment) {
        toolbarFragment = fragment;
    }
}

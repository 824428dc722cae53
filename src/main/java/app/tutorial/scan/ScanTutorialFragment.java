/*
 * Builds the 2D-Doc scan tutorial from the shared check-item layout, whose confirm button does all
 * the work: it saves the checkbox choice, hides the keyboard and navigates to the scan screen.
 * Navigation goes through menuConfig, which comes from ToolbarFragment, as do the prepareMenu,
 * title and navigation-icon hooks below.
 */
package app.tutorial.scan;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.View;
import android.view.ViewGroup;

import app.base.ToolbarFragment;
import app.databinding.ItemCheckBinding;

import com.beltetia.mobile.instant.MainActivity;
import com.beltetia.mobile.instant.R;

/**
 * Tutorial of the 2D-Doc scan (tag tutorialScan2DDoc). A ticked box is stored inverted as
 * SHOW_SCAN_TUTO, so the tutorial is not shown again; the button opens the scan.
 */
public final class ScanTutorialFragment extends ToolbarFragment {
    public ItemCheckBinding binding;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        super.onCreateView(inflater, container, savedInstanceState);
        // attachToParent is false because the fragment manager adds the returned root to the
        // container itself.
        binding = ItemCheckBinding.inflate(inflater, container, false);
        binding.confirmButton.setOnClickListener(button -> {
            // Activity.getPreferences uses the file named after the activity class, the same
            // "MainActivity" file the tests read and write.
            requireActivity().getPreferences(Context.MODE_PRIVATE).edit()
                    .putBoolean("SHOW_SCAN_TUTO", !binding.checkBox.isChecked()).apply();
            ((MainActivity) requireActivity()).hideKeyboard();
            // "Scan" is the navigation tag that the toolbar base resolves to the scan screen.
            menuConfig.navigateTo("Scan");
        });
        return binding.getRoot();
    }

    @Override
    public void prepareMenu(Menu menu) {
    }

    @Override
    public String getTitle() {
        return "Scan 2D-Doc - Tutoriel";
    }

    @Override
    public Integer getTitleResId() {
        return R.string.title_tutorial_scan;
    }

    @Override
    public MainActivity.NavIconMode getNavigationItem() {
        // BACK shows a back arrow in place of the drawer icon.
        return MainActivity.NavIconMode.BACK;
    }
}

/*
 * Displays the tutorial screen for scanning. onCreateView inflates tutorial_scan_ocode_main,
 * checks that six image and text views exist, and keeps them in an EmptyStateBinding. The other
 * overrides give the toolbar a fixed title, a title resource and the BACK navigation mode, and
 * change neither the views nor the menu.
 */
package app.tutorial.scan;

import app.base.ToolbarFragment;
import app.databinding.EmptyStateBinding;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.beltetia.mobile.instant.MainActivity;
import com.beltetia.mobile.instant.R;

public final class ScanOcodeTutorialFragment extends ToolbarFragment {
    /**
     * Null until onCreateView succeeds; each new view creation replaces it.
     */
    public EmptyStateBinding binding;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        // The value returned by super is ignored; this method returns its own inflated root
        // instead.
        super.onCreateView(inflater, container, savedInstanceState);
        View root = inflater.inflate(R.layout.tutorial_scan_ocode_main, container, false);
        // id follows the current lookup so the exception below names the first of the six views
        // that is missing, e.g. textView_title if only that one is absent.
        int id = R.id.imageView10;
        ImageView imageView10 = root.findViewById(R.id.imageView10);
        if (imageView10 != null) {
            id = R.id.imageView7;
            ImageView imageView7 = root.findViewById(R.id.imageView7);
            if (imageView7 != null) {
                id = R.id.textView_line_1;
                TextView textViewLine1 = root.findViewById(R.id.textView_line_1);
                if (textViewLine1 != null) {
                    id = R.id.textView_line_2;
                    TextView textViewLine2 = root.findViewById(R.id.textView_line_2);
                    if (textViewLine2 != null) {
                        id = R.id.textView_title;
                        TextView textViewTitle = root.findViewById(R.id.textView_title);
                        if (textViewTitle != null) {
                            id = R.id.textView_title_geoloc;
                            TextView textViewTitleGeoloc = root.findViewById(R.id.textView_title_geoloc);
                            if (textViewTitleGeoloc != null) {
                                // The cast requires the layout's root to be a ConstraintLayout.
                                binding = new EmptyStateBinding((ConstraintLayout) root, imageView10, imageView7,
                                        textViewLine1, textViewLine2, textViewTitle, textViewTitleGeoloc);
                                return binding.rootView;
                            }
                        }
                    }
                }
            }
        }
        // id holds the first view that could not be found
        throw new NullPointerException("Missing required view with ID: ".concat((root.getResources().getResourceName(id))));
    }

    /**
     * No view is changed after creation; everything shown comes from the inflated layout.
     */
    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
    }

    /**
     * The menu is left as it is; this screen adds no items.
     */
    @Override
    public void prepareMenu(Menu menu) {
    }

    @Override
    public String getTitle() {
        // A hard-coded literal, unlike getTitleResId, which points to a string resource.
        return "Scan du O'Code";
    }

    @Override
    public Integer getTitleResId() {
        return R.string.title_tutorial_scan_ocode_help;
    }

    @Override
    public MainActivity.NavIconMode getNavigationItem() {
        // BACK is the navigation mode this screen asks MainActivity for.
        return MainActivity.NavIconMode.BACK;
    }
}

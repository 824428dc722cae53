/*
 * Builds the result screen from the shared LocationViewModel that the scan screens fill in before
 * they navigate here. The check's date, value, type and location come first, then the document's
 * data laid out by the form schema in primaryModel, then any errors, all in one ItemList. A
 * RecyclerView shows the list, and its adapter binds each item to a row with a label and a value,
 * hiding the value of heading rows. The help menu item opens the result help screen through the
 * host.
 */
package app.presenter.result;

import android.app.Activity;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.lifecycle.ViewModelProvider;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.base.LocationViewModel;
import app.base.ToolbarFragment;
import app.contacts.ui.ContactItem;
import app.databinding.ResultDataFormatBinding;
import app.form.result.Document;
import app.network.SessionRefresher;
import app.toast.model.ItemList;
import app.toast.model.ResultItem;

import com.beltetia.mobile.instant.MainActivity;
import com.beltetia.mobile.instant.R;

import java.util.List;

/**
 * The result of a check (tag resultScanF): the check, the document's data and the errors
 * returned, read from the shared LocationViewModel.
 */
public final class ResultFragment extends ToolbarFragment {
    /**
     * Fills the ItemList; the order of its three calls in onViewCreated sets the order of the
     * rows.
     */
    public final ResultRenderer renderer = new ResultListRenderer();

    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        super.onCreateView(inflater, container, savedInstanceState);
        return inflater.inflate(R.layout.result_main, container, false);
    }

    @Override
    public void onViewCreated(@NonNull View view, Bundle savedInstanceState) {
        // Records this screen's opening as the last action.
        SessionRefresher.COMPANION.init((MainActivity) requireActivity()).updateTimeLastAction();
        LocationViewModel model = new ViewModelProvider(requireActivity()).get(LocationViewModel.class);
        Document document = model.detailModel;
        // the chosen type names the document when it is the document's own
        ContactItem contact = model.secondaryModel;
        // The chosen type is shown only when it matches the document's resource type, and it is
        // dropped when there is no document. Example: a 2D_DOC contact stored by the 2D-Doc scan
        // is kept for a 2D_DOC document and dropped for any other.
        if (contact != null && (document == null || !contact.resourceType.equals(document.getResourceType()))) {
            contact = null;
        }
        ItemList itemList = new ItemList();
        // Always called, so the value and location rows appear even when the document is null.
        renderer.showDocument(itemList, requireContext(), model.lastUpdated, model.query, contact, model.locationData);
        if (document != null && document.getData() != null) {
            renderer.showDetails(itemList, document.getResourceType(), document.getData(), model.primaryModel, requireContext());
        }
        if (document != null && document.getErrors() != null) {
            renderer.showItems(itemList, document.getErrors(), requireContext());
        }
        // The root of result_main is the RecyclerView itself, so the inflated view is cast
        // directly.
        RecyclerView list = (RecyclerView) view;
        list.setLayoutManager(new LinearLayoutManager(requireContext()));
        list.setAdapter(new RowAdapter(itemList.items));
    }

    @Override
    public boolean onOptionsItemSelected(@NonNull MenuItem item) {
        // The check on menuConfig leaves the item unhandled when no host has been set.
        if (item.getItemId() == R.id.action_help && menuConfig != null) {
            menuConfig.navigateTo("tutorialResultHelp");
            return true;
        }
        return false;
    }

    @Override
    public void prepareMenu(@NonNull Menu menu) {
        Activity activity = getActivity();
        if (activity != null) {
            activity.getMenuInflater().inflate(R.menu.menu_result, menu);
        }
    }

    @Override
    public String getTitle() {
        return "Résultat";
    }

    @Override
    public Integer getTitleResId() {
        return R.string.title_result;
    }

    @Override
    public MainActivity.NavIconMode getNavigationItem() {
        return MainActivity.NavIconMode.BACK;
    }

    /** One ResultDataFormatBinding row for each result item. */
    private static final class RowAdapter extends RecyclerView.Adapter<RowAdapter.Row> {
        private final List<ResultItem> items;

        RowAdapter(List<ResultItem> items) {
            this.items = items;
        }

        @NonNull
        @Override
        public Row onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
            return new Row(ResultDataFormatBinding.inflate(LayoutInflater.from(parent.getContext()), parent, false));
        }

        @Override
        public void onBindViewHolder(@NonNull Row holder, int position) {
            holder.binding.labelText.setText(items.get(position).label);
            holder.binding.valueText.setText(items.get(position).value);
            // A row with an empty value is a heading, such as a group or static part label, so
            // only its label shows. ResultListRenderer never stores a null value; it stores an
            // empty string instead.
            holder.binding.valueText.setVisibility(items.get(position).value.isEmpty() ? View.GONE : View.VISIBLE);
        }

        @Override
        public int getItemCount() {
            return items.size();
        }

        static final class Row extends RecyclerView.ViewHolder {
            final ResultDataFormatBinding binding;

            Row(ResultDataFormatBinding binding) {
                super(binding.getRoot());
                this.binding = binding;
            }
        }
    }
}

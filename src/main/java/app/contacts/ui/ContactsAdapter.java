/*
 * Binds a list of ContactInfo records to RecyclerView rows. onCreateViewHolder inflates
 * contact_view, checks that its four text views exist and wraps them in a DetailBinding held by a
 * ContactViewHolder. onBindViewHolder then fills those views for one position. The list is stored
 * by reference, so later changes to it show up only after the adapter is notified.
 */
package app.contacts.ui;

import app.databinding.DetailBinding;
import app.form.schema.ContactInfo;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import com.beltetia.mobile.instant.R;

import java.util.ArrayList;

/**
 * Adapter for a list of contacts.
 */
public final class ContactsAdapter
        extends RecyclerView.Adapter<ContactsAdapter.ContactViewHolder> {

    /**
     * The adapter keeps the caller's list without copying it; getItemCount and onBindViewHolder
     * read its contents at call time.
     */
    public final ArrayList<ContactInfo> contacts;

    /**
     * Constructor.
     *
     * @param contacts Data to display.
     */
    public ContactsAdapter(final ArrayList<ContactInfo> contacts) {
        this.contacts = contacts;
    }

    @Override
    public ContactViewHolder onCreateViewHolder(final ViewGroup parent,
                                                   final int viewType) {
        // With attachToRoot false, RecyclerView attaches the row itself, while the parent still
        // supplies the layout params.
        final View view = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.contact_view, parent, false);
        // id is advanced before each lookup, so when one returns null the exception names the
        // first missing view. For example, if the mail view is absent, the checks stop with id set
        // to textView_contact_mail.
        int id = R.id.textView_contact_details;
        final TextView detailsView = view.findViewById(R.id.textView_contact_details);
        if (detailsView != null) {
            id = R.id.textView_contact_mail;
            final TextView mailView = view.findViewById(R.id.textView_contact_mail);
            if (mailView != null) {
                id = R.id.textView_contact_name;
                final TextView nameView = view.findViewById(R.id.textView_contact_name);
                if (nameView != null) {
                    id = R.id.textView_contact_tel;
                    final TextView telView = view.findViewById(R.id.textView_contact_tel);
                    if (telView != null) {
                        // The cast requires the layout's root to be a ConstraintLayout, otherwise
                        // a ClassCastException is thrown here.
                        final DetailBinding binding = new DetailBinding(
                                (ConstraintLayout) view, detailsView, mailView, nameView, telView);
                        return new ContactViewHolder(binding);
                    }
                }
            }
        }
        // id holds the first view that could not be found
        throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(id)));
    }

    @Override
    public void onBindViewHolder(ContactViewHolder holder, final int position) {
        // The name is always set. Tel, mail and details are each hidden with GONE when null or
        // empty, so a contact without a phone takes no space for it.
        holder.binding.nameText.setText(contacts.get(position).getName());
        if (contacts.get(position).getTel() == null ||
                contacts.get(position).getTel().length() == 0) {
            holder.binding.telText.setVisibility(View.GONE);
        } else {
            // VISIBLE is set explicitly because holders are recycled: a row that hid this field
            // for an earlier contact must show it again.
            holder.binding.telText.setVisibility(View.VISIBLE);
            holder.binding.telText.setText(contacts.get(position).getTel());
        }
        if (contacts.get(position).getMail() == null ||
                contacts.get(position).getMail().length() == 0) {
            holder.binding.mailText.setVisibility(View.GONE);
        } else {
            holder.binding.mailText.setVisibility(View.VISIBLE);
            holder.binding.mailText.setText(contacts.get(position).getMail());
        }
        if (contacts.get(position).getDetails() == null ||
                contacts.get(position).getDetails().length() == 0) {
            holder.binding.detailsText.setVisibility(View.GONE);
        } else {
            holder.binding.detailsText.setVisibility(View.VISIBLE);
            holder.binding.detailsText.setText(contacts.get(position).getDetails());
        }
    }

    @Override
    public int getItemCount() {
        return contacts.size();
    }

    /**
     * View holder for a list item.
     */
    public static final class ContactViewHolder
            extends RecyclerView.ViewHolder {

        public final DetailBinding binding;

        /**
         * Constructor.
         *
         * @param binding Binding for the layout of an item.
         */
        public ContactViewHolder(final DetailBinding binding) {
            // The root view of the binding becomes itemView, so the holder and its binding refer
            // to the same inflated row.
            super(binding.rootView);
            this.binding = binding;
        }
    }
}

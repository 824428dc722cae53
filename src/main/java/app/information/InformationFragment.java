/*
 * Builds the information screen in two lifecycle steps that share the binding field. onCreateView
 * inflates information_main, looks up nine child views in a fixed order and wraps them in a
 * ListScreenBinding. onViewCreated then takes the activity-scoped LocationViewModel and fills the
 * contact list from its primaryModel. It also wires the privacy-policy and terms rows to open
 * their URLs and underlines both link texts. The toolbar overrides supply the title, its resource
 * id and a back navigation icon.
 */
package app.information;

import app.base.LocationViewModel;
import app.base.ToolbarFragment;
import app.contacts.ui.ContactsAdapter;
import app.databinding.ListScreenBinding;
import app.form.schema.ContactInfo;
import app.form.schema.FormSchema;
import app.form.schema.LegalInfo;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.text.SpannableString;
import android.text.style.UnderlineSpan;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.fragment.app.FragmentActivity;
import androidx.lifecycle.ViewModelProvider;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.beltetia.mobile.instant.MainActivity;
import com.beltetia.mobile.instant.R;

import java.util.ArrayList;

/**
 * Information screen showing the contact list and the privacy-policy and terms rows; the binding
 * is set in onCreateView and read in onViewCreated.
 */
public final class InformationFragment extends ToolbarFragment {
    /**
     * Set in onViewCreated only when the model has a contact list; otherwise it stays null.
     */
    public RecyclerView.Adapter<?> viewAdapter;
    public RecyclerView.LayoutManager viewManager;
    /**
     * Assigned only at the end of a successful onCreateView. onViewCreated dereferences it without
     * a null check, so it must run afterwards.
     */
    public ListScreenBinding binding;
    /**
     * Comes from an activity-scoped ViewModelProvider, so fragments of the same activity asking
     * the same way get this same instance.
     */
    public LocationViewModel viewModel;

    /**
     * Inflates the information screen and binds its views.
     * @return Return the View for the fragment's UI.
     * @exception java.lang.NullPointerException If a required view is missing from the layout.
     */
    @Override
    public View onCreateView(LayoutInflater inflater,
                  ViewGroup container, Bundle savedInstanceState) {
        // The base class's view, if any, is discarded; the returned view is always the one
        // inflated below.
        super.onCreateView(inflater, container, savedInstanceState);
        // Passing container supplies layout parameters, while attachToRoot false leaves attaching
        // to the fragment manager.
        View view = inflater.inflate(R.layout.information_main, container, false);

        // Each lookup remembers its id so a missing view can be reported by name
        int missingId = R.id.constraintLayout_cgu;
        // The first null stops the chain, so only the earliest missing view is reported even when
        // several are absent.
        ConstraintLayout constraintLayoutCgu = (ConstraintLayout) view.findViewById(R.id.constraintLayout_cgu);
        if (constraintLayoutCgu != null) {
            missingId = R.id.constraintLayout_pol_conf;
            ConstraintLayout constraintLayoutPolConf = (ConstraintLayout) view.findViewById(R.id.constraintLayout_pol_conf);
            if (constraintLayoutPolConf != null) {
                missingId = R.id.imageView15;
                ImageView imageView15 = (ImageView) view.findViewById(R.id.imageView15);
                if (imageView15 != null) {
                    missingId = R.id.recyclerView_contact;
                    RecyclerView recyclerViewContact = (RecyclerView) view.findViewById(R.id.recyclerView_contact);
                    if (recyclerViewContact != null) {
                        missingId = R.id.textView18;
                        TextView textView18 = (TextView) view.findViewById(R.id.textView18);
                        if (textView18 != null) {
                            missingId = R.id.textView_cgu_title;
                            TextView textViewCguTitle = (TextView) view.findViewById(R.id.textView_cgu_title);
                            if (textViewCguTitle != null) {
                                missingId = R.id.textView_link_cgu;
                                TextView textViewLinkCgu = (TextView) view.findViewById(R.id.textView_link_cgu);
                                if (textViewLinkCgu != null) {
                                    missingId = R.id.textView_link_pol_conf;
                                    TextView textViewLinkPolConf = (TextView) view.findViewById(R.id.textView_link_pol_conf);
                                    if (textViewLinkPolConf != null) {
                                        missingId = R.id.textView_pol_conf_title;
                                        TextView textViewPolConfTitle = (TextView) view.findViewById(R.id.textView_pol_conf_title);
                                        if (textViewPolConfTitle != null) {
                                            // Casting the inflated root assumes the layout's root
                                            // is a ConstraintLayout; a different root raises
                                            // ClassCastException instead of the missing-view
                                            // message.
                                            binding = new ListScreenBinding((ConstraintLayout) view, constraintLayoutCgu,
                                                    constraintLayoutPolConf, imageView15, recyclerViewContact, textView18,
                                                    textViewCguTitle, textViewLinkCgu, textViewLinkPolConf, textViewPolConfTitle);
                                            ConstraintLayout main = binding.rootView;
                                            return main;
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }
        // getResourceName turns the id into its "package:type/entry" name. For example, if
        // textView18 is absent, missingId was set to R.id.textView18 just before that lookup, so
        // the message names that id.
        String resourceName = view.getResources().getResourceName(missingId);
        throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
    }

    /**
     * Fills the contact list, opens the legal links on click and underlines
     * their texts once the view hierarchy has been created.
     * @param view The View returned by onCreateView.
     * @param savedInstanceState If non-null, this fragment is being re-constructed
     * from a previous saved state as given here.
     * @throws Exception Invalid activity.
     */
    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        // Without an attached activity, control skips to the final throw with "Invalid Activity".
        FragmentActivity activity = getActivity();
        if (activity != null) {
            // The provider creates the model on the first request for this activity and returns
            // the same instance afterwards.
            LocationViewModel model = new ViewModelProvider(activity).get(LocationViewModel.class);
            if (model != null) {
                viewModel = model;

                // If primaryModel or its contacts are null, the list gets no layout manager or
                // adapter, and the steps below still run.
                FormSchema contactsSchema = model.primaryModel;
                if (contactsSchema != null) {
                    ArrayList<ContactInfo> contactsList = contactsSchema.getContacts();
                    if (contactsList != null) {
                        // Vertical and not reversed, so the first contact appears at the top.
                        viewManager = new LinearLayoutManager(getActivity(), RecyclerView.VERTICAL, false);
                        viewAdapter = new ContactsAdapter(contactsList);
                        RecyclerView recyclerView = binding.recyclerView;
                        // This promises that adapter changes never resize the RecyclerView itself,
                        // which lets it skip a full relayout on item changes.
                        recyclerView.setHasFixedSize(true);
                        recyclerView.setLayoutManager(viewManager);
                        recyclerView.setAdapter(viewAdapter);
                    }
                }

                FormSchema legalSchema = viewModel.primaryModel;
                if (legalSchema != null) {
                    // Declared final so the anonymous listeners can capture it. The URLs are read
                    // from it at click time, not when the listeners are set.
                    final LegalInfo about = legalSchema.getAbout();
                    if (about != null) {
                        binding.constraintLayoutPolConf.setOnClickListener((new View.OnClickListener() {
                            @Override
                            public final void onClick(View it) {
                                // An ACTION_VIEW intent on the parsed URL lets the system choose a
                                // handler. If no app can handle it, startActivity throws
                                // ActivityNotFoundException.
                                Intent intent = new Intent("android.intent.action.VIEW", Uri.parse(about.getPrivacyPolicy()));
                                startActivity(intent);
                            }
                        }));
                        binding.constraintLayoutCgu.setOnClickListener((new View.OnClickListener() {
                            @Override
                            public final void onClick(View it) {
                                Intent intent = new Intent("android.intent.action.VIEW", Uri.parse(about.getCgu()));
                                startActivity(intent);
                            }
                        }));
                    }
                }

                // The underlining does not depend on the model and runs even when no legal info
                // was found.
                TextView linkText = binding.textViewLinkPolConf;
                CharSequence text = linkText.getText();
                SpannableString content = new SpannableString(text);
                // The span covers the whole text, from 0 to its length. For example, a
                // 10-character link is underlined from index 0 to 10, with no flags.
                content.setSpan(new UnderlineSpan(), 0, content.length(), 0);
                linkText = binding.textViewLinkPolConf;
                linkText.setText(content);
                // The terms link is underlined the same way.
                linkText = binding.textViewLinkCgu;
                text = linkText.getText();
                content = new SpannableString(text);
                content.setSpan(new UnderlineSpan(), 0, content.length(), 0);
                linkText = binding.textViewLinkCgu;
                linkText.setText(content);
                return;
            }
        }
        // This is reached when there is no activity or the model is null. sneakyThrow raises the
        // checked Exception without declaring it, and the throw keyword tells the compiler the
        // method ends here.
        throw sneakyThrow(new Exception("Invalid Activity"));
    }

    /**
     * Prepare the screen's options menu; this screen changes nothing in it.
     * @param menu The options menu as last shown or first initialized.
     */
    @Override
    public void prepareMenu(Menu menu) {
    }

    /**
     * A fixed title string; getTitleResId supplies the matching string resource id.
     */
    @Override
    public String getTitle() {
        return "Informations";
    }

    @Override
    public Integer getTitleResId() {
        return R.string.title_information;
    }

    /**
     * The toolbar shows a back icon on this screen.
     */
    @Override
    public MainActivity.NavIconMode getNavigationItem() {
        return MainActivity.NavIconMode.BACK;
    }

    /** Throws a checked exception without declaring it. */
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        // The cast to T is unchecked and erased at runtime, so the original Throwable is thrown
        // unchanged. The declared RuntimeException return type lets callers write throw before the
        // call.
        throw (T) thrown;
    }
}

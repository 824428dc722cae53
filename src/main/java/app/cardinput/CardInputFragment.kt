/*
 * Lets the user type a card identifier for the contact held in the activity-scoped
 * LocationViewModel, checks it against that contact's pattern and hands it to a DocumentPresenter
 * for verification. onCreateView wires the layout views into an InputFormBinding, creates the
 * presenter and starts location updates, which onDestroyView stops. onViewCreated must run next to
 * load the view model and configure the field and button, since the listeners and
 * showDocumentResult depend on locationViewModel and binding. The DocumentView callbacks handle
 * the outcome: setLoading posts an ActivityInfo event, showError and showRetry show dialogs, and
 * showDocumentResult stores the result, search text, server date and location in the view model
 * before navigating on.
 */
package app.cardinput

import android.app.Dialog
import android.content.Context
import android.content.DialogInterface
import android.os.Bundle
import android.text.Editable
import android.text.InputType
import android.util.Log
import android.view.LayoutInflater
import android.view.Menu
import android.view.MenuItem
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.EditText
import android.widget.ImageView
import android.widget.TextView
import androidx.appcompat.app.AlertDialog
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.ViewModelProvider
import app.base.ActivityInfo
import app.base.LocationTracker
import app.base.LocationViewModel
import app.base.MaskListener
import app.base.MaskTextWatcher
import app.base.ToolbarFragment
import app.contacts.ui.ContactItem
import app.databinding.InputFormBinding
import app.dialogs.HelpDialog
import app.dialogs.HelpDialogListener
import app.form.result.Document
import app.network.ServiceFactory
import app.network.SessionRefresher
import com.beltetia.mobile.instant.MainActivity
import com.beltetia.mobile.instant.R
import okhttp3.Headers
import org.greenrobot.eventbus.EventBus
import java.util.Calendar

class CardInputFragment:ToolbarFragment(), DocumentView, MaskListener, HelpDialogListener{

    /**
     * Stateless click listener that only dismisses its dialog; the single DISMISS instance is
     * shared by every showError dialog.
     */
    class DismissListener : DialogInterface.OnClickListener {
        override fun onClick(dialog: DialogInterface, which: Int) {
            dialog.dismiss()
        }

        companion object {
            val DISMISS = DismissListener()
        }
    }

    /**
     * Null until onCreateView has found all four views; the later !! accesses assume that call
     * succeeded and the view still exists.
     */
    var binding: InputFormBinding? = null
    /**
     * Kept across view recreation: onCreateView only builds a presenter when none is set and a
     * context is attached, so it can stay null, and SearchClickListener then does nothing.
     */
    var presenter: DocumentPresenter? = null
    /**
     * Obtained from the host activity's ViewModelProvider in onViewCreated, so the selected
     * contact (secondaryModel) and the stored result are shared with any other code using that
     * activity's LocationViewModel.
     */
    lateinit var locationViewModel: LocationViewModel

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {


        super.onCreateView(inflater, container, savedInstanceState)
        val view: View = inflater.inflate(R.layout.card_input_main, container, false)

        // id of the view looked up last, reported when it is missing from the layout
        var missingId = R.id.button_input
        // Each view is looked up in turn and missingId is advanced before the lookup, so if, for
        // example, the card id field is absent, the thrown message names editText_card_id rather
        // than the button.
        val inputForm = view.findViewById<Button>(R.id.button_input)
        if (inputForm != null) {
            missingId = R.id.editText_card_id
            val inputField = view.findViewById<EditText>(R.id.editText_card_id)
            if (inputField != null) {
                missingId = R.id.imageView_where
                val where = view.findViewById<ImageView>(R.id.imageView_where)
                if (where != null) {
                    missingId = R.id.textView11
                    val whyText = view.findViewById<TextView>(R.id.textView11)
                    if (whyText != null) {

                        binding = InputFormBinding(view as ConstraintLayout,inputForm,inputField,where,whyText)

                        val rootView = binding!!.root

                        // Reuses an existing presenter when the view is recreated; a new one gets
                        // this fragment as its DocumentView.
                        if (presenter == null)
                            presenter = if (context != null) {
                                Scan2DocPresenter(this,)
                            } else {
                                null
                            }

                        activity?.let {
                            // Location tracking starts here so a location can be read when the
                            // user submits or a result arrives; onDestroyView stops it.
                            LocationTracker.companion.init(it).startLocationUpdates()
                        }

                        return rootView
                    }
                }
            }
        }
        // Reached only when one of the four lookups returned null, because the binding cannot be
        // built without all of them.
        throw NullPointerException("Missing required view with ID: " + view.resources.getResourceName(missingId))
    }


    override fun showError(titleResId: Int, messageResId: Int) {
        Log.e("cardInput","showErrorMessage")
        // Title and message come from resource ids given by the caller; nothing is shown when the
        // fragment has no context.
        context?.let {
            val builder: AlertDialog.Builder = AlertDialog.Builder(it)
            val title: String? = resources.getString(titleResId)
            builder.setTitle(title)
            val message: String? = resources.getString(messageResId)
            builder.setMessage(message)
            builder.setPositiveButton("OK", DismissListener.Companion.DISMISS)
            val alertDialog = builder.create()
            alertDialog.show()
        }
    }

    override fun showRetry() {
        Log.e("cardInput","disconnected message")
        val context = context
        if (context != null) {
            val builder: AlertDialog.Builder = AlertDialog.Builder(context)
            val title: String? = getString(R.string.error_call_disconnected_title)
            builder.setTitle(title)
            val message: String? = getString(R.string.error_call_disconnected)
            builder.setMessage(message)
            // Confirming the disconnection dialog closes it and navigates to the connect
            // destination through menuConfig, if that is set.
            builder.setPositiveButton("OK", DialogInterface.OnClickListener { dialog, id ->
                dialog.dismiss()
                menuConfig?.navigateTo("connect") })
            val alertDialog = builder.create()
            alertDialog.show()
        }
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        return when (item.itemId) {
            R.id.action_help -> {
                // Help needs both an activity and a selected contact; the item is reported handled
                // (true) only when the dialog was shown, otherwise false lets the framework keep
                // processing it.
                activity?.let { context ->
                    locationViewModel.secondaryModel?.let{ contact ->
                        val dialog: Dialog =
                            HelpDialog(context, R.string.input_card_help, -1, contact.helpText, -1, this, false)
                        dialog.show()
                        true
                    }?: false
                } ?: false
            }
            else -> false
        }
    }


    override fun onDestroyView() {
        super.onDestroyView()
        if(activity != null)
            // Stops the updates started in onCreateView, once this screen's view is gone.
            LocationTracker.companion.init(activity!!).stopLocationUpdates()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        // Records user activity for session tracking; the cast assumes the host is MainActivity
        // and fails otherwise.
        SessionRefresher.COMPANION.init(activity as MainActivity).updateTimeLastAction()
        // Throws when there is no activity, so the rest of the fragment can treat
        // locationViewModel as initialised.
        locationViewModel = activity?.run {
            ViewModelProvider(this)[LocationViewModel::class.java]
        }?: throw Exception("Invalid Activity")

        // Without a selected contact the field and button are left as the layout defines them and
        // the button gets no click listener.
        locationViewModel.secondaryModel?.let { contact ->
            binding!!.iconImage.setImageBitmap(contact.bitmapWhere)
            // A contact with enabled set gets a numeric keypad; the hint is the mask followed by
            // the label key in parentheses, e.g. mask 0000 and key ID give 0000 (ID).
            binding!!.editTextCardId.setInputType(if (contact.enabled) InputType.TYPE_CLASS_NUMBER else InputType.TYPE_CLASS_TEXT)
            binding!!.editTextCardId.setHint(contact.mask + " (" + contact.labelKey + ")")
            // When tooltip is present it is compiled as the validation pattern: the button starts
            // disabled, and the MaskTextWatcher, given this fragment as its MaskListener, leads to
            // applyMask re-enabling it.
            contact.tooltip?.let {
                binding!!.buttonInput.isEnabled = false
                binding!!.editTextCardId.addTextChangedListener(MaskTextWatcher(contact.mask,Regex(it),this))
            }
            binding!!.buttonInput.setOnClickListener(SearchClickListener(contact,this))
        }




    }


    /**
     * Regex.matches checks the whole text: with pattern [0-9]{4}, 1234 clears the error and
     * enables the button, while 123 or 12345 shows error_input_format and disables it.
     */
    override fun applyMask(editable: Editable, regex: Regex) {
        regex.let{
           if (it.matches(editable)) {
                binding!!.editTextCardId.error = null
                binding!!.buttonInput.isEnabled =true
            } else {
                binding!!.editTextCardId.error = getString(R.string.error_input_format)
                binding!!.buttonInput.isEnabled = false
           }
         }
    }

    /**
     * Reads the field text at click time and passes it with the contact, a ServiceFactory and the
     * latest location data to the presenter; the !! calls assume the fragment is still attached
     * with its view.
     */
    class SearchClickListener(private val contact: ContactItem, private val fragment: CardInputFragment):
        View.OnClickListener {
        override fun onClick(v: View) {
            fragment.presenter?.startVerification(
                fragment.context!!,
                contact,
                fragment.binding!!.editTextCardId.text.toString(),
                ServiceFactory.COMPANION.init(fragment.activity!!),
                LocationTracker.companion.init(fragment.activity as FragmentActivity).getLocationData())
        }
    }

    override fun showDocumentResult(document: Document?, currentSearch: String, headers: Headers) {
        // The search text and document go into the activity-scoped view model before navigating.
        locationViewModel.query = currentSearch
        locationViewModel.detailModel = document
        // falls back to the device time when the server sent no usable Date header
        locationViewModel.lastUpdated = headers.getDate("Date") ?: Calendar.getInstance().time
        locationViewModel.isSynced = false
        // locationData is cleared first so a detached fragment leaves no location from an earlier
        // search behind.
        locationViewModel.locationData = null
        if(activity != null) locationViewModel.locationData = LocationTracker.companion.init(activity!!).getLocationData()


        (activity as MainActivity).hideKeyboard()


        // The tutorial opens while SHOW_RESULT_TUTO is unset or true in the activity's
        // preferences; once it is false, or when there is no activity, navigation goes straight to
        // resultScanF.
        if(activity?.getPreferences(Context.MODE_PRIVATE)?.getBoolean("SHOW_RESULT_TUTO", true) == true)
            menuConfig?.navigateTo("tutorialResult2DDoc")
        else
            menuConfig?.navigateTo("resultScanF")
    }

    override fun prepareMenu(menu: Menu) {

        activity?.menuInflater?.inflate(R.menu.menu_cardinput, menu)

    }

    override fun getTitle(): String {
        return "Saisie d'identifiant"
    }

    override fun getTitleResId(): Int? {
        return R.string.title_card_input
    }

    override fun getNavigationItem(): MainActivity.NavIconMode {
        return MainActivity.NavIconMode.BACK
    }

    override fun setLoading(isLoading: Boolean) {
       Log.d("cardInput","show loading $isLoading")
        // Loading state is posted on the default EventBus together with the activity instead of
        // being drawn here, so whichever subscriber receives ActivityInfo shows or hides the
        // indicator.
        EventBus.getDefault().post(ActivityInfo(activity,isLoading))
    }

    /**
     * Progress values are ignored on this screen.
     */
    override fun onProgress(progress: Int) {}
}

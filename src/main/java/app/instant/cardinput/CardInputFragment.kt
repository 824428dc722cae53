/*
 * Shows a choice screen with three tappable areas that each lead to a navigation destination, and
 * sets what is visible from a FormSchema kept in the activity-scoped LocationViewModel.
 * onCreateView inflates the layout and builds binding, so binding exists before onViewCreated
 * attaches the click listeners. onViewCreated reuses a schema already stored in the view model;
 * otherwise it asks a CardControlPresenter to start loading. The presenter reports back through
 * the CardControlView callbacks (setLoading, showResult, showWarning, showError). showResult
 * stores the schema in the view model, so the load is skipped when the view is created again.
 */
package app.instant.cardinput

import android.content.Context
import android.content.DialogInterface
import android.os.Bundle
import android.util.Log
import android.view.LayoutInflater
import android.view.Menu
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.ScrollView
import android.widget.TextView
import androidx.appcompat.app.AlertDialog
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.lifecycle.ViewModelProvider
import app.base.ActivityInfo
import app.base.LocationViewModel
import app.base.ToolbarFragment
import app.databinding.ScrollFormBinding
import app.form.schema.FormSchema
import app.network.ServiceFactory
import app.network.SessionRefresher
import com.beltetia.mobile.instant.MainActivity
import com.beltetia.mobile.instant.R
import org.greenrobot.eventbus.EventBus

class CardInputFragment : ToolbarFragment(), CardControlView {

    /**
     * Assigned in onViewCreated and again in onResume; showResult writes to it, so it must be set
     * before the presenter delivers a result.
     */
    lateinit var model: LocationViewModel
    /**
     * Created in onViewCreated only when still null, so a presenter set before then is kept.
     */
    var cardInputHelper: ControlPresenter? = null
    /**
     * Assigned in onCreateView; reading it before then throws
     * UninitializedPropertyAccessException.
     */
    lateinit var binding: ScrollFormBinding

    /**
     * One shared instance serves every error dialog; it only dismisses, while the warning dialog's
     * button also logs out.
     */
    private object DismissDialogListener : DialogInterface.OnClickListener {
        override fun onClick(di: DialogInterface?, which: Int) {
            di?.dismiss()
        }
    }

    /**
     * One class handles all three clickable views; index must be one of the *_CLICK constants, and
     * any other value does nothing.
     */
    class CardInputClickListener(
        private val index: Int,
        private val fragment: CardInputFragment,
    ) : View.OnClickListener {
        override fun onClick(view: View?) {
            when (index) {
                BODY_CLICK -> {
                    (fragment.activity as MainActivity).hideKeyboard()
                    // Check if a boolean is already set in shared preferences indicating whether
                    // to display the tutorial for scanning a 2DDOC code.
                    val showScanTuto =
                        fragment.activity?.getPreferences(Context.MODE_PRIVATE)
                            ?.getBoolean(SHOW_SCAN_TUTORIAL, true)

                    // The preference is read with a default of true, so the tutorial is chosen
                    // until false is stored under SHOW_SCAN_TUTORIAL; the return stops the scan
                    // destination from also being opened.
                    if (showScanTuto == true) {
                        fragment.menuConfig?.navigateTo(DESTINATION_ID_TUTORIAL)
                        return
                    }
                    // Reached when the stored flag is false.
                    fragment.menuConfig?.navigateTo(DESTINATION_ID_SCAN)
                }

                // Unlike the other two branches, this one does not hide the keyboard before
                // navigating.
                FOOTER_CLICK -> {
                    fragment.menuConfig?.navigateTo(DESTINATION_ID_SCAN_OCODE)
                    return
                }

                TITLE_CLICK -> {
                    (fragment.activity as MainActivity).hideKeyboard()
                    fragment.menuConfig?.navigateTo(DESTINATION_ID_TYPE_CHOICE)
                    return
                }
            }
        }
    }

    override fun getTitle(): String =
        "V\u00e9rification"

    override fun getTitleResId(): Int? =
        R.string.title_action_choice

    override fun getNavigationItem() =
        MainActivity.NavIconMode.SHOW_SLIDE

    /**
     * The DESTINATION_ID values are passed to menuConfig.navigateTo, and the click indices 0 to 2
     * select the branch in CardInputClickListener.
     */
    companion object {
        const val DESTINATION_ID_SCAN = "Scan"
        const val BODY_CLICK = 0
        const val FOOTER_CLICK = 1
        const val TITLE_CLICK = 2
        const val TAG = "cardInput"
        const val DESTINATION_ID_TYPE_CHOICE = "TypeChoice"
        const val DESTINATION_ID_TUTORIAL = "tutorialScan2DDoc"
        const val DESTINATION_ID_SCAN_OCODE = "ScanOCode"
        /**
         * Key in the activity's private preferences; it is only read in this file, never written.
         */
        const val SHOW_SCAN_TUTORIAL = "SHOW_SCAN_TUTO"
    }

    /**
     * ViewModelProvider returns the instance already held by the same activity, so primaryModel
     * survives this reassignment.
     */
    override fun onResume() {
        super.onResume()
        model = ViewModelProvider(
            this.activity ?: throw Exception("Invalid Activity"),
        ).get(LocationViewModel::class.java)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        // Marks user activity on the session refresher before the screen is set up.
        SessionRefresher.COMPANION.init(this.activity as MainActivity).updateTimeLastAction()

        val activity = activity ?: throw Exception("Invalid Activity")
        model = ViewModelProvider(activity).get(LocationViewModel::class.java)
        if (cardInputHelper == null) {
            cardInputHelper =
                context?.let { CardControlPresenter(this) }
        }
        // The local val shadows the property so the null check can smart-cast it; null means
        // nothing is cached yet and a load is started.
        val model = model.primaryModel
        if (model == null) {
            val serviceFactory = ServiceFactory.COMPANION.init(activity)
            // The presenter reports back asynchronously through setLoading and showResult, or
            // through showWarning and showError.
            cardInputHelper?.startControl(context!!, serviceFactory)
        } else {
            updateSections(model)
        }
        // Listeners are attached whether the schema came from the cache or is still loading.
        binding.clScan2ddoc.setOnClickListener(
            CardInputClickListener(
                BODY_CLICK,
                this,
            ),
        )

        binding.clScanOcode.setOnClickListener(
            CardInputClickListener(
                FOOTER_CLICK,
                this,
            ),
        )

        binding.textViewToCardInput.setOnClickListener(
            CardInputClickListener(
                TITLE_CLICK,
                this,
            ),
        )
    }

    /**
     * No progress view is shown here; the state is posted as an ActivityInfo event on the default
     * EventBus for whatever subscriber handles it.
     */
    override fun setLoading(isLoading: Boolean) {
        Log.d(TAG, "show loading $isLoading")
        EventBus.getDefault().post(ActivityInfo(activity, isLoading))
    }

    /**
     * The schema is stored before the sections are updated, so a later onViewCreated takes the
     * cached branch.
     */
    override fun showResult(result: FormSchema?) {
        model.primaryModel = result
        updateSections(result)
    }

    /**
     * With a null result, or one with no types, both sections are hidden.
     */
    fun updateSections(result: FormSchema?) {
        // A type qualifies only if its information and idNumeric are non-null and all eight
        // strings are non-null and non-empty; for example, a type with mask "" fails, so the card
        // input section stays GONE unless another type passes.
        val texteRectoUsed = result?.types?.firstOrNull { type ->
            type.information != null &&
                    type.information?.idNumeric != null &&
                    listOf<String?>(
                        type.information?.thumbnail,
                        type.information?.labelDocument,
                        type.information?.helpImage,
                        type.information?.labelKey,
                        type.information?.mask,
                        type.resourceType,
                        type.information?.idKey,
                        type.information?.helpText
                    ).all { !it.isNullOrEmpty() }
        }
        binding.clCardInput.visibility = if (texteRectoUsed != null) View.VISIBLE else View.GONE

        // equals on a nullable String gives false for a null resourceType, and the match is exact
        // and case-sensitive.
        val isVeloOCode = result?.types?.firstOrNull { type ->
            type.resourceType.equals("VELO_OCODE")
        } != null
        binding.clScanOcode.visibility = if (isVeloOCode) View.VISIBLE else View.GONE
    }

    /**
     * The toolbar menu gets no items from this screen.
     */
    override fun prepareMenu(menu: Menu) = Unit

    /**
     * The dialog appears only while the fragment has a context; pressing OK dismisses it and then
     * calls logout on the activity.
     */
    override fun showWarning(warningTitle: Int, warningMessage: Int) {
        Log.e(TAG, "showUnauthorizedMessage")
        this.context?.let { context ->
            val alertDialog: AlertDialog = AlertDialog.Builder(context)
                .setTitle(resources.getString(warningTitle))
                .setMessage(resources.getString(warningMessage))
                .setPositiveButton("OK") { dialog, _ ->
                    dialog.dismiss()
                    (this.activity as MainActivity).logout()
                }.create()
            alertDialog.show()
        }
    }

    /**
     * Same guard on context as showWarning, but OK only dismisses through DismissDialogListener.
     */
    override fun showError(errorTitle: Int, errorMessage: Int) {
        Log.e(TAG, "showErrorMessage")
        this.context?.let { context ->
            val alertDialog: AlertDialog = AlertDialog.Builder(context)
                .setTitle(resources.getString(errorTitle))
                .setMessage(resources.getString(errorMessage))
                .setPositiveButton("OK", DismissDialogListener).create()
            alertDialog.show()
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?,
    ): View {
        // The superclass's returned view is ignored; this method inflates its own layout.
        super.onCreateView(inflater, container, savedInstanceState)
        // The root of this layout is cast to ScrollView when binding is built, so a different root
        // type throws ClassCastException.
        val view = inflater.inflate(R.layout.action_choices_main, container, false)

        // Retrieve views by their IDs
        val clCardInput = view.findViewById<ConstraintLayout>(R.id.cl_card_input)
            ?: throw NullPointerException("Missing required view with ID: ${view.resources.getResourceName(R.id.cl_card_input)}")
        // Each lookup throws with the resource name, so a missing id fails here rather than later
        // in a listener or in updateSections.
        val clScan2ddoc = view.findViewById<ConstraintLayout>(R.id.cl_scan_2ddoc)
            ?: throw NullPointerException("Missing required view with ID: ${view.resources.getResourceName(R.id.cl_scan_2ddoc)}")
        val clScanOcode = view.findViewById<ConstraintLayout>(R.id.cl_scan_ocode)
            ?: throw NullPointerException("Missing required view with ID: ${view.resources.getResourceName(R.id.cl_scan_ocode)}")
        val imageView16 = view.findViewById<ImageView>(R.id.imageView16)
            ?: throw NullPointerException("Missing required view with ID: ${view.resources.getResourceName(R.id.imageView16)}")
        val imageView5 = view.findViewById<ImageView>(R.id.imageView5)
            ?: throw NullPointerException("Missing required view with ID: ${view.resources.getResourceName(R.id.imageView5)}")
        val imageView6 = view.findViewById<ImageView>(R.id.imageView6)
            ?: throw NullPointerException("Missing required view with ID: ${view.resources.getResourceName(R.id.imageView6)}")
        val textView = view.findViewById<TextView>(R.id.textView)
            ?: throw NullPointerException("Missing required view with ID: ${view.resources.getResourceName(R.id.textView)}")
        val textView14 = view.findViewById<TextView>(R.id.textView14)
            ?: throw NullPointerException("Missing required view with ID: ${view.resources.getResourceName(R.id.textView14)}")
        val textView4 = view.findViewById<TextView>(R.id.textView4)
            ?: throw NullPointerException("Missing required view with ID: ${view.resources.getResourceName(R.id.textView4)}")
        val textViewToCardInput = view.findViewById<TextView>(R.id.textView_to_card_input)
            ?: throw NullPointerException("Missing required view with ID: ${view.resources.getResourceName(R.id.textView_to_card_input)}")

        // Bind layout with all views
        binding = ScrollFormBinding(
            view as ScrollView, // The root of the layout is a ScrollView
            clCardInput,
            clScan2ddoc,
            clScanOcode,
            imageView16,
            imageView5,
            imageView6,
            textView,
            textView14,
            textView4,
            textViewToCardInput
        )

        // The root is the inflated view itself, the ScrollView passed to ScrollFormBinding.
        return binding.root
    }
}

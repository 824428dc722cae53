/*
 * Startup flow in which camera permission is checked, then the one-time analytics consent dialog
 * runs, and the app moves on after a fixed delay. Each path, whether granted, refused for good,
 * answered after the rationale, or consent already given, ends in finishConsent or in the same
 * delayed post of ConnectRunnable. Both consent buttons persist the answer and apply it to
 * Firebase Analytics before the flow continues. The "COLLECTION_ENABLED_ASKED" flag in the
 * activity's private preferences keeps the dialog from showing again on later launches.
 */
package app.information

import android.content.Context
import android.content.pm.PackageManager
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.view.LayoutInflater
import android.view.Menu
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.appcompat.app.AlertDialog
import androidx.appcompat.view.ContextThemeWrapper
import androidx.core.content.ContextCompat
import androidx.core.content.edit
import androidx.lifecycle.ViewModelProvider
import app.base.LocationViewModel
import app.base.ToolbarFragment
import app.information.dialogs.CameraRationaleDialog
import com.google.firebase.analytics.FirebaseAnalytics
import com.beltetia.mobile.instant.MainActivity
import com.beltetia.mobile.instant.R

/**
 * Startup screen: gets camera permission first, then asks for analytics consent once, then posts
 * ConnectRunnable.
 */
class InitFragment : ToolbarFragment() {
    lateinit var viewModel: LocationViewModel
    /**
     * True only between onResume and onPause.
     */
    var resumed = false

    override fun onResume() {
        super.onResume()
        resumed = true
    }

    override fun onPause() {
        super.onPause()
        resumed = false
    }

    override fun getTitle() = "Initialisation"
    override fun getTitleResId() = R.string.title_init

    // Not applicable
    override fun prepareMenu(menu: Menu) {}

    override fun getNavigationItem() = MainActivity.NavIconMode.NO_MENU

    private fun finishConsent(
        prefs: android.content.SharedPreferences,
        dialog: AlertDialog?,
    ) {
        // The asked flag is stored before anything else, so the dialog is not shown on later
        // starts even if this run stops early.
        prefs.edit { putBoolean("COLLECTION_ENABLED_ASKED", true) }
        dialog?.dismiss()
        // The runnable is posted on the main looper with a 1500 ms delay, the same delay as the
        // path that skips the dialog.
        Handler(Looper.getMainLooper()).postDelayed(ConnectRunnable(this), 1500)
    }

    private fun showCollectionDialog() {
        val prefs = activity?.getPreferences(Context.MODE_PRIVATE)
        val hasAsked = prefs?.getBoolean("COLLECTION_ENABLED_ASKED", false) ?: false
        // Runs the dialog only on the first launch, e.g. asked=false shows it and asked=true goes
        // straight to the delayed post. With no activity, prefs is null and the post still
        // happens.
        if (prefs != null && !hasAsked) {
            val statDialog = AlertDialog.Builder(ContextThemeWrapper(activity, R.style.AlertDialogCustom))
            statDialog.setView(R.layout.stat_warning_view)
            // Only an answer closes it: back and a tap outside would leave initialisation unposted.
            statDialog.setCancelable(false)
            val mainDialog = statDialog.create()
            mainDialog.show()
            // Looked up after show(), once the dialog's view has been inflated; a button missing
            // from the layout gets no listener.
            val buttonAccept = mainDialog.findViewById<TextView>(R.id.button_accept)
            buttonAccept?.setOnClickListener {
                val act = activity as MainActivity
                // The choice is saved to preferences and also applied to Firebase Analytics at
                // once.
                prefs.edit { putBoolean("COLLECTION_ENABLED", true) }
                FirebaseAnalytics.getInstance(act).setAnalyticsCollectionEnabled(true)
                finishConsent(prefs, mainDialog)
            }
            val buttonRefuse = mainDialog.findViewById<TextView>(R.id.button_refuse)
            buttonRefuse?.setOnClickListener {
                val act = activity as MainActivity
                prefs.edit { putBoolean("COLLECTION_ENABLED", false) }
                FirebaseAnalytics.getInstance(act).setAnalyticsCollectionEnabled(false)
                finishConsent(prefs, mainDialog)
            }
        } else {
            Handler(Looper.getMainLooper()).postDelayed(ConnectRunnable(this), 1500)
        }
    }

    override fun onRequestPermissionsResult(
        requestCode: Int,
        permissions: Array<out String>,
        grantResults: IntArray,
    ) {
        when (requestCode) {
            // Code 1 matches every requestPermissions call in this fragment and its rationale
            // dialog.
            1 -> {
                // If request is cancelled, the result arrays are empty.
                if ((grantResults.isNotEmpty() && grantResults[0] == PackageManager.PERMISSION_GRANTED)) {
                    showCollectionDialog()
                } else {
                    // Throws if the fragment is detached when the result arrives.
                    val activity = activity!!
                    // True when the user denied the permission but can still be asked, so the
                    // rationale dialog can ask again.
                    if (activity.shouldShowRequestPermissionRationale("android.permission.CAMERA")) {
                        CameraRationaleDialog().show(childFragmentManager, "dialogInit")
                    } else {
                        // Refused for good: asking again would be refused at once, so
                        // initialisation goes on without the camera.
                        showCollectionDialog()
                    }
                }
            }
        }
    }

    override fun onViewCreated(
        view: View,
        savedInstanceState: Bundle?,
    ) {
        val activity = activity ?: throw Exception("Invalid Activity")
        viewModel = ViewModelProvider(activity).get(LocationViewModel::class.java)
        // Clears the shared activity-scoped model so nothing from a previous run carries over.
        viewModel.primaryModel = null

        // With the camera already granted, only the consent step remains.
        if (ContextCompat.checkSelfPermission(
                activity,
                "android.permission.CAMERA",
            ) != PackageManager.PERMISSION_GRANTED
        ) {
            val childFragmentManager = childFragmentManager
            if (activity.shouldShowRequestPermissionRationale("android.permission.CAMERA")) {
                // The rationale dialog is hosted by this fragment's child manager under the tag
                // "dialogInit".
                CameraRationaleDialog().show(childFragmentManager, "dialogInit")
            } else {
                val permissions = arrayOf("android.permission.CAMERA")
                // Initialization continues in onRequestPermissionsResult().
                activity.requestPermissions(permissions, 1)
            }
        } else {
            showCollectionDialog()
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?,
    ): View? {
        super.onCreateView(inflater, container, savedInstanceState)

        // attachToRoot is false; the container only supplies layout parameters.
        return inflater.inflate(R.layout.init_main, container, false)
    }
}

/*
 * Settings screen for toggling the scan and result tutorials and analytics collection.
 * onCreateView inflates the layout, looks up each required child view and stores them in a
 * SettingsBinding. onViewCreated, which relies on that binding already existing, loads three
 * boolean preferences into the switches and only then attaches listeners. Each listener writes its
 * switch state back and shows a confirmation toast, and the collection switch also turns Firebase
 * Analytics collection on or off. A tappable row opens the system app-details settings page for
 * this package.
 */
package app.information

import app.base.ShowToastTask
import app.base.ToolbarFragment
import app.databinding.SettingsBinding
import app.network.SessionRefresher
import android.app.Activity
import android.content.Context
import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.provider.Settings
import android.text.SpannableString
import android.text.style.UnderlineSpan
import android.view.LayoutInflater
import android.view.Menu
import android.view.View
import android.view.ViewGroup
import android.widget.CompoundButton
import android.widget.ImageView
import android.widget.RadioGroup
import android.widget.ScrollView
import android.widget.Switch
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import com.google.firebase.analytics.FirebaseAnalytics
import com.beltetia.mobile.instant.MainActivity
import com.beltetia.mobile.instant.R

class SettingsFragment : ToolbarFragment() {

    /**
     * Null until onCreateView assigns it; every binding!! use in onViewCreated depends on
     * onCreateView having run first.
     */
    var binding: SettingsBinding? = null

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        // The view returned by the superclass is discarded; the screen is the one inflated on the
        // next line.
        super.onCreateView(inflater, container, savedInstanceState)
        // attachToRoot is false because the fragment manager attaches the returned view to the
        // container itself.
        val rootView = inflater.inflate(R.layout.settings_main, container, false)

        // Looks up a child view of the inflated layout, failing when it is missing
        fun <T : View> findRequired(id: Int): T =
            rootView.findViewById(id)
                ?: throw NullPointerException("Missing required view with ID: " + rootView.resources.getResourceName(id))

        // Each lookup throws a NullPointerException naming the resource if the layout lacks that
        // ID, so a layout change fails at inflation rather than later.
        val clStat = findRequired<ConstraintLayout>(R.id.cl_stat)
        // Throws ClassCastException if the layout's root element is not a ConstraintLayout; the
        // same object fills the first and third constructor arguments below.
        val rootLayout = rootView as ConstraintLayout
        val constraintLayoutConfAccess = findRequired<ConstraintLayout>(R.id.constraintLayout_confAccess)
        val imageView19 = findRequired<ImageView>(R.id.imageView19)
        val imageView24 = findRequired<ImageView>(R.id.imageView24)
        val imageView9 = findRequired<ImageView>(R.id.imageView9)
        val scrollView2 = findRequired<ScrollView>(R.id.scrollView2)
        val switchStat = findRequired<Switch>(R.id.switch_stat)
        val switchTutoResult = findRequired<Switch>(R.id.switch_tuto_result)
        val switchTutoScan = findRequired<Switch>(R.id.switch_tuto_scan)
        val textViewConfTitle = findRequired<TextView>(R.id.textView_conf_title)
        val textViewStatLabel = findRequired<TextView>(R.id.textView_stat_label)
        val textViewStatTitle = findRequired<TextView>(R.id.textView_stat_title)
        val textViewTutoResultLabel = findRequired<TextView>(R.id.textView_tuto_result_label)
        val textViewTutoScanLabel = findRequired<TextView>(R.id.textView_tuto_scan_label)
        val textViewTutoTitle = findRequired<TextView>(R.id.textView_tuto_title)

        binding = SettingsBinding(
            rootLayout, clStat, rootLayout, constraintLayoutConfAccess,
            imageView19, imageView24, imageView9, scrollView2, switchStat, switchTutoResult, switchTutoScan,
            textViewConfTitle, textViewStatLabel, textViewStatTitle, textViewTutoResultLabel, textViewTutoScanLabel, textViewTutoTitle
        )

        return binding!!.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        // The cast throws if the fragment is hosted by any activity other than MainActivity.
        val sessionRefresher = SessionRefresher.COMPANION.init(activity as MainActivity)
        sessionRefresher.updateTimeLastAction()

        // If there is no activity, sharedPref is null, and the defaults below apply: both
        // tutorials shown and collection off.
        val sharedPref = this.activity?.getPreferences(Context.MODE_PRIVATE)
        val scanTuto = sharedPref?.getBoolean("SHOW_SCAN_TUTO", true) ?: true
        val resultTuto = sharedPref?.getBoolean("SHOW_RESULT_TUTO", true) ?: true
        val collectionState = sharedPref?.getBoolean("COLLECTION_ENABLED", false) ?: false
        // The switches are set before any listener is attached at the setOnCheckedChangeListener
        // calls, so these initial values neither rewrite preferences nor show a toast.
        binding!!.switchTutoScan.isChecked = scanTuto
        binding!!.switchTutoResult.isChecked = resultTuto
        binding!!.switchStat.isChecked = collectionState

        val scanListener = object : RadioGroup.OnCheckedChangeListener, CompoundButton.OnCheckedChangeListener {
            // Does nothing, not even the toast, when sharedPref is null; apply() writes
            // asynchronously, so the toast can appear before the value reaches disk.
            override fun onCheckedChanged(stat: CompoundButton?, isChecked: Boolean) {
                sharedPref?.let {
                    with (it.edit()) {
                        putBoolean("SHOW_SCAN_TUTO", isChecked)
                        apply()
                        val thisActivity = activity as Activity
                        // runOnUiThread runs the task immediately when already on the main thread,
                        // which is the case for switch callbacks.
                        thisActivity.runOnUiThread(ShowToastTask(thisActivity, getString(R.string.settings_change_saved)))
                    }
                }
            }

            override fun onCheckedChanged(group: RadioGroup?, checkedId: Int) {
            }
        }

        val resultListener = object : RadioGroup.OnCheckedChangeListener, CompoundButton.OnCheckedChangeListener {
            // Same flow as the scan listener, but stores the result-tutorial flag.
            override fun onCheckedChanged(stat: CompoundButton?, isChecked: Boolean) {
                sharedPref?.let {
                    with (it.edit()) {
                        putBoolean("SHOW_RESULT_TUTO", isChecked)
                        apply()
                        val thisActivity = activity as Activity
                        thisActivity.runOnUiThread(ShowToastTask(thisActivity, getString(R.string.settings_change_saved)))
                    }
                }
            }

            override fun onCheckedChanged(group: RadioGroup?, checkedId: Int) {
            }
        }

        val collectionListener = object : RadioGroup.OnCheckedChangeListener, CompoundButton.OnCheckedChangeListener {
            // Besides storing the flag, this keeps Firebase Analytics collection in step with the
            // switch whenever the user changes it.
            override fun onCheckedChanged(stat: CompoundButton?, isChecked: Boolean) {
                sharedPref?.let {
                    val thisActivity = activity as Activity
                    with(it.edit()) {
                        putBoolean("COLLECTION_ENABLED", isChecked)
                        apply()
                        FirebaseAnalytics.getInstance(thisActivity).setAnalyticsCollectionEnabled(isChecked)
                        val toastActivity = activity as Activity
                        toastActivity.runOnUiThread(ShowToastTask(toastActivity, getString(R.string.settings_change_saved)))
                    }
                }
            }

            override fun onCheckedChanged(group: RadioGroup?, checkedId: Int) {
            }
        }

        binding!!.switchTutoScan.setOnCheckedChangeListener(scanListener)
        binding!!.switchTutoResult.setOnCheckedChangeListener(resultListener)
        binding!!.switchStat.setOnCheckedChangeListener(collectionListener)

        // Covers the whole title from 0 to its length with one UnderlineSpan, so it reads as a
        // link to the row below.
        val content = binding!!.textViewConfTitle.text
        val underLineText = SpannableString(content)
        underLineText.setSpan(UnderlineSpan(), 0, underLineText.length, 0)
        binding!!.textViewConfTitle.text = underLineText

        // The intent data becomes "package:<packageName>", which
        // ACTION_APPLICATION_DETAILS_SETTINGS uses to open this app's system settings page.
        binding!!.constraintLayoutConfAccess.setOnClickListener(object : View.OnClickListener {
            override fun onClick(v: View?) {
                val intent = Intent()
                intent.action = Settings.ACTION_APPLICATION_DETAILS_SETTINGS
                val uri = Uri.fromParts("package", activity?.packageName, null)
                intent.data = uri
                context?.startActivity(intent)
            }
        })
    }

    override fun prepareMenu(menu: Menu) {
        // No menu entries for this fragment
    }

    override fun getTitle(): String {
        // Hard-coded French text, while getTitleResId below supplies a string resource.
        return "Paramètres"
    }

    override fun getTitleResId(): Int? {
        return R.string.title_settings
    }

    override fun getNavigationItem(): MainActivity.NavIconMode {
        // Shows a back icon rather than a menu icon while this screen is visible.
        return MainActivity.NavIconMode.BACK
    }
}

/*
 * Hosts a drawer-based shell that shows fragments in main_container and passes navigation, menu,
 * back, permission and logout actions to whichever shown fragment implements ActionHost. onCreate
 * builds the view binding, toolbar and drawer toggle, registers the locale receiver and then calls
 * replaceFragment. replaceFragment records that fragment as actionHost and sets the title from it.
 * onCreateOptionsMenu then reads the toolbar fragment's NavIconMode to pick the navigation icon,
 * its click handler and the drawer lock. EventBus is registered in onResume and released in
 * onDestroy. Loading events in between post a ProgressBarRunnable through the main-thread handler.
 */
package com.beltetia.mobile.instant

import android.app.Dialog
import android.content.Context
import android.content.DialogInterface
import android.content.Intent
import android.content.IntentFilter
import android.content.pm.PackageInfo
import android.content.pm.PackageManager
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.util.Log
import android.view.Menu
import android.view.MenuItem
import android.view.View
import android.view.inputmethod.InputMethodManager
import android.widget.TextView
import androidx.appcompat.app.ActionBar
import androidx.appcompat.app.ActionBarDrawerToggle
import androidx.appcompat.app.AlertDialog
import androidx.appcompat.app.AppCompatActivity
import androidx.appcompat.view.ContextThemeWrapper
import androidx.core.view.GravityCompat
import androidx.drawerlayout.widget.DrawerLayout
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.fragment.app.FragmentTransaction
import androidx.lifecycle.ViewModelProvider
import com.google.android.material.navigation.NavigationView
import app.NavigationFragment
import app.ProgressBarRunnable
import app.base.ActionHost
import app.base.ActivityInfo
import app.base.LocationTracker
import app.base.LocationViewModel
import app.base.LocaleReceiver
import app.base.ToolbarFragment
import app.databinding.MainDrawerBinding
import app.network.ServiceFactory
import app.network.SessionRefresher
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode
import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response

class MainActivity : AppCompatActivity(), NavigationView.OnNavigationItemSelectedListener {

    /**
     * Values come from toolbarFragment.getNavigationItem() and are acted on only in
     * onCreateOptionsMenu: SHOW_SLIDE gives the drawer toggle, BACK a back arrow with the drawer
     * locked, NO_ICON a transparent indicator with the drawer locked, and NO_MENU hides the action
     * bar.
     */
    enum class NavIconMode { SHOW_SLIDE, BACK, NO_ICON, NO_MENU }

    private lateinit var binding: MainDrawerBinding

    /**
     * onCreate overwrites this with the string saved under "CURRENT_TAG", or null when there is
     * none; both null and "NO_FRAGMENT" make onCreate start with the "init" tag.
     */
    private var currentTag: String? = "NO_FRAGMENT"

    /**
     * The last fragment shown by replaceFragment that implements ActionHost; while null, every ?.
     * forward below (navigation, menu items, permissions) silently does nothing.
     */
    private var actionHost: ActionHost? = null
    /**
     * Typed as a plain listener so it can be removed and re-added in onCreateOptionsMenu; it is
     * cast back to ActionBarDrawerToggle only to call syncState.
     */
    private var drawerToggle: DrawerLayout.DrawerListener? = null

    // handler used to post progress bar updates
    private val handler = Handler(Looper.getMainLooper())
    /**
     * Registered in onCreate after its activity is set, and unregistered in onDestroy, so it lives
     * exactly as long as this activity.
     */
    private val localeReceiver = LocaleReceiver()

    /**
     * show the fragment for the given tag, creating it if needed; returns true if it was created
     */
    fun replaceFragment(tag: String): Boolean {
        Log.d("MainActivity", "replace fragment")
        // Looking the tag up first means a repeated call reuses the kept instance instead of
        // adding a duplicate.
        var fragment: Fragment? = supportFragmentManager.findFragmentByTag(tag)
        val transaction: FragmentTransaction = supportFragmentManager.beginTransaction()

        // keep current fragment in memory but hide it
        supportFragmentManager.fragments.forEach(transaction::hide)
        val isNewFragment: Boolean

        // Every tag, "init" included, produces a NavigationFragment added under that tag, so two
        // different tags give two separate instances.
        if (fragment == null) {
            // if fragment null create new one
            fragment = when (tag) {
                "NavigationFragment" -> NavigationFragment()
                else -> NavigationFragment()
            }
            transaction.add(R.id.main_container, fragment, tag)
            // commit() is asynchronous, so the added fragment becomes findable by tag only after
            // the transaction runs.
            transaction.commit()
            isNewFragment = true
        } else {
            transaction.show(fragment)
            transaction.commit()
            isNewFragment = false
        }

        // A fragment that is not an ActionHost leaves the previous actionHost in place, so later
        // forwards still reach the old host.
        if (fragment is ActionHost) {
            actionHost = fragment
        }
        // get toolbar title
        var mainToolbarTitle = actionHost?.toolbarFragment?.getTitle()
        // The activity title changes only when the toolbar fragment returns a non-null title;
        // otherwise the previous title stays.
        if (mainToolbarTitle != null) {
            title = mainToolbarTitle
        }
        currentTag = tag
        // For example, the first call with "init" returns true; a later call with "init", after
        // that commit has run, finds the fragment and returns false.
        return isNewFragment
    }

    /**
     * Shows and returns the dialog; its OK button dismisses it and asks actionHost to show
     * "connect", which does nothing if no host is set yet.
     */
    fun showDisconnectedDialog(): Dialog {
        Log.e("Scan", "disconnected message")
        val title = AlertDialog.Builder(this).apply {
            setTitle(R.string.error_call_disconnected_title)
            val message: String = getString(R.string.error_call_disconnected)
            setMessage(message)
            val listener: DialogInterface.OnClickListener = DialogInterface.OnClickListener { dialog, which ->
                dialog.dismiss()
                actionHost?.navigateTo("connect")
            }
            setPositiveButton("OK", listener)
        }
        val alert: Dialog = title.create()
        alert.show()
        return alert
    }

    /**
     * Both arguments are string resource ids resolved with getString; the OK button uses the
     * shared stateless DismissListener.
     */
    fun showErrorDialog(titleId: Int, messageId: Int): Dialog {
        Log.e("MainActivity", "showErrorMessage")
        val title = AlertDialog.Builder(this).apply {
            val titleCon: String = getString(titleId)
            setTitle(titleCon)
            val message: String = getString(messageId)
            setMessage(message)
            setPositiveButton("OK", DismissListener)
        }
        val alert: Dialog = title.create()
        alert.show()
        return alert
    }

    // call specific action depending on nav bar item pressed
    override fun onNavigationItemSelected(item: MenuItem): Boolean {
        when (item.itemId) {
            // Connect and disconnect both run logout.
            R.id.nav_connect ->{
                Log.d("nav", "connect")
                logout()
            }
            R.id.nav_disconnect -> {
                Log.d("nav", "disconnect")
                logout()
            }
            R.id.nav_home -> {
                Log.d("nav", "home")
                actionHost?.navigateTo("actionChoice")
            }
            R.id.nav_info -> {
                Log.d("nav", "information")
                actionHost?.navigateTo("information")
            }
            R.id.nav_settings ->{
                Log.d("nav", "settings")
                actionHost?.navigateTo("settings")
            }
            R.id.nav_help -> {
                Log.d("nav", "help")
                // build dialog box with help descriptions and mail/url
                val builder = AlertDialog.Builder(ContextThemeWrapper(this, R.style.AlertDialogCustom)).apply {
                    val titleHelp = getString(R.string.help_title)
                    setTitle(titleHelp)
                    setView(R.layout.help_view)
                    // ok button
                    val okButton: String = getString(R.string.action_ok)
                    // A null listener still closes the dialog, because AlertDialog buttons dismiss
                    // it by default.
                    setNegativeButton(okButton, null )
                }
                // The dialog is shown before its views are looked up, because AlertDialog only
                // installs its content view once it is shown.
                val dialog = builder.create()
                dialog.show()
                // set url and mail in help dialog
                val locationViewModel: LocationViewModel = ViewModelProvider(this).get(LocationViewModel::class.java)
                // When primaryModel or its about part is null, the url and mail views keep the
                // text from help_view.
                val schema = locationViewModel.primaryModel
                schema?.about?.apply {
                    val urlHelp: TextView? = dialog.findViewById(R.id.textView_help_url)
                    val textUrl = getString(R.string.help_part3_conf, this.url)
                    urlHelp?.setText(textUrl)
                    val mailHelp: TextView? = dialog.findViewById(R.id.textView_help_mail)
                    mailHelp?.setText(this.mail)
                }
                // set current app version
                var versionName = ""
                // On NameNotFoundException versionName stays empty, and the version line is filled
                // with an empty argument.
                try {
                    val pInfo: PackageInfo = packageManager.getPackageInfo(this.packageName, 0)
                    versionName = pInfo.versionName
                } catch (e: PackageManager.NameNotFoundException) {
                    e.printStackTrace()
                }
                val version: TextView? = dialog.findViewById(R.id.textView_Prefix)
                val textVersion = getString(R.string.help_version,  versionName)
                version?.setText(textVersion)
            }
        }
        // Close the navigation drawer
        binding.drawerLayout.closeDrawer(GravityCompat.START)
        // Returning true for every id, including unmatched ones, marks the tapped item as
        // selected.
        return true
    }

    /**
     * on back button click use toolbarFragmentHost tag stack to update fragment manager
     */
    override fun onBackPressed() {
        when {
            // If the navigation drawer is open close it
            binding.drawerLayout.isDrawerOpen(GravityCompat.START) -> binding.drawerLayout.closeDrawer(GravityCompat.START)

            actionHost != null -> {
                // The lookup uses the host's own fragment manager and tag, not the activity's
                // supportFragmentManager.
                val currentFragment = actionHost!!.fragmentManager().findFragmentByTag(actionHost!!.currentTag)
                var backPressed = false
                // A non-ToolbarFragment leaves backPressed false and falls to the default. One
                // that shows no options menu swallows the press with no effect. Otherwise the host
                // pops only while the entry below the top is not "NO_FRAGMENT". For example,
                // ["NO_FRAGMENT","home","settings"] pops to "home", while ["NO_FRAGMENT","home"]
                // goes to the default.
                if (currentFragment is ToolbarFragment) {
                    if (!currentFragment.showsOptionsMenu()) {
                        backPressed = true
                    } else if (actionHost!!.tagStack.isNotEmpty() && actionHost!!.tagStack.size > 1
                        && actionHost!!.tagStack[actionHost!!.tagStack.size - 2] != "NO_FRAGMENT") {
                        // do not pop back to the empty placeholder tag
                        actionHost!!.tagStack.pop() // replace by previous fragment

                        val fragmentManager: FragmentManager = actionHost!!.fragmentManager()
                        fragmentManager.popBackStack()
                        // The tag stack and the fragment back stack are popped together, so the
                        // new top of the stack names the fragment now showing.
                        actionHost!!.currentTag = actionHost!!.tagStack.peek()

                        val fragment = actionHost!!.fragmentManager().findFragmentByTag(actionHost!!.currentTag)
                        if (fragment is ToolbarFragment) {
                            // Pointing toolbarFragment and menuConfig at the restored fragment
                            // sends its menu callbacks back to the host.
                            actionHost!!.toolbarFragment = fragment
                            fragment.menuConfig = actionHost!!
                        }

                        actionHost!!.updateFragmentState()
                        val activity = actionHost!!.activity
                        if (activity != null) {
                            // invalidateOptionsMenu makes onCreateOptionsMenu run again, so the
                            // restored fragment's NavIconMode reconfigures the icon and drawer
                            // lock.
                            activity.invalidateOptionsMenu()
                            actionHost!!.updateMenu(activity)
                        }
                        backPressed = true
                    }
                }
                if (!backPressed) {
                    super.onBackPressed()
                }
            }
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // view binding instead of init
        binding = MainDrawerBinding.inflate(layoutInflater)
        setContentView(binding.root)

        setSupportActionBar(binding.appBar.toolbar)

        val toggle = ActionBarDrawerToggle(
            this,
            binding.drawerLayout,
            binding.appBar.toolbar,
            R.string.navigation_drawer_open,
            R.string.navigation_drawer_close
        )

        binding.drawerLayout.addDrawerListener(toggle)
        // syncState matches the hamburger icon to the drawer's current open or closed state.
        toggle.syncState()
        binding.navigationView.setNavigationItemSelectedListener(this)
        drawerToggle = toggle // allow toggle switch in on CreateMenu and removes it on NoIcon

        // The safe cast gives null when the key is absent or holds something other than a String.
        currentTag = savedInstanceState?.getSerializable("CURRENT_TAG") as? String
        localeReceiver.activity = this

        // listen for locale changes
        val filter = IntentFilter(Intent.ACTION_LOCALE_CHANGED)
        registerReceiver(localeReceiver, filter)

        // replace fragment with current tag argument
        val tag = if (currentTag == "NO_FRAGMENT" || currentTag == null) "init" else currentTag!!
        // On a fresh launch savedInstanceState is null, so currentTag is null and "init" creates
        // the first NavigationFragment.
        replaceFragment(tag)
    }

    // let the current toolbar fragment prepare the menu and update the navigation icon
    override fun onCreateOptionsMenu(menu: Menu): Boolean {
        // The toolbar fragment fills the menu first; the navigation icon is set up afterwards from
        // its mode.
        actionHost?.toolbarFragment?.prepareMenu(menu)

        // Clearing the click listener first stops a previous mode's drawer or back handler from
        // carrying over into NO_ICON, NO_MENU or null.
        binding.appBar.toolbar.setNavigationOnClickListener(null)
        val supportBar: ActionBar? = supportActionBar
        // The bar is shown up front, so NO_MENU is the only mode that leaves it hidden.
        supportBar?.show()

        // update menu icon visibility
        when(actionHost?.toolbarFragment?.getNavigationItem()) {
            NavIconMode.NO_MENU -> {
                supportBar?.hide()
            }
            NavIconMode.SHOW_SLIDE -> {
                Log.d("nav", "menu");
                // enable menu with rotating icon
                supportBar?.setDisplayHomeAsUpEnabled(false)
                // add toggle icon if it exists
                drawerToggle?.apply {
                    // Re-adds the toggle that NO_ICON removes, so the drawer icon follows the
                    // drawer again; taken off first, so it is never listed twice.
                    binding.drawerLayout.removeDrawerListener(this)
                    binding.drawerLayout.addDrawerListener(this)
                    (this as ActionBarDrawerToggle).syncState()
                    // Unlocking undoes the LOCKED_CLOSED set by BACK or NO_ICON, so swiping opens
                    // the drawer again.
                    binding.drawerLayout.setDrawerLockMode(DrawerLayout.LOCK_MODE_UNDEFINED)
                }
                // Id 0 makes NavClickListener open or close the drawer when the icon is tapped.
                binding.appBar.toolbar.setNavigationOnClickListener(NavClickListener(0, this))
            }
            NavIconMode.BACK -> {
                Log.d("nav", "back")
                // add back button icon
                supportActionBar?.setHomeAsUpIndicator(R.drawable.abc_ic_ab_back_material)
                supportActionBar?.setDisplayHomeAsUpEnabled(true)
                supportActionBar?.setHomeButtonEnabled(true)
                // Id 1 sends icon taps through onBackPressed, so the arrow follows the same
                // tag-stack rules as the system back key.
                binding.appBar.toolbar.setNavigationOnClickListener(NavClickListener(1, this))
                // Locked closed, the drawer cannot be swiped open while a back arrow is shown.
                binding.drawerLayout.setDrawerLockMode(DrawerLayout.LOCK_MODE_LOCKED_CLOSED)
            }
            NavIconMode.NO_ICON -> {
                Log.d("nav", "none")
                // remove rotating icon and make it invisible
                supportActionBar?.setHomeAsUpIndicator(android.R.color.transparent)
                supportActionBar?.setDisplayHomeAsUpEnabled(true)
                // Without the toggle as a listener, drawer movement no longer animates the now
                // transparent icon.
                drawerToggle?.apply { binding.drawerLayout.removeDrawerListener(this) }
                binding.drawerLayout.setDrawerLockMode(DrawerLayout.LOCK_MODE_LOCKED_CLOSED)
            }
            // Null, meaning no host or no toolbar fragment, leaves the bar shown with no
            // navigation click handler.
            null -> {}
        }
        return true
    }

    override fun onDestroy() {
        Log.d("MainActivity", "on destroy")
        super.onDestroy()
        unregisterReceiver(localeReceiver)
        // Registration happens in onResume and is not undone on pause, so the activity keeps
        // receiving events while paused until it is destroyed.
        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this)
        }
    }

    // register to EventBus
    override fun onResume() {
        Log.d("MainActivity", "on resume")
        super.onResume()
        // onResume runs on every return to the foreground, and EventBus throws if the same
        // subscriber registers twice, hence the check.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this)
        }
    }

    // called to show or not progress bar
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onShowLoadingAnimEvent(showLoadingAnimEvent: ActivityInfo) {
        Log.d("MainActivity", "show loading anim event " + showLoadingAnimEvent.loading)
        // ThreadMode.MAIN already delivers on the main thread, so runOnUiThread runs this block at
        // once.
        runOnUiThread(object : Runnable {
            override fun run() {
                // EventBus delivers each ActivityInfo to every registered subscriber, so only the
                // event aimed at this instance changes its progress bar.
                if (showLoadingAnimEvent.activity == this@MainActivity) {
                    val activity: MainActivity = this@MainActivity
                    val show = showLoadingAnimEvent.loading
                    Log.d("MainActivity", "show progress bar $show")
                    val runnable = ProgressBarRunnable(activity, show)
                    // Posting through the main-looper handler runs the progress bar update after
                    // the current message has finished.
                    activity.handler.post(runnable)
                }
            }
        })
    }

    // LOGOUT CONNECTED USER
    fun logout() {
        val call = ServiceFactory.COMPANION.init(this).createAuthService(this).logout()
        // enqueue runs the logout request in the background and reports back through these
        // callbacks on the main thread.
        call.enqueue(object : Callback<String> {
            // Retrofit calls onResponse for any HTTP status, so the session id is cleared and
            // refreshing stops even on an error reply.
            override fun onResponse(call: Call<String>, response: Response<String>) {
                Log.d("MainActivity", "logout onResponse : disconnect OK")
                val service = ServiceFactory.COMPANION.init(this@MainActivity)
                // With the session id cleared and the refresher stopped, no further refresh uses
                // the ended session.
                service.sessionId = null
                // stop session refresher
                val refr = SessionRefresher.COMPANION.init(this@MainActivity)
                refr.stopRefresh()
                // update menu and show connect screen
                setLoggedInMenuItems(false)
                actionHost?.navigateTo("connect")
            }

            override fun onFailure(call: Call<String>, t: Throwable) {
                // A cancelled call and other failures show different messages under the same
                // title, and the session state is left unchanged.
                Log.d("MainActivity", "logout onFailure")
                // if call is canceled || failure
                if (call.isCanceled) showErrorDialog(R.string.error_call_no_connection_title, R.string.error_call_no_network_message)
                else showErrorDialog(R.string.error_call_no_connection_title, R.string.error_call_failure)
            }
        })

        // This runs right after enqueue, before any reply, so the menu switches to logged-out even
        // if the request then fails.
        setLoggedInMenuItems(false)
    }

    fun hideKeyboard() {
        // If the content view is missing the method returns without touching the keyboard.
        val view = findViewById<View>(android.R.id.content) ?: return
        val imm = getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
        imm.hideSoftInputFromWindow(view.windowToken, 0)
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        // With no host the menu item is reported as handled, so nothing further processes it.
        return actionHost?.onMenuItemSelected(item) ?: true
    }

    override fun onRequestPermissionsResult(requestCode: Int, permissions: Array<out String>, grantResults: IntArray) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults)
        // Code 1 goes to the host. Code 34 starts location updates only if the first result is a
        // grant. Any other code is ignored.
        when(requestCode) {
            1 -> actionHost?.onPermissionsResult(requestCode, permissions, grantResults)
            34 -> {
                // An empty grantResults array, as when the request is interrupted, counts as not
                // granted.
                if (grantResults.isNotEmpty() && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                    LocationTracker.companion.init(this).startLocationUpdates()
                }
            }
        }
    }

    fun setLoggedInMenuItems(loggedIn: Boolean) {
        // The menu items at index 1 and index 2 are always shown in opposite states: index 1 when
        // logged in, index 2 when logged out.
        binding.navigationView.menu.getItem(1).isVisible = loggedIn
        binding.navigationView.menu.getItem(2).isVisible = !loggedIn
    }

    /**
     * A single stateless instance shared by every error dialog; it only dismisses the dialog it is
     * attached to.
     */
    object DismissListener : DialogInterface.OnClickListener {
        override fun onClick(dialog: DialogInterface, which: Int) {
            // Dismiss the dialog
            dialog.dismiss()
        }
    }

    companion object {
        const val DEFAULT_FLAG = 0
    }

    /**
     * Id 0 toggles the drawer and id 1 behaves like the back key; any other id makes a click do
     * nothing.
     */
    class NavClickListener(id: Int, val mainActivity: MainActivity) : View.OnClickListener {
        private val _id = id
        override fun onClick(view: View?) {
            when(_id) {
                0 -> {
                    if (mainActivity.binding.drawerLayout.isDrawerOpen(GravityCompat.START)) {
                        mainActivity.binding.drawerLayout.closeDrawer(GravityCompat.START)
                    } else {
                        mainActivity.binding.drawerLayout.openDrawer(GravityCompat.START)
                    }
                }
                1 -> mainActivity.onBackPressed()
            }
        }
    }
}

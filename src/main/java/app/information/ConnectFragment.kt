/*
 * Login screen that runs a web sign-in page and turns the session cookie it yields into the app's
 * session. Opening the page resets everything first: it clears the service session id, stops the
 * refresher, shows logged-out menus, wipes web cookies and cache, and loads the logout page.
 * SessionCookieClient is given this fragment as its listener, and onSessionUpdated then stores the
 * cookie value, restarts the periodic refresh and moves on to the choice screen. onPause undoes
 * the session only when the page is left for real.
 */
package app.information

import android.annotation.SuppressLint
import android.os.Bundle
import android.text.SpannableString
import android.text.style.UnderlineSpan
import android.util.Log
import android.view.LayoutInflater
import android.view.Menu
import android.view.View
import android.view.ViewGroup
import android.webkit.CookieManager
import android.webkit.WebChromeClient
import androidx.lifecycle.ViewModelProvider
import app.base.LocationViewModel
import app.base.ToolbarFragment
import app.databinding.WebPageBinding
import app.network.RefreshTimerTask
import app.network.ServiceFactory
import app.network.SessionCookieClient
import app.network.SessionListener
import app.network.SessionRefresher
import com.beltetia.mobile.instant.MainActivity
import com.beltetia.mobile.instant.R
import java.util.Calendar
import java.util.Timer

class ConnectFragment : ToolbarFragment(), SessionListener {
    var binding: WebPageBinding? = null
    lateinit var viewModel: LocationViewModel

    override fun getActionBarFlags(): Int = 32

    /**
     * Leaving the page drops the session id and stops refreshing, so a session must be set up again
     * on return. Once hidden under the next screen, the page keeps the session it set up.
     */
    override fun onPause() {
        super.onPause()
        if (isHidden) return
        val activity = activity ?: return
        val factory = ServiceFactory.COMPANION.init(activity)
        factory.sessionId = null
        (activity as MainActivity).setLoggedInMenuItems(false)
        SessionRefresher.COMPANION.init(activity as MainActivity).stopRefresh()
    }

    override fun getTitle() = "Connexion à l'application"
    override fun getTitleResId() = R.string.title_connect

    // Not applicable
    override fun prepareMenu(menu: Menu) {}

    override fun getNavigationItem() = MainActivity.NavIconMode.NO_ICON

    /**
     * Needs an attached activity to store the session; navigation to the choice screen is
     * attempted either way.
     */
    override fun onSessionUpdated(cookieValue: String) {
        val activity = activity
        if (activity != null) {
            val factory = ServiceFactory.COMPANION.init(activity)
            // The session cookie value becomes the session id used by the service factory.
            factory.sessionId = cookieValue
            // Restart the periodic session refresh
            val refresher = SessionRefresher.COMPANION.init(activity as MainActivity)
            Log.d("RefreshAccess", "startRefresh")
            refresher.lastActionTime = Calendar.getInstance()
            // A cancelled Timer cannot take new tasks, so the old one is stopped and replaced;
            // without the cancel two refresh loops would run side by side.
            refresher.timer.cancel()
            refresher.timer = Timer()
            val minutes = refresher.activity.resources.getInteger(R.integer.minutes_between_refresh)
            // Minutes become milliseconds, e.g. 5 → 300000; that value is both the first delay and
            // the period, so the first refresh comes one full period after login.
            val period = minutes.toLong() * 60000
            refresher.timer.scheduleAtFixedRate(RefreshTimerTask(refresher), period, period)
            activity.setLoggedInMenuItems(true)
        }
        navigateToChoice()
    }

    /**
     * The keyboard is hidden first so it does not stay open over the next screen.
     */
    private fun navigateToChoice() {
        (activity as MainActivity).hideKeyboard()
        menuConfig?.navigateTo("actionChoice")
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?,
    ): View? {
        super.onCreateView(inflater, container, savedInstanceState)

        // attachToRoot is false; the fragment's container attaches the returned view.
        binding = WebPageBinding.inflate(inflater, container, false)
        return binding?.rootView
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Dropped so the binding does not outlive its views; the binding!! uses below rely on
        // onCreateView having set it.
        binding = null
    }

    @SuppressLint("SetJavaScriptEnabled")
    override fun onViewCreated(
        view: View,
        savedInstanceState: Bundle?,
    ) {
        val activity = activity
        if (activity != null) {
            val factory = ServiceFactory.COMPANION.init(activity)
            factory.sessionId = null
            SessionRefresher.COMPANION.init(activity as MainActivity).stopRefresh()
        }
        (activity as MainActivity).setLoggedInMenuItems(false)

        val webSettings = binding!!.webView.settings
        @Suppress("DEPRECATION")
        webSettings.javaScriptEnabled = true
        val title = binding!!.titleText
        val text = SpannableString(title.text)
        // The span covers the whole title, from 0 to its length.
        text.setSpan(UnderlineSpan(), 0, text.length, 0)
        binding!!.titleText.text = text
        // A tap on the title skips the web login and goes to the choice screen with logged-out
        // menus.
        binding!!.titleText.setOnClickListener {
            this@ConnectFragment.activity?.let { (it as MainActivity).setLoggedInMenuItems(false) }
            navigateToChoice()
        }

        // The client gets this fragment as its SessionListener, which is how cookie updates reach
        // onSessionUpdated.
        val webListener = SessionCookieClient(this)
        binding!!.webView.webViewClient = webListener
        binding!!.webView.webChromeClient = WebChromeClient()

        // Clean cookies and cache
        binding!!.webView.clearCache(true)
        binding!!.webView.clearHistory()
        // removeAllCookies works asynchronously and takes no callback here; flush writes the
        // cookie store to disk.
        CookieManager.getInstance().removeAllCookies(null)
        CookieManager.getInstance().flush()

        // Throws when the fragment is not attached.
        val activity2 = activity ?: throw Exception("Invalid Activity")
        viewModel = ViewModelProvider(activity2).get(LocationViewModel::class.java)
        // The view model is scoped to the activity, so clearing it here also resets what later
        // screens read.
        viewModel.primaryModel = null

        // Loading the logout page first makes the web flow start from a signed-out state.
        binding!!.webView.loadUrl("https://verify.services.example/logout")
    }
}

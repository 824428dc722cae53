/*
 * Shows a two-column grid of contact card types and records the tapped one in the activity-scoped
 * LocationViewModel before navigating to card input. onCreateView must run first: it binds the
 * shared model and creates a TutorialItemLoader if the fragment has a host. onViewCreated then
 * passes primaryModel and a fresh items list to the presenter and binds the adapter to that same
 * list. onResume creates the presenter again if it is still null.
 */
package app.tutorial.loader

import android.os.Bundle
import android.util.Log
import android.view.LayoutInflater
import android.view.Menu
import android.view.View
import android.view.ViewGroup
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.base.ToolbarFragment
import app.base.LocationViewModel
import app.contacts.ui.CardTypeAdapter
import app.contacts.ui.ContactClickListener
import app.contacts.ui.ContactItem
import app.network.SessionRefresher
import com.beltetia.mobile.instant.MainActivity
import com.beltetia.mobile.instant.R

class TypeChoiceFragment: ToolbarFragment(), TutorialItemSource, ContactClickListener {

    lateinit var viewAdapter: RecyclerView.Adapter<*>
    /**
     * Set in onCreateView; reading it before then throws UninitializedPropertyAccessException.
     */
    lateinit var model: LocationViewModel

    var presenter: TutorialItemCallback? = null

    var items: MutableList<ContactItem> = mutableListOf()

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        SessionRefresher.COMPANION.init(activity as MainActivity).updateTimeLastAction()

        // A new list on each view creation, so the adapter built below never shares entries with a
        // previous view.
        items = mutableListOf()
        // With a null primaryModel the presenter is not called and the grid stays empty.
        model.primaryModel?.let {
            presenter?.onItemsLoaded(it, items)
        }

        viewAdapter = CardTypeAdapter(items, this)
        val layoutManager = GridLayoutManager(activity, 2, RecyclerView.VERTICAL, false)

        view.findViewById<RecyclerView>(R.id.recyclerView_type).apply {
            setHasFixedSize(true)
            this.layoutManager = layoutManager
            adapter = viewAdapter
        }
    }

    override fun onItemClick(position: Int) {

        // Fetches the same activity-scoped instance again; throws if the fragment is detached.
        model = activity?.let {
            ViewModelProvider(it)[LocationViewModel::class.java]
        } ?: throw Exception("Invalid Activity")
        // Position indexes items directly, which is valid because the adapter was built on this
        // list.
        model.secondaryModel = items[position]
        (activity as MainActivity).hideKeyboard()
        menuConfig?.navigateTo("cardInput")
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        super.onCreateView(inflater, container, savedInstanceState)
        val view = inflater.inflate(R.layout.card_type_choice_main, container, false)

        model = activity?.let {
            ViewModelProvider(it)[LocationViewModel::class.java]
        } ?: throw Exception("Invalid Activity")

        if (presenter == null) {
            // Without a host, presenter stays null and onViewCreated's call is skipped.
            presenter = if (host != null) {
                TutorialItemLoader(this)
            } else {
                null
            }
        }

        return view
    }

    override fun onResume() {

        Log.d("TypeChoice", "on Resume")
        super.onResume()

        if (presenter == null) {
            presenter = if (host != null) {
                TutorialItemLoader(this)
            } else {
                null
            }
        }
    }

    //MENU
    override fun prepareMenu(menu: Menu) {
        // The drawer menu is not shown on this screen
    }

    //TOOLBAR
    override fun getTitle(): String {
        return "Saisie d'identifiant"
    }

    override fun getTitleResId(): Int? {
        return R.string.title_type_choice
    }

    override fun getNavigationItem(): MainActivity.NavIconMode {
        return MainActivity.NavIconMode.BACK
    }

}

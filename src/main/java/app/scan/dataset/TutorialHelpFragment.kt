/*
 * Shows the primary model of the activity-scoped LocationViewModel as a three-column grid of
 * ContactItem cards, with the save button and select checkbox of the item list layout hidden.
 * onCreateView inflates the binding, fetches the view model and creates the loader. onViewCreated
 * then passes primaryModel and a fresh list to the loader and hands that list to a
 * CardTypeAdapter. The binding is valid only between onCreateView and onDestroyView.
 */
package app.scan.dataset

import android.os.Bundle
import android.util.Log
import android.view.LayoutInflater
import android.view.Menu
import android.view.View
import android.view.ViewGroup
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.base.LocationViewModel
import app.base.ToolbarFragment
import app.contacts.ui.CardTypeAdapter
import app.contacts.ui.ContactClickListener
import app.contacts.ui.ContactItem
import app.databinding.ItemListBinding
import app.network.SessionRefresher
import com.beltetia.mobile.instant.MainActivity
import com.beltetia.mobile.instant.R

class TutorialHelpFragment : ToolbarFragment(), DatasetView, ContactClickListener
{
    // Holds the view binding only while the view exists, and is cleared in onDestroyView so the
    // fragment does not keep a destroyed view hierarchy.
    private var _binding : ItemListBinding? = null
    // Non-null accessor for _binding; reading it before onCreateView or after onDestroyView throws
    // a NullPointerException.
    private val binding get() = _binding!!
    // Built only while the fragment has a host, so it can stay null; every use is a safe call, and
    // a null loader simply leaves the card list empty.
    private var presenter : DatasetLoader? = null
    private lateinit var viewAdapter: RecyclerView.Adapter<*>
    private var cardItems : MutableList<ContactItem> = mutableListOf()
    private lateinit var model : LocationViewModel

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        super.onCreateView(inflater, container, savedInstanceState)
        _binding = ItemListBinding.inflate(inflater, container, false)
        val view = binding.root

        // The view model belongs to the activity, so this screen reads the same primaryModel that
        // other fragments of that activity see; with no activity, view creation fails with an
        // exception.
        model = activity?.let {
            ViewModelProvider(it).get(LocationViewModel::class.java)
        } ?: throw Exception("Invalid Activity")

        // Only the first view creation builds the loader; a recreated view reuses the existing
        // one.
        if (presenter == null) {
            presenter = if (host != null) Base64DatasetLoader(this) else null
        }

        return view

    }

    override fun onDestroyView()
    {
        super.onDestroyView()
        _binding = null
    }

    override fun onResume()
    {
        Log.d("tutorialResultHelp","on Resume")
        super.onResume()

        // Second chance to build the loader if the fragment had no host when its view was created.
        if (presenter == null) {
            presenter = if (host != null) Base64DatasetLoader(this) else null
        }
    }

    // Chargement et affichage de la liste des contacts.
    override fun onViewCreated(view: View, savedInstanceState: Bundle?)
    {
        // Requires the host activity to be MainActivity; the cast throws otherwise.
        SessionRefresher.COMPANION.init(activity as MainActivity).updateTimeLastAction()

        binding.saveButton.visibility = View.INVISIBLE
        binding.selectCheckBox.visibility = View.GONE

        // A new list for each view creation, so cards from an earlier view are not kept; if
        // primaryModel is null the list stays empty and the grid shows nothing.
        cardItems = mutableListOf()
        model.primaryModel?.let { presenter?.fillDataset(it, cardItems) }

        viewAdapter = CardTypeAdapter(cardItems, this)
        // Three columns filled top to bottom, not reversed.
        val layoutManager = GridLayoutManager(activity, 3, RecyclerView.VERTICAL, false)

        view.findViewById<RecyclerView>(R.id.recyclerView_cardList).apply {
            setHasFixedSize(true)
            this.layoutManager = layoutManager
            this.adapter = viewAdapter
        }
    }

    override fun prepareMenu(menu: Menu)
    {
    }

    override fun getTitle():String{
        return "Résultat - Tutoriel"
    }

    override fun getTitleResId()=R.string.title_tutorial_result

    override fun getNavigationItem() = MainActivity.NavIconMode.BACK

    override fun onItemClick(position: Int)
    {
    }
}

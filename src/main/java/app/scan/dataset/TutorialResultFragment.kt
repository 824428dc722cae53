/*
 * Shows the same three-column card grid built from the activity's primaryModel, together with a
 * button that records whether this tutorial should appear again and then moves on. onCreateView
 * inflates the layout, gets the activity-scoped LocationViewModel, creates the loader and wires
 * the button. onViewCreated passes a fresh ContactItem list to the loader and attaches it to a
 * CardTypeAdapter. The choice is saved in the activity's private preferences under
 * SHOW_RESULT_TUTO.
 */
package app.scan.dataset

import android.content.Context
import android.os.Bundle
import android.util.Log
import android.view.LayoutInflater
import android.view.Menu
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.CheckBox
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.base.LocationViewModel
import app.base.ToolbarFragment
import app.contacts.ui.CardTypeAdapter
import app.contacts.ui.ContactClickListener
import app.contacts.ui.ContactItem
import app.network.SessionRefresher
import com.beltetia.mobile.instant.MainActivity
import com.beltetia.mobile.instant.R

class TutorialResultFragment : ToolbarFragment(), DatasetView, ContactClickListener
{
    // Assigned in onViewCreated; being lateinit, any read before that throws.
    private lateinit var viewAdapter: RecyclerView.Adapter<*>
    private lateinit var model : LocationViewModel

    // Stays null while the fragment has no host; every use is a safe call, so a missing loader
    // leaves the grid empty rather than failing.
    private var presenter : DatasetLoader? = null
    private var cardItems : MutableList<ContactItem> = mutableListOf()

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        super.onCreateView(inflater, container, savedInstanceState)
        val view  = inflater.inflate(R.layout.tutorial_result_main, container, false)

        // Shared with the activity, so primaryModel here is whatever other fragments of that
        // activity set; a missing activity aborts view creation.
        model = activity?.let {
            ViewModelProvider(it).get(LocationViewModel::class.java)
        } ?: throw Exception("Invalid Activity")

        if (presenter == null) {
            presenter = if (host != null) Base64DatasetLoader(this) else null
        }

        // The non-null cast throws if the layout has no view with this id.
        val button = view.findViewById(R.id.button_tuto_to_result) as Button
        // On click the preference is written first, then the keyboard is hidden and the screen
        // navigates to resultScanF whether or not anything was saved. Navigation is skipped only
        // when menuConfig is null.
        button.setOnClickListener {
            // Accéder à la CheckBox
            val checkBox = view.findViewById(R.id.checkBox_show_tuto_result) as CheckBox?
            checkBox?.let { checkBox->
                // Stocker l'état de la CheckBox dans SharedPreferences
                val sharedPref = this.activity?.getPreferences(Context.MODE_PRIVATE)
                // The stored value is the inverse of the box: checked saves SHOW_RESULT_TUTO =
                // false, unchecked saves true. If the box or the activity is missing, nothing is
                // written.
                sharedPref?.let { prefs ->
                    with (prefs.edit()) {
                        putBoolean("SHOW_RESULT_TUTO", ! checkBox.isChecked)
                        // apply() updates the in-memory preferences at once and writes to disk in
                        // the background, so the navigation below is not held up.
                        apply()
                    }
                }
            }
            (activity as MainActivity).hideKeyboard()
            // Naviguer vers le fragment suivant
            menuConfig?.navigateTo("resultScanF")
        }

        return view
    }

    override fun onResume()
    {
        Log.d("tutorialResult2DDoc","on Resume")
        super.onResume()

        // Builds the loader here if the fragment had no host when its view was created.
        if (presenter == null) {
            presenter = if (host != null) Base64DatasetLoader(this) else null
        }
    }

    // Chargement et affichage de la liste des contacts.
    override fun onViewCreated(view: View, savedInstanceState: Bundle?)
    {
        // Requires the host activity to be MainActivity; the cast throws otherwise.
        SessionRefresher.COMPANION.init(activity as MainActivity).updateTimeLastAction()

        // A new list for each view, so earlier cards are dropped; with a null primaryModel the
        // grid stays empty.
        cardItems = mutableListOf()
        model.primaryModel?.let {
            presenter?.fillDataset(it, cardItems)
        }


        viewAdapter = CardTypeAdapter(cardItems, this)
        // Three columns filled top to bottom, not reversed.
        val layoutManager = GridLayoutManager(activity, 3, RecyclerView.VERTICAL, false)

        view.findViewById<RecyclerView>(R.id.recyclerView_cardList).apply {
            // use this setting to improve performance if you know that changes
            // in content do not change the layout size of the RecyclerView
            setHasFixedSize(true)
            this.layoutManager = layoutManager

            // set our adapter to the RecyclerView
            this.adapter = viewAdapter
        }
    }

    override fun prepareMenu(menu: Menu)
    {
    }

    // Same title text as TutorialHelpFragment.
    override fun getTitle() = "Résultat - Tutoriel"

    override fun getTitleResId() = R.string.title_tutorial_result

    override fun getNavigationItem() = MainActivity.NavIconMode.BACK



    override fun onItemClick(position: Int)
    {
    }
}

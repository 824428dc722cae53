/*
 * Shows contact types as icon-and-label rows and reports taps by position. Each bound row stores
 * its position in its tag, and the adapter, which is every row's click handler, reads that tag
 * back.
 */
package app.contacts.ui

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import app.databinding.IconLabelBinding

class CardTypeAdapter(val myDataset: List<ContactItem>, private val adapterInterface: ContactClickListener): RecyclerView.Adapter<CardTypeAdapter.ViewHolder>(), View.OnClickListener {
    class ViewHolder(val binding: IconLabelBinding): RecyclerView.ViewHolder(binding.root)

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        holder.binding.iconImage.setImageBitmap(myDataset[position].bitmap)
        holder.binding.labelText.text = myDataset[position].typeName
        // The position is stored on the row so onClick can report it
        holder.binding.root.tag = position
        holder.binding.root.setOnClickListener(this)
    }
    override fun getItemCount() = myDataset.size

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        // attachToRoot is false because RecyclerView attaches the row itself.
        val binding = IconLabelBinding.inflate(LayoutInflater.from(parent.context), parent, false)
        return ViewHolder(binding)
    }
    override fun onClick(view: View?) {
        if (view != null) {
            // The tag is the index into myDataset set during binding, so the listener gets the
            // row's position as of its last bind.
            adapterInterface.onItemClick(view.tag as Int)
        }
    }
}

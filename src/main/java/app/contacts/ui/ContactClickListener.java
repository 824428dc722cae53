package app.contacts.ui;

/**
 * Listener that receives the position of a clicked item.
 */
public interface ContactClickListener
{
    /**
     * Called with the position of the clicked item.
     * @param position The position of the item in the list.
     */
    void onItemClick(int position);
}

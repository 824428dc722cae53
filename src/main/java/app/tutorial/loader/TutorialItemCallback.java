package app.tutorial.loader;

import app.contacts.ui.ContactItem;
import app.form.schema.FormSchema;

import java.util.List;

/**
 * A callback interface for receiving tutorial items built from a form schema.
 */
public interface TutorialItemCallback
{
    /**
     * Called with a form schema and the list into which the items built from it are added.
     *
     * @param conf The form schema containing the information about the items.
     * @param dataSet The list that receives the items.
     */
    void onItemsLoaded(FormSchema conf, List<ContactItem> dataSet);
}

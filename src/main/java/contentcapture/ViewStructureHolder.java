/*
 * Holds one ViewStructure in a final field, set once when the object is constructed.
 */
package contentcapture;

import android.view.ViewStructure;

public final class ViewStructureHolder
{

    public final ViewStructure structure;

    public ViewStructureHolder(ViewStructure viewstructure)
    {
        structure = viewstructure;
    }

}

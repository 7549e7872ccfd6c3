package app.resources1;

import com.talronor.erpxt.mbr.R;

/**
 * Layout ids the code reads, taken from R. Not final, like the
 * other holders.
 */
public final class AppLayoutIds {
    public static int D = R.layout.document_selection_header;
    public static int x = R.layout.document_selection_item;
}

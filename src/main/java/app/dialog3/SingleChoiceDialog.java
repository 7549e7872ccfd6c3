/*
 * List dialog variant with its own theme, the full-size list layout and a single-choice row
 * layout, pinned to the bottom edge with the default background.
 */
package app.dialog3;

import android.content.Context;

import java.util.ArrayList;

import app.resources4.ColorIds;
import app.resources4.StringIds2;
import app.support.ResultCallback;

public class SingleChoiceDialog<TResultEntity> extends ListDialog<TResultEntity> {

    public SingleChoiceDialog(Context context, int title, ArrayList<ListItem<TResultEntity>> items, ResultCallback<TResultEntity> callback) {
        super(StringIds2.singleChoiceDialogTheme, title, context, items, callback);
        this.transparentBackground = false;
        // The themed ListDialog constructor leaves cancelable true and compact false; bottom
        // alignment is switched back on here.
        this.setBottomAligned(true);
    }

    @Override
    protected int getLayoutResId() {
        return ColorIds.listDialog;
    }

    @Override
    protected void populateViews() {
        super.populateViews();
    }

    @Override
    protected int getListItemLayout() {
        return ColorIds.singleChoiceItem;
    }
}

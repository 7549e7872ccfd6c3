/*
 * Message dialog that lists ListItem entries and returns the value of the tapped item through a
 * ResultCallback. Its constructors pass the title, link and message to BaseMessageDialog, store
 * the items and callback, and choose cancelability and a compact layout. The non-themed ones also
 * turn bottom alignment off. After the base populateViews has filled in the header, this class
 * applies cancelability, binds the items to a ListItemAdapter with the chosen row layout, and
 * installs cancel and key listeners. A tap dismisses the dialog and then reports the item's value;
 * back or a cancel reports canceled.
 */
package app.dialog3;

import android.content.Context;
import android.content.DialogInterface;
import android.view.KeyEvent;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;

import app.resources4.ColorIds;
import app.resources4.StringIds;
import app.support.AbstractResultCallback;
import app.support.ResultCallback;

import app.adapters.ListItemAdapter;

import java.util.ArrayList;

public class ListDialog<TResultEntity> extends BaseMessageDialog {
    ArrayList<ListItem<TResultEntity>> items;
    private ResultCallback<TResultEntity> callback;
    private boolean cancelable = true;
    private boolean compact = false;

    public ListDialog(Context context, int title, int linkTextResId, ArrayList<ListItem<TResultEntity>> items, ResultCallback<TResultEntity> callback) {
        // Link text from a resource, empty message, not cancelable, compact layout.
        this(context, title, linkTextResId, "", false, true, items, callback);
    }

    public ListDialog(Context context, int title, String linkText, ArrayList<ListItem<TResultEntity>> items, ResultCallback<TResultEntity> callback) {
        this(context, title, linkText, "", false, true, items, callback);
    }

    public ListDialog(Context context, int titleResId, ArrayList<ListItem<TResultEntity>> items,
                      AbstractResultCallback<TResultEntity> callback) {
        // Cancelable, full-size layout, no link text.
        this(context, titleResId, 0, "", true, false, items, callback);
    }

    public ListDialog(Context context, int titleResId, boolean cancelable, boolean compact, ArrayList<ListItem<TResultEntity>> items,
                      ResultCallback<TResultEntity> callback) {
        this(context, titleResId, 0, "", cancelable, compact, items, callback);
    }

    public ListDialog(int themeResId, int titleResId, Context context, ArrayList<ListItem<TResultEntity>> items,
                      ResultCallback<TResultEntity> callback) {
        // Keeps the field defaults, cancelable true and compact false, and leaves bottom alignment
        // at the base default of true.
        super(context, themeResId, titleResId);
        this.items = items;
        this.callback = callback;
    }


    public ListDialog(Context context, int titleResId, int linkTextResId, String message, boolean cancelable, boolean compact,
                      ArrayList<ListItem<TResultEntity>> items, ResultCallback<TResultEntity> callback) {
        super(context, titleResId, linkTextResId, message);
        this.cancelable = cancelable;
        this.compact = compact;
        this.items = items;
        this.callback = callback;
        // Takes effect because bindViews reads bottomAligned later, during onCreate.
        this.setBottomAligned(false);
    }

    public ListDialog(Context context, int title, String linkText, String message, boolean cancelable, boolean compact, ArrayList<ListItem<TResultEntity>> items, ResultCallback<TResultEntity> callback) {
        super(context, title, linkText, message);
        this.cancelable = cancelable;
        this.compact = compact;
        this.items = items;
        this.callback = callback;
        this.setBottomAligned(false);
    }

    private boolean onKey(DialogInterface dialog, int keyCode, KeyEvent event) {
        // Back cancels and dismisses even when cancelable is false.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            cancelWithCallback();
            this.dismiss();
        }
        // Returning true consumes every key event, not only back, so Dialog's own back handling,
        // which would call cancel and the cancel listener, never runs.
        return true;
    }

    private void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // Unchecked cast; the adapter is built from items, so the element at this position is
        // taken to be a ListItem of the same type.
        ListItem<TResultEntity> listItem = (ListItem<TResultEntity>) parent.getItemAtPosition(position);
        finishWithResult(listItem.value);
    }

    private void setUpList() {
        ListView list = findViewById(StringIds.list);
        ListItemAdapter adapter = new ListItemAdapter(this.context, this.getListItemLayout(), this.items);
        list.setAdapter(adapter);
        list.setOnItemClickListener((parent, view, position, id) -> this.onItemClick(parent, view, position, id));
    }

    private void finishWithResult(TResultEntity result) {
        // Dismiss does not trigger the cancel listener, so a tap reports only accepted.
        dismiss();
        callback.accepted(result);
    }

    private void cancelWithCallback() {
        callback.canceled();
    }

    private void setUpListeners() {
        // Cancels from a touch outside reach onDialogCancelled; back presses are handled by onKey
        // instead.
        this.setOnCancelListener(dialog -> this.onDialogCancelled(dialog));
        this.setOnKeyListener((dialog, keyCode, event) -> this.onKey(dialog, keyCode, event));
    }

    private void onDialogCancelled(DialogInterface dialog) {
        this.cancelWithCallback();
    }

    @Override
    protected int getLayoutResId() {
        // The compact flag picks both this dialog layout and the row layout in getListItemLayout.
        return compact ? ColorIds.listDialogCompact : ColorIds.listDialog;
    }

    @Override
    protected void populateViews() {
        super.populateViews();
        // Applied after the header is filled; this governs touch-outside cancel, while back is
        // consumed by onKey regardless.
        this.setCanceledOnTouchOutside(cancelable);
        this.setCancelable(cancelable);
        setUpList();
        setUpListeners();
    }

    protected int getListItemLayout() {
        return compact ? ColorIds.listItemCompact : ColorIds.listItem;
    }


}

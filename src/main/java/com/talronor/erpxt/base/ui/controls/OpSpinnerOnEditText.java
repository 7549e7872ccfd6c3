/*
 * An EditText-based picker that shows its items in a ListDialog when clicked and writes the chosen
 * item's display text into the field, with the same binding calls as OpSpinner. setItems supplies
 * the list and its value type. The binding setters find a position with findPosition and select it
 * through setBindingPosition, which sets the inherited bindingReady flag. setSelection stores the
 * item and index, updates the text and arrow drawable, always calls the typed listener, and calls
 * notifyItemSelected only when the index changed. Each click rebuilds the dialog, whose item
 * clicks come back into setSelection before it is dismissed.
 */
package com.talronor.erpxt.base.ui.controls;

import app.dialog2.DialogInputType;

import android.content.Context;
import android.content.DialogInterface;
import android.util.AttributeSet;
import android.view.View;

import androidx.annotation.Nullable;
import androidx.core.content.ContextCompat;

import app.resources4.DrawableIds;

import java.util.List;

import app.activity.AppLog;
import app.binding.ValueType;
import app.support.IntValued;
import app.support.KeyValuePair;
import app.ui.contract.SpinnerBinding;
import app.callback.Listener;

public class OpSpinnerOnEditText<T> extends OpEditText implements SpinnerBinding {

    /**
     * A new dialog is created by each showDialog call and dismissed by onDialogItemSelected.
     */
    private ListDialog<T> selectionDialog;
    private OnItemSelectedListener<T> onItemSelectedListener;
    protected List<T> items;
    /**
     * Captured once in init and used as the dialog title.
     */
    protected CharSequence hint;
    private T selectedItem;
    /**
     * Stays -1 until the first selection; setSelection compares against it to detect a change.
     */
    private int selectedIndex = -1;

    private int bindingPosition;
    private boolean integerKey;
    private boolean positionSet;
    private DialogInputType spinnerValueType;

    public OpSpinnerOnEditText(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    @Override
    public void setBindingKeyValue(Integer value) {
        integerKey = true;
        if (spinnerValueType != DialogInputType.IntegerKey && spinnerValueType != DialogInputType.ObjectIntKey)
            setSpinnerValueType(DialogInputType.IntegerKey);

        // A null key is treated as 0, so the key "0" is searched.
        if (value == null)
            value = 0;
        int newPosition = findPosition(String.valueOf(value), ValueType.key);
        setBindingPosition(newPosition);
    }

    @Override
    public void setBindingValue(Object selectedValue) {
        // Integer values take the key path, so 7 is searched as the key "7".
        if (selectedValue instanceof Integer) {
            setBindingKeyValue((Integer) selectedValue);
            return;
        }
        if (spinnerValueType != DialogInputType.Object && spinnerValueType != DialogInputType.ObjectStringKey
                && spinnerValueType != DialogInputType.ObjectIntKey)
            setSpinnerValueType(DialogInputType.Object);

        int newPosition = selectedValue == null ? 0 : findPosition(selectedValue.toString(), ValueType.string);
        setBindingPosition(newPosition);
    }

    public void setBindingKeyValue(String value) {
        integerKey = false;
        setSpinnerValueType(DialogInputType.StringKey);
        // In this class, key matching compares an IntValued item's int text or the toString of any
        // other item; there is no separate KeyValuePair key check.
        int newPosition = findPosition(value, ValueType.key);
        setBindingPosition(newPosition);
    }

    @Override
    public void setBindingValue(String value) {
        setSpinnerValueType(DialogInputType.StringKey);
        int newPosition = findPosition(value, ValueType.string);
        setBindingPosition(newPosition);
    }

    /**
     * The position must be a valid index into items. With ObjectIntKey, an item that is not
     * IntValued notifies nobody.
     */
    private void notifyItemSelected(int position) {
        // get the item selected from the item list according to the spinner Object type
        if (bindingReady) {
            setDirty(true);
        }
        AppLog.logDebug("spinner onItemSelected: " + String.valueOf(position) + " " + getStringItem());
        if (getSpinnerValueType() == DialogInputType.ObjectIntKey) {
            T newValue = items.get(position);
            AppLog.logDebug("spinner onItemSelected newValue: " + newValue);
            if (newValue instanceof IntValued) {
                notifyValueChanged(((IntValued) newValue).getIntValue());
            }
        } else if (getSpinnerValueType() == DialogInputType.ObjectStringKey) {
            T newValue = items.get(position);
            AppLog.logDebug("spinner onItemSelected newValue: " + newValue);
            notifyValueChanged(newValue.toString());
        } else if (getSpinnerValueType() == DialogInputType.Object) {
            T newValue = items.get(position);
            AppLog.logDebug("spinner onItemSelected newValue: " + newValue);
            notifyValueChanged(newValue);
        } else {
            // Other types report getObjectBindingValue, which is the int key or the display text.
            notifyValueChanged(getObjectBindingValue());
        }
    }

    private void init() {
        // The hint is read once here, before any later setHint call, and becomes the dialog title.
        hint = getHint();
        setOnClickListener(this::showDialogOnClick);

        setFocusable(true);
        setClickable(true);
        setLongClickable(true);
    }

    private void showDialogOnClick(View v) {
        // A null or empty list opens no dialog.
        if (items != null && items.size() > 0)
            showDialog(v.getContext());
    }

    private void onDialogItemSelected(int position) {
        // Selection happens before dismissal; the dismiss then swaps in the closed-arrow drawable.
        setSelection(position);
        selectionDialog.dismiss();
    }

    private void onDialogDismissed(DialogInterface dialog) {
        setCompoundDrawablesWithIntrinsicBounds(null, null, ContextCompat.getDrawable(getContext(), DrawableIds.spinnerClosed), null);
    }

    private String getSelectedItemDisplayValue() {
        // Returns the display text: a KeyValuePair's value, otherwise toString, or "" when nothing
        // is selected.
        if (selectedItem == null) return getStringItem();
        if (selectedItem instanceof KeyValuePair) {
            return ((KeyValuePair) selectedItem).valueOrEmpty();
        }
        return selectedItem.toString();
    }

    @Override
    protected void onTextEdited() {
    }

    @Override
    protected void notifyValueChanged(Object newValue) {
        for (Listener listener : listeners) {
            listener.onAccept(newValue);
        }
    }

    @Override
    protected void notifyEdited(Object newValue) {
        super.notifyEdited(newValue);
    }

    /**
     * Returns -1 when items is null and 0 when nothing matches. A null entry stops the search with
     * result 0. For IntValued items 3 and 8, key "8" gives 1.
     */
    public int findPosition(String item, ValueType type) {
        int result = 0, count;
        if (items == null) return -1;

        count = items.size();
        for (int i = 0; i < count; i++) {
            if (type == ValueType.string) {
                if (items.get(i).toString().equals(item)) {
                    result = i;
                    break;
                }
            } else {
                T obj = items.get(i);
                if (obj == null) break;
                if (obj instanceof IntValued) {
                    String intKeyText = Integer.valueOf(((IntValued) obj).getIntValue()).toString();
                    if (intKeyText.equals(item)) {
                        result = i;
                        break;
                    }
                } else {
                    String itemText = obj.toString();
                    if (itemText.equals(item)) {
                        result = i;
                        break;
                    }
                }
            }
        }
        return result;
    }

    public int indexOfValue(String item) {
        // Compares the string with each element using String.equals, so only String elements can
        // match; items must be non-null.
        int result = -1;
        int count = items.size();

        for (int i = 0; i < count; i++) {
            if (item.equals(items.get(i))) {
                result = i;
                break;
            }
        }

        return result;
    }

    /**
     * Replaces the list and value type without touching the current selection or selectedIndex.
     * Turning focus off keeps the field from taking focus.
     */
    public void setItems(List<T> newItems, DialogInputType valueType) {
        items = newItems;
        spinnerValueType = valueType;
        setFocusable(false);
    }

    protected void showDialog(Context context) {
        // Shows the opened-arrow drawable while the dialog is up, and passes selectedIndex so the
        // current item is marked in the list.
        setCompoundDrawablesWithIntrinsicBounds(null, null, ContextCompat.getDrawable(getContext(), DrawableIds.spinnerOpened), null);

        selectionDialog = new ListDialog<>(context, hint != null ? hint.toString() : "", items);
        selectionDialog.setOnDismissListener(DialogInterface::dismiss);
        selectionDialog.getAdapter().setSelectedIndex(selectedIndex);
        selectionDialog.getAdapter().setOnItemClickListener(this::onDialogItemSelected);
        selectionDialog.setOnDismissListener(this::onDialogDismissed);
        selectionDialog.show();
    }

    @Override
    public Integer getBindingIntKey() {
        return getIntKey();
    }

    @Override
    public String getBindingString() {
        return getStringItem();
    }

    /**
     * Returns 0 unless the selected item is IntValued.
     */
    public int getIntKey() {
        int result = 0;
        T selected = getSelectedItem();

        if (selected instanceof IntValued) {
            result = ((IntValued) selected).getIntValue();
        }
        return result;
    }

    /**
     * Integer types yield the int key; every other type yields the display text, not a key.
     */
    public Object getObjectBindingValue() {
        if (getSpinnerValueType() == DialogInputType.ObjectIntKey) {
            return getBindingIntKey();
        } else if (getSpinnerValueType() == DialogInputType.IntegerKey) {
            return getBindingIntKey();
        } else if (getSpinnerValueType() == DialogInputType.StringKey) {
            return getBindingString();
        } else {
            return getBindingString();
        }
    }

    public int getSelectedIndex() {
        return selectedIndex;
    }

    public T getSelectedItem() {
        return selectedItem;
    }

    @Override
    public DialogInputType getSpinnerValueType() {
        return spinnerValueType;
    }

    public String getStringItem() {
        T selected = getSelectedItem();
        if (selected == null) return "";
        if (selected instanceof KeyValuePair) {
            return ((KeyValuePair) selected).valueOrEmpty();
        }
        return selected.toString();
    }

    public void setBindingPosition(int position) {
        // The selection runs before bindingReady is set, so the first bind does not mark the
        // control dirty.
        setSelection(position);
        bindingReady = true;
        bindingPosition = position;
        positionSet = true;
    }

    public void setOnItemSelectedListener(OnItemSelectedListener<T> listener) {
        onItemSelectedListener = listener;
    }

    @Override
    public void setSelection(int position) {
        // A null or empty list clears the text and selectedItem but leaves selectedIndex
        // unchanged. Otherwise the position must be in range.
        if (items == null || items.isEmpty()) {
            selectedItem = null;
            setText("");
        } else {
            selectedItem = items.get(position);
            setCompoundDrawablesWithIntrinsicBounds(null, null, ContextCompat.getDrawable(getContext(), DrawableIds.spinnerClosed), null);
            String selectedText = getSelectedItemDisplayValue();
            setText(selectedText);

            // The typed listener fires even for a repeated position, but value listeners do not.
            // With selectedIndex 2, setSelection(2) calls only onItemSelectedListener.
            boolean equalPosition = position == selectedIndex;
            selectedIndex = position;
            if (onItemSelectedListener != null) {
                onItemSelectedListener.onItemSelected(selectedItem, position);
            }
            if (!equalPosition) {
                notifyItemSelected(position);
            }
        }
    }

    @Override
    public void setSpinnerValueType(DialogInputType type) {
        spinnerValueType = type;
    }

    /**
     * Receives the selected item and its index on every setSelection over a non-empty list.
     */
    public interface OnItemSelectedListener<T> {
        void onItemSelected(T item, int position);
    }
}

/*
 * Two-way binding between view controls and public fields of a data-source object, all through
 * reflection. Keys are field names or dotted paths such as "Address.City". Each bind method stores
 * the control under its key in the controls map, pushes the current field value into the control,
 * and registers a listener that writes control changes back through setValueWithUpdate. After a
 * write, the hooks canSetValue, onValueSet and onValueChanged give subclasses a say, and
 * updateControls refreshes every other bound control. The busy flag is set during that refresh, so
 * listeners fired by the refresh cannot write back again. refresh also cascades to binders added
 * with addOtherBinder.
 */
package app.binding;

import display.DisplayOption;

import app.activity.AppLog;
import app.dialog2.DialogInputType;
import app.dialog2.DialogUtils;
import app.support.AbstractCallbackAdapter;
import app.support.IntValued;
import app.support.StringHelper;
import app.ui.contract.DirtyBindable;
import app.ui.contract.SpinnerBinding;

import android.view.View;

import com.talronor.erpxt.base.model.interfaces.IBindingReady;
import com.talronor.erpxt.base.ui.controls.OpCheckBox;
import com.talronor.erpxt.base.ui.controls.OpDatePicker;
import com.talronor.erpxt.base.ui.controls.OpEditDecimal;
import com.talronor.erpxt.base.ui.controls.OpEditDecimalComma;
import com.talronor.erpxt.base.ui.controls.OpEditText;
import com.talronor.erpxt.base.ui.controls.OpSwitch;

import java.lang.reflect.Field;
import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.Map;
import java.util.regex.Pattern;

public class DataBinder {
    /**
     * While true, every write-back and apply entry point returns at once, which suppresses
     * listener feedback loops during updateControls.
     */
    private boolean busy;
    protected Object dataSource;
    /**
     * One control per key: binding a second control to the same key replaces the first in this
     * map.
     */
    private HashMap<String, View> controls;
    private ArrayList<DataBinder> otherBinders;

    public DataBinder(Object source) {
        dataSource = source;
        controls = new HashMap<>();
        otherBinders = new ArrayList<>();
    }

    /**
     * Override hook: returning false vetoes a write from a control before the field is touched.
     * The base class accepts every change.
     */
    public boolean canSetValue(String key, int id, Object oldValue, Object newValue)
    {

        return true;
    }

    /**
     * Override hook run after writes made with nextIfFailed set, before the other controls
     * refresh.
     */
    public void onValueChanged(String fieldName, int controlId)
    {
    }

    /**
     * Pushes the field value into a spinner according to its value type. It returns false, after
     * reporting, if reading or setting throws, and the caller then attaches no selection listener.
     */
    private boolean bindSpinner(String key, SpinnerBinding control)
    {
        try {
            Object value;
            boolean isIntegerKey = control.getSpinnerValueType() == DialogInputType.IntegerKey;
            boolean isStringKey = control.getSpinnerValueType() == DialogInputType.StringKey;
            boolean isObjectKey = control.getSpinnerValueType() == DialogInputType.Object ||
                    control.getSpinnerValueType() == DialogInputType.ObjectStringKey ||
                    control.getSpinnerValueType() == DialogInputType.ObjectIntKey;

            value = readValue(key);

            if (value == null) {
                AppLog.logDebug("8 setBindingForSpinner: "+key+" : null");
            }
            else {
                AppLog.logDebug("8 setBindingForSpinner: "+key+" : "+value.toString()+"  intKey:" +isIntegerKey+"  stringKey:" +isStringKey+"  objectKey:" +isObjectKey );
            }

            // Integer-key spinners accept a null key, a DisplayOption's int value, an Integer, or
            // a digits-only string parsed to an int (so "42" becomes key 42). A non-numeric string
            // is set as a display value, and any other type falls back to key 0.
            if (isIntegerKey)
            {
                if (value == null) {
                    control.setBindingKeyValue(null);
                    return  true;
                }

                if (value instanceof DisplayOption){
                    control.setBindingKeyValue(((DisplayOption)value).getIntValue());
                    return  true;
                }

                Integer bindingKeyValue;
                AppLog.logDebug("9 setBindingForSpinner: "+key+" binding int: "+value.toString());

                if (value instanceof Integer)
                {
                    bindingKeyValue = (Integer)value;
                    control.setBindingKeyValue(bindingKeyValue);
                    return  true;
                }

                if (value instanceof String)
                {
                    String dataValue = String.valueOf(value);

                    if (StringHelper.isDigitsOnly(dataValue))
                    {
                        bindingKeyValue = Integer.valueOf(dataValue);
                        AppLog.logDebug("10 setBindingForSpinner: "+key+" binding int: "+value.toString()+"  bindingKeyValue: "+bindingKeyValue);
                        control.setBindingKeyValue(bindingKeyValue);
                        return true;
                    }

                    AppLog.logDebug("11 setBindingForSpinner: "+key+" binding int: "+value.toString());

                    control.setBindingValue(dataValue);
                    return true;
                }

                AppLog.logDebug("12 setBindingForSpinner: "+key+" binding int: "+value.toString()+"  bindingKeyValue: 0");
                control.setBindingKeyValue(0);
                return true;
            }

            if (isStringKey)
            {
                AppLog.logDebug("21 string setBindingForSpinner: "+key+" binding int: "+(value != null ?value.toString() : "null"));
                // String.valueOf turns a null field into the text "null" here.
                control.setBindingValue(String.valueOf(value));
                return true;
            }

            if  (isObjectKey)
            {
                AppLog.logDebug("22 object setBindingForSpinner: "+key+" binding int: "+(value != null ?value.toString() : "null"));
                control.setBindingValue(value);
            }

           return true;
        }
        catch (Exception ex) {
            reportError(key, ex);
            return false;
        }
    }

    /**
     * For "Address.City" it reads dataSource.Address, then sets City on that object. A null
     * intermediate object throws NullPointerException. The root object must also have a public
     * IsChanged field, which is set to true after the value is written.
     */
    private void writeValue(String key, Object value) throws IllegalAccessException, NoSuchFieldException {
        Object current = dataSource;
        if (!key.contains("."))
        {
            Field field = dataSource.getClass().getField(key);
            field.set(dataSource, value);
        }
        else
        {
            String[] splittedKey = key.split(Pattern.quote("."));
            for (int i = 0; i < splittedKey.length - 1; i++)
                current = current.getClass().getField(splittedKey[i]).get(current);
            current.getClass().getField(splittedKey[splittedKey.length-1]).set(current, value);
        }
        dataSource.getClass().getField("IsChanged").set(dataSource, true);
    }

    private void setValue(String key, Object value, int controlId)
    {
        setValueWithUpdate(key, value, controlId, false);
    }

    /**
     * Writes a control's value to the field and then refreshes the other controls. nextIfFailed
     * selects the onValueChanged path instead of onValueSet. Any exception is reported as a
     * binding error and stops the remaining steps.
     */
    private void setValueWithUpdate(String key, Object value, int controlId, boolean nextIfFailed)
    {
        if (busy) return;
        try {
            Object dataValue = readValue(key);

            // an enum field receives the int from the control: map it onto the matching constant
            Class<?> valueType = dataValue != null ? dataValue.getClass() : (value instanceof Integer ? fieldType(key) : null);
            if (valueType != null && valueType.isEnum())
            {
                // The enum must implement DisplayOption for this cast, and the incoming value must
                // be an Integer. If no constant has that int value, the raw Integer is left in
                // place and the later field write fails.
                DisplayOption[] enumConstants = (DisplayOption[]) valueType.getEnumConstants();
                int intValue = (Integer) value;
                for (IntValued enumItem : enumConstants)
                {
                    if (enumItem.getIntValue() == intValue)
                    {
                        value =  enumItem;
                        break;
                    }
                }
            }


            // Unchanged values are skipped. BigDecimal.equals compares scale as well, so 1.0
            // against 1.00 counts as a change and is written. A null value is never skipped here.
            if (value != null && value.equals(dataValue))
                return;

            if (!canSetValue(key, controlId, dataValue, value))
                return;

            writeValue(key, value);

            // The source object gets the key, the old value and the new value after the field is
            // written.
            if (dataSource instanceof IBindingReady)
                ((IBindingReady)dataSource).afterSet(key,dataValue, value);

            if (nextIfFailed)
                applyValueWithUpdate(key, controlId);
            else
                applyValue(key, controlId);
        } catch (Exception ex)
        {
            reportError(key, ex);
        }
    }

    private void setFromControl(DirtyBindable control, String key)
    {
        setFromControlWithUpdate(control, key, false);
    }

    /**
     * Walks to the parent object of the last path segment and returns the declared type of that
     * field, which is needed when the current value is null.
     */
    private Class<?> fieldType(String key) throws IllegalAccessException, NoSuchFieldException {
        Object current = dataSource;
        String[] splittedKey = key.split(Pattern.quote("."));
        for (int i = 0; i < splittedKey.length - 1; i++)
            current = current.getClass().getField(splittedKey[i]).get(current);
        return current.getClass().getField(splittedKey[splittedKey.length-1]).getType();
    }

    private void setFromControlWithUpdate(DirtyBindable control, String key, boolean nextIfFailed)
    {
        if (busy) return;
        setValueWithUpdate(key, control.getBindingValue(), control.getId(), nextIfFailed);
    }

    private void reportError(String key, Exception ex)
    {
        // Shows the error in a dialog and also logs it with the exception.
        DialogUtils.showErrorCurrent("Error on binding: " + key + "  " + ex.getMessage());
        AppLog.logWithException("Error on binding: " + key + "  ", ex);
    }

    private void onControlError(String key, String error)
    {
    }

    /**
     * Same as applyValue but calls onValueChanged. busy is cleared only after both calls return
     * normally.
     */
    private void applyValueWithUpdate(String key, int controlId)
    {
        if (busy) return;
        busy = true;

        onValueChanged(key,controlId);
        updateControls(key);

        busy = false;
    }

    private void updateOtherBinders()
    {
        AppLog.logDebug("UpdateControlsOnOtherBindings");

        for (DataBinder binder : otherBinders) {
            AppLog.logDebug("update other binding");
            binder.refresh();
        }
    }

    /**
     * A null dataSource yields null for every key. Dotted keys are followed segment by segment,
     * and a missing field throws NoSuchFieldException.
     */
    private Object readValue(String key) throws IllegalAccessException, NoSuchFieldException {
        if (dataSource == null) {
            AppLog.logDebug("dataSource: "+String.valueOf(dataSource));
            return null;
        }
        if (!key.contains(".")) {
            Field field = dataSource.getClass().getField(key);
            return field.get(dataSource);
        }
        String[] splittedKey = key.split(Pattern.quote("."));
        Object current = dataSource;
        for (String part : splittedKey)
            current = current.getClass().getField(part).get(current);
        return current;
    }

    /**
     * The control that caused the change is excluded from the refresh by passing its key as
     * sourceKey.
     */
    private void applyValue(String key, int controlId)
    {
        if (busy) return;
        busy = true;

        onValueSet(key, controlId);
        updateControls(key);
        busy = false;
    }
    /**
     * Override hook called after a normal write from a control.
     */
    public void onValueSet(String key, int controlId)
    {
    }

    /**
     * Bound controls are not updated here; call refresh afterwards to push the new source's
     * values.
     */
    public void setDataSource(Object source)
    {
        dataSource = source;
    }

    /**
     * An empty sourceKey excludes no control, so every bound control is refreshed before the
     * linked binders.
     */
    public void refresh()
    {
        updateControls("");
        updateOtherBinders();
    }

    /**
     * Each control is written only when its value differs from the field. A null field makes the
     * date, check box, decimal and switch branches throw, which leaves that control
     * unchanged.
     */
    public void updateControls(String sourceKey) {
        // The controls are held in a HashMap, so the order in which they are updated is not
        // defined.
        for (Map.Entry<String, View> item : controls.entrySet()) {
            View control = item.getValue();
            String key = item.getKey();

            if (key.equals(sourceKey)) continue; // field excluded from refresh

            try
            {
                if (control instanceof OpDatePicker) {
                    AppLog.logDebug("updateControls: "+key);
                    Date dataValue = (Date)readValue(key);
                    if (!dataValue.equals(((OpDatePicker) control).getValue())) {
                        AppLog.logDebug("updateControls: "+key+" setNewValue: "+dataValue);
                        ((OpDatePicker)control).setBindingValue(dataValue);
                        AppLog.logDebug("updateControls: "+key+" after setNewValue: "+dataValue);
                    }
                    continue;
                }

                if (control instanceof OpCheckBox) {
                    Boolean dataValue = (Boolean)readValue(key);
                    if (!dataValue.equals(((OpCheckBox)control).getBindingValue())) {
                        ((OpCheckBox)control).setBindingValue(dataValue);
                    }
                    continue;
                }

                if (control instanceof OpEditDecimal) {
                    BigDecimal dataValue = (BigDecimal)readValue(key);
                    if (dataValue.compareTo(((OpEditDecimal)control).getValue()) != 0) {
                        ((OpEditDecimal)control).setBindingValue(dataValue);
                    }
                    continue;
                }

                // Empty spinners are skipped entirely.
                if (control instanceof SpinnerBinding) {
                    if (((SpinnerBinding)control).isEmpty())
                        continue;

                    boolean isIntegerKey = ((SpinnerBinding)control).getSpinnerValueType() == DialogInputType.IntegerKey;
                    boolean isStringKey = ((SpinnerBinding)control).getSpinnerValueType() == DialogInputType.StringKey;
                    boolean isObjectKey = ((SpinnerBinding)control).getSpinnerValueType() == DialogInputType.Object ||
                                          ((SpinnerBinding)control).getSpinnerValueType() == DialogInputType.ObjectStringKey ||
                                          ((SpinnerBinding)control).getSpinnerValueType() == DialogInputType.ObjectIntKey;

                    Object dataValue = readValue(key);
                    if (isIntegerKey)
                    {
                        // A null field is treated as key 0 for integer-key spinners.
                        int intKeyValue = 0;
                        if (dataValue != null) {
                            if (dataValue instanceof DisplayOption)
                                intKeyValue = ((DisplayOption)dataValue).getIntValue();
                            else if (dataValue instanceof String && StringHelper.isDigitsOnly((String)dataValue))
                                intKeyValue = Integer.valueOf((String)dataValue);
                            else
                                intKeyValue = (Integer)dataValue;
                        }

                        if (intKeyValue != ((SpinnerBinding) control).getBindingIntKey().intValue()) {
                            ((SpinnerBinding) control).setBindingKeyValue(intKeyValue);
                        }
                        continue;
                    }

                    // For string-key spinners a null field throws on equals, which goes to
                    // onControlError.
                    if (isStringKey) {
                        if (!dataValue.equals(((SpinnerBinding)control).getBindingString())) {
                            ((SpinnerBinding)control).setBindingValue((String)dataValue);
                        }
                    }

                    if  (isObjectKey) {
                        String dataObjectValue =  ((SpinnerBinding)control).getBindingString();
                        // Object-key spinners are compared by their text. A null field is always
                        // pushed to the control.
                        if (dataValue != null && dataObjectValue.equals(dataValue.toString())) {
                            continue;
                        }
                        ((SpinnerBinding)control).setBindingValue(dataValue);
                    }
                    continue;
                }

                if (control instanceof OpEditText) {
                    String dataValue = (String)readValue(key);
                    // A null field is always written to an edit text.
                    if (dataValue == null || !dataValue.equals(((OpEditText) control).getBindingValue())) {
                        ((OpEditText) control).setBindingValue(dataValue);
                    }
                    continue;
                }

                if (control instanceof OpSwitch) {
                    Boolean dataValue = (Boolean)readValue(key);
                    if (!dataValue.equals(((OpSwitch)control).getBindingValue())) {
                        ((OpSwitch)control).setBindingValue(dataValue);
                    }
                }
            } catch (Exception ex) {
                // Per-control failures are passed to onControlError, which does nothing, and the
                // loop moves on to the next control.
                onControlError(key, ex.getMessage());
            }
        }
    }

    public void bindCheckBox(final String key, final OpCheckBox control)
    {
        // The control is registered before the initial read, so it stays bound and keeps its
        // listener even if reading the field fails.
        controls.put(key, control);
        try {
            Boolean dataValue = (Boolean)readValue(key);
            control.setBindingValue(dataValue);
        } catch (Exception ex) {
            reportError(key, ex);
        }

        control.addListener(new AbstractCallbackAdapter() {

            @Override
            public void onAccept(Object sender) {
                setFromControl(control, key);
            }
        });
    }

    public void bindDatePicker(final String key, final OpDatePicker control)
    {
        controls.put(key, control);
        try {
            Date dataValue = (Date)readValue(key);
            control.setBindingValue(dataValue);

        } catch (Exception ex) {
            reportError(key, ex);
        }

        // Both accept and failure write the picker's current date back to the field.
        control.setValueListener(new AbstractCallbackAdapter() {
            @Override
            public void onAccept(Object sender) {
                setValue(key, control.getDateBindingValue(), control.getId());
            }

            @Override
            public void onFailure(Object result)
            {
                setValue(key, control.getDateBindingValue(), control.getId());
            }
        });
    }

    public void bindDecimal(final String key, final OpEditDecimal control)
    {
        bindDecimalWithFlag(key, control, false);
    }

    /**
     * With nextIfFailed false, a failed edit writes nothing; with true, it writes the value and
     * runs onValueChanged. An accepted edit always goes through onValueSet.
     */
    public void bindDecimalWithFlag(final String key, final OpEditDecimal control, final boolean nextIfFailed)
    {
        controls.put(key, control);
        try {
            BigDecimal dataValue = (BigDecimal)readValue(key);
            control.setBindingValue(dataValue);
        } catch (Exception ex) {
            reportError(key, ex);
        }

        control.setValueListener(new AbstractCallbackAdapter() {
            @Override
            public void onFailure(Object result)
            {
                if (nextIfFailed)
                {
                    BigDecimal value = control.getValue();
                    setValueWithUpdate(key, value, control.getId(), nextIfFailed);
                }
            }

            @Override
            public void onAccept(Object sender) {
                BigDecimal value = control.getValue();
                setValue(key, value, control.getId());
            }

        });
    }

    public void bindDecimalComma(final String key, final OpEditDecimalComma control)
    {
        bindDecimalCommaWithFlag(key, control, false);
    }

    public void bindDecimalCommaWithFlag(final String key, final OpEditDecimalComma control, final boolean nextIfFailed)
    {
        controls.put(key, control);
        try {
            BigDecimal dataValue = (BigDecimal)readValue(key);
            control.setBindingValue(dataValue);
        } catch (Exception ex) {
            reportError(key, ex);
        }

        control.setValueListener(new AbstractCallbackAdapter() {
            @Override
            public void onFailure(Object result)
            {
                if (nextIfFailed)
                {
                    BigDecimal value = control.getValue();
                    setValueWithUpdate(key, value, control.getId(), nextIfFailed);
                }
            }

            @Override
            public void onAccept(Object sender) {
                BigDecimal value = control.getValue();
                setValue(key, value, control.getId());
            }
        });
    }

    /**
     * Unlike the decimal bindings, text fields default to nextIfFailed true.
     */
    public void bindEditText(final String key, final OpEditText control) {
        bindEditTextWithFlag(key, control, true);
    }

    public void bindEditTextWithFlag(final String key, final OpEditText control, final boolean nextIfFailed) {
        controls.put(key, control);
        try {
            String dataValue = (String)readValue(key);
            control.setBindingValue(dataValue);
        } catch (Exception ex) {
            reportError(key, ex);
        }

        control.setValueListener(new AbstractCallbackAdapter() {
            @Override
            public void onFailure(Object result) {
                if (nextIfFailed)
                    setFromControlWithUpdate(control, key, true);
            }

            @Override
            public void onAccept(Object sender) {
                setFromControl(control, key);
            }
        });
    }


    public void bindSwitch(final String key, final OpSwitch control) {
        // The key is stored even when control is null; updateControls then skips that entry
        // because a null matches no control type.
        controls.put(key, control);

        if (control == null) {
            AppLog.logDebug("addBindingControl: control is NULL!");
            return;
        }

        try {
             Boolean dataValue = (Boolean)readValue(key);
            control.setBindingValue(dataValue);
        } catch (Exception ex) {
            reportError(key, ex);
        }

        control.addListener(new AbstractCallbackAdapter() {

            @Override
            public void onAccept(Object sender) {
                setFromControl(control, key);
            }
        });
    }

    public void bindSpinnerByType(final String key, final SpinnerBinding control) {
        bindSpinnerWithType(key,control, control.getSpinnerValueType());

    }

    /**
     * The value type has to be set before bindSpinner, since it reads that type to choose how to
     * push the value.
     */
    public void bindSpinnerWithType(final String key, final SpinnerBinding control, DialogInputType inputType) {
        control.setSpinnerValueType(inputType);
        controls.put(key, (View) control);

        if (!bindSpinner(key, control))
            return;

        control.setOnItemSelected(new AbstractCallbackAdapter() {

            @Override
            public void onAccept(Object sender) {
                // The selected item passed as sender becomes the new field value, and
                // setValueWithUpdate maps Integer keys onto enum constants.
                setValue(key, sender, control.getId());
            }
        });
    }

    public void addOtherBinder(DataBinder binder)
    {
        otherBinders.add(binder);
    }

    /**
     * Only the control map and linked binders are dropped; the data source and the listeners
     * already attached to controls stay as they are.
     */
    public void clearBindings()
    {
        controls.clear();
        otherBinders.clear();
    }
}

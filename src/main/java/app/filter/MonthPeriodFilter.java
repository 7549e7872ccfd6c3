package app.filter;

import app.support.KeyValuePair;

import app.dialog2.DialogInputType;

import android.view.View;

import com.talronor.erpxt.base.ui.controls.OpDatePicker;
import com.talronor.erpxt.base.ui.controls.OpSpinnerOnEditText;

import app.resources4.ResourceIds;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.HashMap;
import java.util.Map;

import dates.DateFormatter;

import app.binding.ResourceUtils;

/**
 * Component in charge of providing "month" filter behavior for screen filters.
 * It maps months to their corresponding key and related filtering range.
 * In addition to the current and the two previous months, it allows selecting a custom range (using datepickers).
 */
public class MonthPeriodFilter {
    /**
     * Filled by addCustomItem and keyed by the key that call returns.
     */
    private Map<Integer, String> customLabels;
    private OpSpinnerOnEditText<KeyValuePair> periodSpinner;
    private OpDatePicker fromPicker;
    private OpDatePicker toPicker;
    private View pickerContainer;

    /**
     * These keys stay null until populateItems runs. Comparing an int key with a null one throws
     * NullPointerException on unboxing, so populateItems must run before getFromDate, getToDate
     * and getPeriodKey.
     */
    private Integer currentMonthId;
    private Integer previousMonthId;
    private Integer twoMonthsAgoId;

    private ArrayList<KeyValuePair> items = new ArrayList<>();

    private Integer customRangeId;
    /**
     * Keys are issued by pre-increment, so the first key is 1 and every item, including ones from
     * addCustomItem, gets a distinct key.
     */
    private Integer lastId = 0;

    public MonthPeriodFilter(OpSpinnerOnEditText<KeyValuePair> periodSpinner, OpDatePicker fromPicker, OpDatePicker toPicker, View pickerContainer){
        this.periodSpinner = periodSpinner;
        this.fromPicker = fromPicker;
        this.toPicker = toPicker;
        this.pickerContainer = pickerContainer;

        customLabels = new HashMap<>();

        // The pickers start hidden and are shown only while the custom range item is selected.
        pickerContainer.setVisibility(View.GONE);
    }

    /**
     * Function in charge for evaluating the start or end date of the selected month or period
     * @param from true for the beginning of the period, false for its end
     * @return Date which should be considered as the boundary of the period selected
     */
    private Date resolveBoundary(boolean from){
        // A month item yields its first or last day and the custom item yields the matching picker
        // value. Any other key, such as one from addCustomItem, yields null. Only the day is set,
        // so the time of day is that of the call.
        int selectedKey = periodSpinner.getSelectedItem().keyAsInt();

        if (selectedKey == currentMonthId) {
            Calendar cal = Calendar.getInstance();

            if (from) {
                cal.set(Calendar.DAY_OF_MONTH, cal.getActualMinimum(Calendar.DAY_OF_MONTH));
            }
            else {
                cal.set(Calendar.DAY_OF_MONTH, cal.getActualMaximum(Calendar.DAY_OF_MONTH));
            }

            return cal.getTime();
        }
        else if (selectedKey == previousMonthId) {
            Calendar cal = Calendar.getInstance();
            // Calendar.add rolls the year back as needed, and getActualMaximum then reflects the
            // shifted month. Run in March, this gives February with 28 or 29 days.
            cal.add(Calendar.MONTH, -1);

            if (from) {
                cal.set(Calendar.DAY_OF_MONTH, cal.getActualMinimum(Calendar.DAY_OF_MONTH));
            }
            else{
                cal.set(Calendar.DAY_OF_MONTH, cal.getActualMaximum(Calendar.DAY_OF_MONTH));
            }

            return cal.getTime();
        }
        else if (selectedKey == twoMonthsAgoId) {
            Calendar cal = Calendar.getInstance();
            cal.add(Calendar.MONTH, -2);

            if (from) {
                cal.set(Calendar.DAY_OF_MONTH, cal.getActualMinimum(Calendar.DAY_OF_MONTH));
            }
            else{
                cal.set(Calendar.DAY_OF_MONTH, cal.getActualMaximum(Calendar.DAY_OF_MONTH));
            }

            return cal.getTime();
        }
        else if (selectedKey == customRangeId) {
            if (from) {
                return fromPicker.getValue();
            } else {
                return toPicker.getValue();
            }
        }else {
            return null;
        }
    }

    /**
     * monthNr uses Calendar.MONTH numbering, 0 for January to 11 for December. Any other value
     * yields an empty label.
     */
    public static String getPeriodLabel(int monthNr) {
        switch (monthNr) {
            case 0:
                return ResourceUtils.getResourceString(ResourceIds.month_january);
            case 1:
                return ResourceUtils.getResourceString(ResourceIds.month_february);
            case 2:
                return ResourceUtils.getResourceString(ResourceIds.month_march);
            case 3:
                return ResourceUtils.getResourceString(ResourceIds.month_april);
            case 4:
                return ResourceUtils.getResourceString(ResourceIds.month_may);
            case 5:
                return ResourceUtils.getResourceString(ResourceIds.month_june);
            case 6:
                return ResourceUtils.getResourceString(ResourceIds.month_july);
            case 7:
                return ResourceUtils.getResourceString(ResourceIds.month_august);
            case 8:
                return ResourceUtils.getResourceString(ResourceIds.month_september);
            case 9:
                return ResourceUtils.getResourceString(ResourceIds.month_october);
            case 10:
                return ResourceUtils.getResourceString(ResourceIds.month_november);
            case 11:
                return ResourceUtils.getResourceString(ResourceIds.month_december);
            default:
                return "";
        }

    }

    /**
     * Event handler for period spinner item selection
     * @param selectedItem KeyValuePair selected
     * @param i position of the selected item
     */
    private void onItemSelected(KeyValuePair selectedItem, int i){
        updatePickerVisibility(selectedItem);
    }

    /**
     * Updates visibility of date pickers for dynamic filtering
     */
    private void updatePickerVisibility(KeyValuePair selectedItem){
        // Keys of items added by addCustomItem also hide the pickers.
        if(selectedItem.keyAsInt() == customRangeId){
            pickerContainer.setVisibility(View.VISIBLE);
        }
        else{
            pickerContainer.setVisibility(View.GONE);
        }
    }

    /**
     * populates the Period Spinner with the months locale names.
     * Sets fields for future use.
     */
    public void populateItems(){
        //populate KeyValuePair list
        Calendar calendar = Calendar.getInstance();
        // Items are appended as current month, previous month, two months ago, then custom, taking
        // keys 1 to 4 on a first call. Calling again appends four more items with new keys and
        // points the id fields at them.
        int currentMonthNr = calendar.get(Calendar.MONTH);
        items.add(new KeyValuePair(++lastId, getPeriodLabel(currentMonthNr)));
        currentMonthId = lastId;

        // Run in January, this yields December of the previous year, which is label index 11.
        calendar.add(Calendar.MONTH, -1);
        Date lastMonth = calendar.getTime();
        calendar.setTime(lastMonth);
        int previousMonthNr = calendar.get(Calendar.MONTH);
        items.add(new KeyValuePair(++lastId, getPeriodLabel(previousMonthNr)));
        previousMonthId = lastId;

        calendar.add(Calendar.MONTH, -1);
        int twoMonthsAgoNr = calendar.get(Calendar.MONTH);
        items.add(new KeyValuePair(++lastId, getPeriodLabel(twoMonthsAgoNr)));
        twoMonthsAgoId = lastId;

        items.add(new KeyValuePair(++lastId, ResourceUtils.getResourceString(ResourceIds.period_custom)));
        //store custom period id for future use
        customRangeId = lastId;

        //binding interface for setting items on spinner
        periodSpinner.setItems(items, DialogInputType.IntegerKey);

        //setup the item selection listener
        periodSpinner.setOnItemSelectedListener(this::onItemSelected);
    }

    /**
     * Adds a new item to the list
     * @param label text value for item
     * @param customRange text value for custom range
     * @return key for new item
     */
    public Integer addCustomItem(String label, String customRange){
        // The key continues after the built-in ones, so it never collides with them.
        // resolveBoundary returns null for it and getPeriodKey returns an empty string.
        items.add(new KeyValuePair(++lastId, label));
        customLabels.put(lastId, customRange);

        return lastId;
    }

    public Date getFromDate(){
        return resolveBoundary(true);
    }

    public Date getToDate(){
        return resolveBoundary(false);
    }

    /**
     * Returns a period code if the current month or one of the two previous months is selected.
     * Empty string otherwise.
     * @return period code of the selected month
     */
    public String getPeriodKey(){
        // The suffix is the number of months back from the current month.
        int selectedPeriod = periodSpinner.getSelectedItem().keyAsInt();
        if(selectedPeriod == currentMonthId)
            return "Month0";
        if(selectedPeriod == previousMonthId)
            return "Month1";
        if(selectedPeriod == twoMonthsAgoId)
            return "Month2";
        return "";
    }

    /**
     * Function in charge of restoring the selected date range when possible.
     * Otherwise, display it as a custom range selection.
     * @param from start of the range
     * @param to end of the range
     */
    public void restoreRange(Date from, Date to){
        //If range is valid and matches an item already on the list, select that item
        if(from != null && to != null){
            // A range maps back to a month item only if from is that month's first day and to is
            // its last day. For example, 1 to 30 April matches, while 1 to 29 April, or a range
            // spanning two months, falls through to the custom item.
            boolean fullMonth = true;
            DateFormatter formatter = new DateFormatter();
            if (formatter.isSameMonth(from, to)) {
                Calendar calFrom = Calendar.getInstance();
                calFrom.setTime(from);

                Calendar calTo = Calendar.getInstance();
                calTo.setTime(to);

                if (calFrom.getActualMinimum(Calendar.DAY_OF_MONTH) != calFrom.get(Calendar.DAY_OF_MONTH)) {
                    fullMonth = false;
                }

                if (calTo.getActualMaximum(Calendar.DAY_OF_MONTH) != calTo.get(Calendar.DAY_OF_MONTH)) {
                    fullMonth = false;
                }

                if (fullMonth) {
                    // Only the current month and the two previous ones are tried. A full month
                    // further back is restored as a custom range.
                    Calendar currentMonth = Calendar.getInstance();

                    if (formatter.isSameMonth(currentMonth.getTime(), from)) {
                        periodSpinner.setBindingKeyValue(currentMonthId);
                        return;
                    }

                    currentMonth.add(Calendar.MONTH, -1);
                    currentMonth.setTime(currentMonth.getTime());

                    if (formatter.isSameMonth(currentMonth.getTime(), from)) {
                        periodSpinner.setBindingKeyValue(previousMonthId);
                        return;
                    }

                    currentMonth.add(Calendar.MONTH, -1);
                    currentMonth.setTime(currentMonth.getTime());

                    if (formatter.isSameMonth(currentMonth.getTime(), from)) {
                        periodSpinner.setBindingKeyValue(twoMonthsAgoId);
                        return;
                    }
                }
            }
        }

        //If range is set and it does not match any item in the list, select the custom range
        //Code will be executed if no individual month is selected.
        if(from != null || to != null)
            periodSpinner.setBindingKeyValue(customRangeId);

        // This is reached only when no month item matched. With both dates null, the selection is
        // left as it was and both pickers receive null.
        fromPicker.setBindingValue(from);
        toPicker.setBindingValue(to);
    }
}

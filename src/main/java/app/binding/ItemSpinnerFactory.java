/*
 * Builds spinner items from DisplayOption arrays and wraps them in a KeyAndValueSpinnerAdapter.
 * Each item pairs an option's int value with its display-name string from resources.
 */
package app.binding;

import android.app.Activity;
import android.content.Context;

import java.util.ArrayList;

import app.adapters.KeyAndValueSpinnerAdapter;
import display.DisplayOption;
import app.support.KeyValuePair;

public class ItemSpinnerFactory
{
    public static KeyAndValueSpinnerAdapter createAdapter(DisplayOption[] options, Context context) {
        return new KeyAndValueSpinnerAdapter(context, createItems(options, context));
    }

    public static String getDisplayName(DisplayOption option, Activity activity) {
        return ItemSpinnerFactory.getResourceString(activity, option.getDisplayNameResource());
    }

    /**
     * Keeps the array's order and makes one pair per option, so an empty array gives an empty
     * list. A null array throws.
     */
    public static ArrayList<KeyValuePair> createItems(DisplayOption[] options, Context context) {
        ArrayList<KeyValuePair> list = new ArrayList<>();
        for ( int i = 0; i < options.length; i++) {
            list.add(new KeyValuePair(options[i].getIntValue(), ItemSpinnerFactory.getResourceString(context, options[i].getDisplayNameResource())));
        }
        return list;
    }

    /**
     * All name lookups go through ResourceUtils.getStringOrEmpty.
     */
    private static String getResourceString(Context context, Integer nameRes) {
        return ResourceUtils.getStringOrEmpty(context, nameRes);
    }
}

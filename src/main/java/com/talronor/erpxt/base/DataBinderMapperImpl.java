/*
 * Data binding mapper that knows one layout, progress_button. A layout id is first mapped to a
 * local constant through INTERNAL_LAYOUT_ID_LOOKUP, and the view's tag must then equal
 * "layout/progress_button_0" before a ProgressButtonBinding2 is built. getLayoutId performs the
 * reverse lookup from tag to layout id. collectDependencies names the base adapters mapper so that
 * the framework also consults it.
 */
package com.talronor.erpxt.base;

import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.DataBinderMapper;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import app.resources4.ColorIds;
import app.ui.binding2.ProgressButtonBinding2;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 * Maps the layouts of the com.talronor.erpxt.base module to their binding classes. Only the
 * layouts whose binding is bound through DataBindingUtil are listed: progress_button
 * (ProgressButtonBinding.bind).
 */
public class DataBinderMapperImpl extends DataBinderMapper {

    /**
     * Local ids start at 1 because SparseIntArray.get returns 0 for a missing key, so 0 means the
     * layout is not one of this module's.
     */
    private static final int LAYOUT_PROGRESSBUTTON = 1;

    private static final SparseIntArray INTERNAL_LAYOUT_ID_LOOKUP = new SparseIntArray(1);

    static {
        INTERNAL_LAYOUT_ID_LOOKUP.put(ColorIds.progress_button, LAYOUT_PROGRESSBUTTON);
    }

    @Override
    public ViewDataBinding getDataBinder(DataBindingComponent component, View view, int layoutId) {
        // An unknown layout id yields 0, skips the branch and returns null.
        int localizedLayoutId = INTERNAL_LAYOUT_ID_LOOKUP.get(layoutId);
        if (localizedLayoutId > 0) {
            final Object tag = view.getTag();
            if (tag == null) {
                throw new RuntimeException("view must have a tag");
            }
            switch (localizedLayoutId) {
                case LAYOUT_PROGRESSBUTTON: {
                    // Any other tag throws an exception instead of building a binding for a view
                    // that does not match.
                    if ("layout/progress_button_0".equals(tag)) {
                        return new ProgressButtonBinding2(component, view);
                    }
                    throw new IllegalArgumentException("The tag for progress_button is invalid. Received: " + tag);
                }
            }
        }
        // Null signals that this mapper has no binding for the layout.
        return null;
    }

    @Override
    public ViewDataBinding getDataBinder(DataBindingComponent component, View[] views, int layoutId) {
        // This form never builds a binding. For a known layout it only checks that the first view
        // carries a tag, and otherwise it returns null.
        if (views == null || views.length == 0) {
            return null;
        }
        int localizedLayoutId = INTERNAL_LAYOUT_ID_LOOKUP.get(layoutId);
        if (localizedLayoutId > 0) {
            final Object tag = views[0].getTag();
            if (tag == null) {
                throw new RuntimeException("view must have a tag");
            }
        }
        return null;
    }

    @Override
    public int getLayoutId(String tag) {
        if (tag == null) {
            return 0;
        }
        // A tag that is not in the map gives 0, the value for an unknown layout.
        Integer tmpVal = InnerLayoutIdLookup.sKeys.get(tag);
        return tmpVal == null ? 0 : tmpVal;
    }

    @Override
    public String convertBrIdToString(int localId) {
        // Only binding resource id 0 has a name here, "_all"; every other id gives null.
        return localId == 0 ? "_all" : null;
    }

    @Override
    public List<DataBinderMapper> collectDependencies() {
        ArrayList<DataBinderMapper> result = new ArrayList<DataBinderMapper>(1);
        result.add(new androidx.databinding.library.baseAdapters.DataBinderMapperImpl());
        return result;
    }

    /**
     * Kept in a nested class so the tag map is filled only when getLayoutId first reads sKeys.
     */
    private static class InnerLayoutIdLookup {
        static final HashMap<String, Integer> sKeys = new HashMap<String, Integer>(1);

        static {
            sKeys.put("layout/progress_button_0", ColorIds.progress_button);
        }
    }
}

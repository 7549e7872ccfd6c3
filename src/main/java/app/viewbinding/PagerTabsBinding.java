/*
 * Binds a tabbed pager layout: a content RelativeLayout with a ViewPager2, a TabLayout, a title
 * TextView and a progress view, under a RelativeLayout root. inflate inflates LayoutRes.pagerTabs
 * and delegates to bind. bind resolves the five children in order and returns a binding only when
 * none is missing. Otherwise it throws with the name of the first missing id.
 */
package app.viewbinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import androidx.viewpager2.widget.ViewPager2;

import com.talronor.erpxt.documentscannerlib.ui.controls.ProgressView;
import com.google.android.material.tabs.TabLayout;

import resources.IdRes;
import resources.LayoutRes;

public final class PagerTabsBinding implements ViewBinding {
    private final RelativeLayout root;

    /**
     * A RelativeLayout like the root, but a separate child found under IdRes.content.
     */
    public final RelativeLayout content;

    public final ViewPager2 pager;

    public final TabLayout tabs;

    public final TextView title;

    public final ProgressView progress;

    private PagerTabsBinding(RelativeLayout root, RelativeLayout content, ViewPager2 pager, TabLayout tabs,
                             TextView title, ProgressView progress) {
        this.root = root;
        this.content = content;
        this.pager = pager;
        this.tabs = tabs;
        this.title = title;
        this.progress = progress;
    }

    @Override
    public RelativeLayout getRoot() {
        return root;
    }

    /**
     * Null parent, no attaching; the caller decides where the returned root goes.
     */
    public static PagerTabsBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    /**
     * The inflater is told not to attach, and addView runs only for a true attachToParent, which
     * then needs a non-null parent.
     */
    public static PagerTabsBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        View view = inflater.inflate(LayoutRes.pagerTabs, parent, false);
        if (attachToParent) {
            parent.addView(view);
        }
        return bind(view);
    }

    /**
     * id is overwritten before each search, so after a failed check it names that child. For
     * example, a missing title skips the progress lookup and reports IdRes.title.
     */
    public static PagerTabsBinding bind(View view) {
        int id;
        id = IdRes.content;
        RelativeLayout content = ViewBindings.findChildViewById(view, id);
        if (content != null) {
            id = IdRes.pager;
            ViewPager2 pager = ViewBindings.findChildViewById(view, id);
            if (pager != null) {
                id = IdRes.tabs;
                TabLayout tabs = ViewBindings.findChildViewById(view, id);
                if (tabs != null) {
                    id = IdRes.title;
                    TextView title = ViewBindings.findChildViewById(view, id);
                    if (title != null) {
                        id = IdRes.progress;
                        ProgressView progress = ViewBindings.findChildViewById(view, id);
                        if (progress != null) {
                            // The passed view is the root and is cast to RelativeLayout, not
                            // looked up.
                            return new PagerTabsBinding((RelativeLayout)view, content, pager, tabs, title, progress);
                        }
                    }
                }
            }
        }
        String name = view.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(name));
    }
}

/*
 * Rebuilds a panel of filter chips, one inflated item per key and value pair, wrapping them into
 * new horizontal rows whenever the space on the current row runs out. Clicks flow back to the
 * ListNavigation parent: tapping an item's text opens the filter dialog, its close icon removes
 * the filter whose key is stored in the icon's tag, and the clear-all icon removes with an empty
 * tag. The parent must be a FragmentWithToolbarBase attached to an OpBaseActivity, because
 * parentActivity casts it and calls requireActivity for the inflater and display metrics.
 */
package app.list.filter

import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.RelativeLayout
import android.widget.TextView
import app.resources4.StringIds
import app.support2.logDebug
import app.ui.hideGone
import com.talronor.erpxt.base.ui.base.activities.OpBaseActivity
import com.talronor.erpxt.base.ui.fragment.FragmentWithToolbarBase
import kotlin.math.roundToInt

class FilterPanel(private val parent: ListNavigation) {

    private val parentActivity: OpBaseActivity
        get() = (parent as FragmentWithToolbarBase).requireActivity() as OpBaseActivity

    private fun onFilterClick() {
        logDebug("ListFilterPanel::onFilterClick")
        parent.openFilterDialog()
    }

    private fun onCloseIconClick(tag: String) {
        logDebug("ListFilterPanel::onFilterPanelCloseIconClick")
        parent.removeFilter(tag)
    }

    /**
     * The empty tag passed to removeFilter is how clearing all filters is signalled to the parent.
     */
    private fun onClearAllClick(view: View) = onCloseIconClick("")

    private fun onFilterItemTextClick(view: View) = onFilterClick()

    /**
     * The tag was set to the filter key in populateFilterPanel, so this removes exactly that
     * filter.
     */
    private fun onFilterItemCloseClick(view: View) = onCloseIconClick(view.tag.toString())

    fun populateFilterPanel(
        filterMain: RelativeLayout,
        filterPanellayout: ViewGroup,
        filterPanelClose: ImageView?,
        filterPanelItemViewId: Int,
        filterItems: LinkedHashMap<String, String>,
        showCloseIconForFilter: (String, String) -> Boolean
    ) {
        logDebug("ListFilterPanel::populateFilterPanel")
        filterPanelClose?.setOnClickListener(this::onClearAllClick)
        filterMain.visibility = if (filterItems.size == 0) View.GONE else View.VISIBLE
        // Clearing first makes repeated calls rebuild the panel rather than append duplicate
        // chips.
        filterPanellayout.removeAllViews()
        val inflater = parentActivity.layoutInflater
        val displayMetrics = parentActivity.displayMetrics
        val scale = displayMetrics.density
        // 34 dp is reserved from the screen width for each row; with density 2 and a screen 1080
        // px wide, maxWidth is 1080 - 68 = 1012 px.
        val maxWidth = displayMetrics.widthPixels - (34 * scale).roundToInt()
        // Starting at 0 forces the first item onto a new row.
        var lineWidthLeft = 0
        val itemMargin = (8 * scale).roundToInt()
        var currentLine: LinearLayout? = null
        for ((key, value) in filterItems) {
            // Inflated without a parent, so the item's layout params come from childParams when it
            // is added to a row.
            val view = inflater.inflate(filterPanelItemViewId, null)
            val childParams = LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT)
            childParams.setMargins(itemMargin, itemMargin, 0, 0)
            val innerHolder = view.findViewById<LinearLayout>(StringIds.filterPanelItemLayout)!!
            val filterNameTextView = view.findViewById<TextView>(StringIds.filterPanelItemText)!!
            val closeIcon = view.findViewById<ImageView>(StringIds.filterPanelItemClose)
            filterNameTextView.text = value
            closeIcon?.tag = key
            // The icon is hidden per item when the callback refuses it; its tag is still set.
            if (!showCloseIconForFilter.invoke(key, value)) {
                closeIcon?.hideGone()
            }
            // Measuring with UNSPECIFIED asks for the natural size, which gives a width before the
            // view is attached.
            innerHolder.measure(View.MeasureSpec.UNSPECIFIED, View.MeasureSpec.UNSPECIFIED)
            val measuredWidth = innerHolder.measuredWidth
            val itemWidth = measuredWidth + itemMargin
            // The row is full when the remaining width drops to 0 or below. With maxWidth 1012 and
            // items of 300 px plus 16 px margin: the first item opens a row leaving 696, the
            // second leaves 380, the third leaves 64, and the fourth gives -252, so it opens a new
            // row leaving 696 again.
            lineWidthLeft -= itemWidth
            if (lineWidthLeft <= 0) {
                currentLine = LinearLayout(parentActivity)
                currentLine.layoutParams = LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT)
                currentLine.orientation = LinearLayout.HORIZONTAL
                filterPanellayout.addView(currentLine)
                lineWidthLeft = maxWidth - itemWidth
            }
            currentLine?.addView(view, childParams)
            filterNameTextView.setOnClickListener(this::onFilterItemTextClick)
            closeIcon?.setOnClickListener(this::onFilterItemCloseClick)
        }
    }
}

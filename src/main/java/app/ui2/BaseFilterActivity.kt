package app.ui2

import android.content.Intent
import android.widget.ScrollView
import com.talronor.erpxt.base.ui.base.activities.OpBaseActivity
import resources4.R
import java.io.Serializable

/**
 * A filter screen started for a result. It gets the filter data in the "Filter" extra, and back
 * returns the edited data under the same extra with RESULT_OK, as the list filter dialogs save
 * theirs on back.
 */
abstract class BaseFilterActivity : OpBaseActivity() {

    /** The filter data as the screen's controls now set it. */
    abstract fun collectFilterData(): Serializable

    /** The filter data the caller passed; a screen started without it fails here. */
    fun requireSerializable(): Serializable = intent.getSerializableExtra("Filter")!!

    /** Lets the form scroll in the content scroll view under the toolbar. */
    fun activate2ndScroll() {
        findViewById<ScrollView>(R.id.contentContainer)?.isNestedScrollingEnabled = true
    }

    @Deprecated("Deprecated in Java")
    override fun onBackPressed() {
        setResult(RESULT_OK, Intent().putExtra("Filter", collectFilterData()))
        finish()
    }
}

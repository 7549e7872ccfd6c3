/*
 * Switches between the progress view and the list as the ProgressManager callbacks fire. Loading
 * also hides the empty-state view, but hiding progress leaves it hidden. Clearing the list's
 * animation first stops a running animation from acting on the visibility change.
 */
package app.ui2

import android.view.View
import androidx.recyclerview.widget.RecyclerView
import app.ui.hideGone
import app.ui.show
import com.talronor.erpxt.base.ui.base.activities.ProgressManager
import com.talronor.erpxt.base.ui.lists.EmptyStateView

class LoadingStateController(
    private val progressView: View,
    private val recyclerView: RecyclerView,
    private val emptyStateView: EmptyStateView
) : ProgressManager() {

    override fun hideProgressDialog() {
        recyclerView.animation = null
        recyclerView.show()
        progressView.hideGone()
    }

    override fun showProgressDialog() {
        recyclerView.animation = null
        recyclerView.hideGone()
        emptyStateView.hideGone()
        progressView.show()
    }
}

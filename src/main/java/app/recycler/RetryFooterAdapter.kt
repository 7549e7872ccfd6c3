/*
 * Footer for a paged list that follows the list's load state. It shows a progress bar while a page
 * loads, and a retry button with the error text when a load fails. Pressing the button calls retry
 * on the paged adapter passed in.
 */
package app.recycler

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.paging.LoadState
import androidx.paging.LoadStateAdapter
import androidx.recyclerview.widget.RecyclerView
import app.resources4.ColorIds
import app.ui.binding2.ProgressButtonBinding

class RetryFooterAdapter(private val adapter: MultiTypePagingAdapter<*, *>) : LoadStateAdapter<RetryFooterAdapter.RetryViewHolder>() {

	class RetryViewHolder(private val binding: ProgressButtonBinding, private val retryCallback: () -> Unit) : RecyclerView.ViewHolder(binding.root) {
		init {
			binding.actionButton.setOnClickListener { retryCallback() }
		}

		fun bindLoadState(loadState: LoadState) {
			with(binding) {
				// For example, Loading shows the root and progress bar with no title. An Error
				// with message "timeout" shows the root, the button and "timeout". NotLoading
				// hides the whole footer.
				root.visibility = if (loadState is LoadState.Loading || loadState is LoadState.Error) View.VISIBLE else View.GONE
				progressBar.visibility = if (loadState is LoadState.Loading) View.VISIBLE else View.GONE
				actionButton.visibility = if (loadState is LoadState.Error) View.VISIBLE else View.GONE
				with(titleText) {
					val message = (loadState as? LoadState.Error)?.error?.message
					text = message
					visibility = if (!message.isNullOrBlank()) View.VISIBLE else View.GONE
				}
			}
		}
	}

	override fun onBindViewHolder(holder: RetryViewHolder, loadState: LoadState) {
		holder.bindLoadState(loadState)
	}

	override fun onCreateViewHolder(parent: ViewGroup, loadState: LoadState): RetryViewHolder {
		return RetryViewHolder(
			ProgressButtonBinding.bind(
				LayoutInflater.from(parent.context).inflate(ColorIds.retryFooter, parent, false)
			),
			adapter::retry
		)
	}
}

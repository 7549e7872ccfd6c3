/*
 * Wraps OptionAdapter in a Material alert dialog whose view is a ListContainerBinding with a
 * footer title and close button. Tapping a row or pressing OK reports an index to onItemClicked
 * and then closes the dialog. The close button and Cancel only dismiss, without reporting
 * anything.
 */
package optionpicker

import android.app.Dialog
import android.os.Bundle
import android.view.LayoutInflater
import androidx.appcompat.app.AlertDialog
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.dialog.KeyboardAwareDialogFragment
import app.resources4.R
import app.ui.binding2.ListContainerBinding
import com.google.android.material.dialog.MaterialAlertDialogBuilder

/**
 * The defaults give the no-argument constructor that the system uses when it recreates the dialog;
 * such a copy has lost its arguments and closes at once.
 */
class OptionDialogFragment<T>(
	private val options: List<T> = emptyList(),
	private val title: String? = null,
	private val selectedIndex: Int? = null,
	private var onItemClicked: ((Int) -> Unit)? = null
) : KeyboardAwareDialogFragment()
{
	private lateinit var binding: ListContainerBinding
	
	override fun onCreate(savedInstanceState: Bundle?)
	{
		super.onCreate(savedInstanceState)
		if (onItemClicked == null) dismiss()
	}
	
	override fun onCreateDialog(savedInstanceState: Bundle?): Dialog
	{
		binding = ListContainerBinding.inflate(LayoutInflater.from(context))
		
		setupRecyclerView(binding.recyclerView)
		
		// Colons are stripped, so a title of "Unit:" shows as "Unit".
		title?.let { binding.footerInclude.labelText.text = it.replace(":", "") }
		
		binding.footerInclude.closeButton.setOnClickListener { onCancelClicked() }
		
		val builder = MaterialAlertDialogBuilder(requireActivity()).apply()
		{
			setView(binding.root)
			setPositiveButton(R.string.ok_button) { _, _ -> onPositiveClicked() }
			setNegativeButton(R.string.cancel_button) { _, _ -> onNegativeClicked() }
		}
		val dialog: AlertDialog = builder.create()
		setupDialog(dialog)
		
		setupRecyclerView(binding.recyclerView)
		return dialog
	}
	
	private fun setupRecyclerView(recyclerView: RecyclerView)
	{
		// A row tap reports its position and then dismisses, so the dialog closes on the first
		// pick.
		recyclerView.adapter = OptionAdapter(options, selectedIndex) { onItemClicked?.invoke(it); dismiss() }
		recyclerView.layoutManager = LinearLayoutManager(context)
	}
	
	private fun onCancelClicked()
	{
		dismiss()
	}
	
	private fun onPositiveClicked()
	{
		// With no selection, meaning null or -1, OK reports index 0. So a selectedIndex of 3
		// reports 3, but null reports the first option.
		onItemClicked?.invoke(if (selectedIndex != null && selectedIndex != -1) selectedIndex else 0)
		dismiss()
	}
	
	private fun onNegativeClicked()
	{
		dismiss()
	}
	
	companion object
}

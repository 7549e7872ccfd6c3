/*
 * Full-screen, searchable form of the picker built on TextInputDialog. It inflates a
 * SearchListBinding, titles the toolbar and lists the options through OptionAdapter. A tap returns
 * the chosen option itself, not its index, through finishWith to the ResultCallback. The back
 * arrow calls confirmEmpty instead of returning a choice.
 */
package optionpicker

import android.content.Context
import android.widget.ImageView
import androidx.appcompat.widget.Toolbar
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.dialog3.TextInputDialog
import app.resources4.R
import app.support.ResultCallback
import app.ui.binding2.SearchListBinding
import app.ui.hideGone
import com.talronor.erpxt.base.ui.controls.OpEditText

class SearchableOptionScreen<T>(
	context: Context,
	private val options: List<T>,
	private val title: String?,
	private val selectedIndex: Int?,
	private val listener: ResultCallback<T>
) : TextInputDialog<T>(context, listener)
{
	private var viewBinding: SearchListBinding? = null
	private lateinit var recyclerView: RecyclerView
	private lateinit var adapter: OptionAdapter<T>
	
	override fun setUpListeners()
	{
		// If the content view has no toolbar, this returns early and the title and back navigation
		// are not wired.
		val toolbar = findViewById<Toolbar>(R.id.toolbar) ?: return
		toolbar.setTitleTextColor(resolveColor(android.R.color.white))
		toolbar.title = title
		toolbar.setNavigationOnClickListener { onNavigationClick() }
	}
	
	private fun onNavigationClick()
	{
		confirmEmpty()
	}
	
	/**
	 * Must run before loadData, which reads the recyclerView assigned here; it also hides the icon
	 * that findToggleView later returns.
	 */
	override fun readArguments()
	{
		viewBinding = SearchListBinding.inflate(layoutInflater)
		recyclerView = viewBinding!!.entriesRecycler
		
		viewBinding!!.leftIcon.hideGone()
		viewBinding!!.toolbar.setNavigationIcon(R.drawable.ic_arrow_back_black_24dp)
		viewBinding!!.entriesRecycler.setPadding(0,0,0,0)
		setContentView(viewBinding!!.root)
	}
	
	override fun loadData()
	{
		adapter = OptionAdapter(options, selectedIndex) { selectOption(options[it]) }
		with(recyclerView)
		{
			layoutManager = LinearLayoutManager(this@SearchableOptionScreen.context)
			adapter = this@SearchableOptionScreen.adapter
		}
	}
	
	private fun selectOption(option: T)
	{
		finishWith(option)
	}
	
	/**
	 * Submitted search text is ignored, so the list stays unfiltered.
	 */
	override fun onTextSubmitted(filterValue: String) = Unit
	
	override fun findToggleView(): ImageView = viewBinding!!.leftIcon
	
	override fun findInputField(): OpEditText = viewBinding!!.searchInput
}

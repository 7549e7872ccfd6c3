/*
 * Shows options in a RecyclerView, one row per option labelled with its toString(), and marks the
 * row at selectedIndex with a coloured background and a check icon. A row click passes its adapter
 * position to onItemClicked. The context and resources fields are set in onCreateViewHolder, and
 * bindItem reads resources, so a row must be created before any row is bound.
 */
package optionpicker

import android.content.Context
import android.content.res.Resources
import android.graphics.Typeface
import android.graphics.drawable.ColorDrawable
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.annotation.DrawableRes
import androidx.recyclerview.widget.RecyclerView
import app.resources4.R
import app.ui.hideGone
import app.ui.show

class OptionAdapter<T>(private var options: List<T>, private var selectedIndex: Int?, private var onItemClicked: (Int) -> Unit) : RecyclerView.Adapter<OptionAdapter<T>.OptionViewHolder>()
{
	/**
	 * When set, each bound row shows this drawable in its leading icon.
	 */
	@get:DrawableRes
	var iconRes: Int? = null
	
	var boldLabels = false
	
	override fun getItemCount(): Int = options.size
	
	override fun onBindViewHolder(holder: OptionViewHolder, position: Int)
	{
		holder.bindItem(options[position].toString())
	}
	
	override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): OptionViewHolder
	{
		val itemView = LayoutInflater.from(parent.context).inflate(R.layout.item_option, parent, false)
		context = parent.context
		resources = context.resources
		
		return OptionViewHolder(itemView, onItemClicked)
	}
	
	inner class OptionViewHolder(itemView: View, onItemClicked: (Int) -> Unit) : RecyclerView.ViewHolder(itemView)
	{
		init
		{
			// The position is read at click time, so it follows moves made since binding; it is
			// NO_POSITION (-1) once the row is removed.
			itemView.setOnClickListener { onItemClicked(absoluteAdapterPosition) }
		}
		
		private val label: TextView = itemView.findViewById<TextView>(R.id.label)!!
		private val checkIcon: ImageView = itemView.findViewById<ImageView>(R.id.check_icon)!!
		private val leadingIcon: ImageView = itemView.findViewById<ImageView>(R.id.icon)!!
		private val defaultBackground = itemView.background
		
		fun bindItem(item: CharSequence)
		{
			label.text = item
			if (boldLabels)
			{
				label.setTypeface(label.typeface, Typeface.BOLD)
			}
			iconRes?.let()
			{
				leadingIcon.setImageResource(it)
				leadingIcon.show()
			}
			
			
			// Compares the position with selectedIndex by equality: with selectedIndex 2, only the
			// third row is highlighted, and a null selectedIndex matches no row. Both branches set
			// the background and the check icon because rows are recycled.
			when (absoluteAdapterPosition)
			{
				selectedIndex ->
				{
					itemView.background = ColorDrawable(resources.getColor(R.color.selectedBackground))
					checkIcon.show()
				}
				else          ->
				{
					itemView.background = defaultBackground
					checkIcon.hideGone()
				}
			}
		}
	}
	
	lateinit var context: Context
	lateinit var resources: Resources
}

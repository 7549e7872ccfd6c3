/*
 * Base for list adapters: createViewHolder hands creation to the subclass's buildViewHolder,
 * bindViewHolder fills the holder, and getItemViewType reports a single view type unless
 * overridden.
 */
package ui.recycler

import android.view.LayoutInflater
import android.view.ViewGroup

import androidx.recyclerview.widget.RecyclerView

abstract class BaseListAdapter<H : RecyclerView.ViewHolder> {

    /**
     * Takes the inflater from the parent's context, so subclasses need no other context to inflate
     * item layouts.
     */
    protected fun getLayoutInflater(viewGroup: ViewGroup): LayoutInflater {
        return LayoutInflater.from(viewGroup.context)
    }

    abstract fun getItemCount(): Int

    open fun getItemViewType(): Int {
        return 0
    }

    abstract fun buildViewHolder(viewGroup: ViewGroup): H

    /**
     * Not open, so subclasses change creation by overriding buildViewHolder.
     */
    fun createViewHolder(viewGroup: ViewGroup) : H {
        return buildViewHolder(viewGroup)
    }

    abstract fun bindViewHolder(viewHolder: H)

    companion object
}

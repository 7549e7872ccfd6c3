/*
 * Binds a list of MessageItem entries into a RecyclerView, using each item's authorRole as its
 * view type to pick one of six layouts. onCreateViewHolder inflates the layout, stores the
 * parent's context and resources, sets a side margin through applyItemLayout, and wires click
 * listeners. onBindViewHolder fills the text, may run an entrance animation, and sets or clears
 * the office logotype. The context and resources fields are only assigned in onCreateViewHolder,
 * so binding relies on at least one holder having been created first.
 */
package app.attachment2

import app.message.MessageItem
import app.resources4.ColorIds
import app.resources4.StringIds
import app.ui.hideGone
import app.ui.image.LogotypeHelper
import app.ui.setDefaultSafeClickListener
import app.ui.show
import kotlin.math.roundToInt

class MessageAdapter(
    private val messages: kotlin.collections.List<MessageItem>,
    private val officeLogotype: android.graphics.Bitmap?
) : androidx.recyclerview.widget.RecyclerView.Adapter<MessageAdapter.MessageViewHolder>() {

    private lateinit var resources: android.content.res.Resources
    private lateinit var context: android.content.Context
    /**
     * Shared by all holders and never reduced, so items laid out early may get a smaller margin
     * than later ones.
     */
    private var indentWidth: kotlin.Int = 0
    /**
     * Starts at -1 so that position 0 qualifies for the first animation.
     */
    private var lastAnimatedPosition: Int = -1
    private var animationEnabled: Boolean = false

    class MessageViewHolder(itemView: android.view.View) : androidx.recyclerview.widget.RecyclerView.ViewHolder(itemView) {
        /**
         * Every layout must contain the content view, or the !! throws; the other views are
         * nullable because only some layouts have them.
         */
        val contentView: android.widget.TextView = itemView.findViewById(StringIds.message_content)!!
        val titleView: android.widget.TextView? = itemView.findViewById(StringIds.message_title)
        val logoView: android.widget.ImageView? = itemView.findViewById(StringIds.message_logo)
        val bottomView: android.view.View? = itemView.findViewById(StringIds.message_bottom)
        private val badgeView: android.widget.ImageView? = itemView.findViewById(StringIds.message_badge)
        val actionView: android.view.View? = itemView.findViewById(StringIds.message_action)
        private val progressBar: android.widget.ProgressBar? = itemView.findViewById(StringIds.message_progress)
        private var label: kotlin.String? = null

        fun setLabel(text: kotlin.String?) {
            label = text
        }
    }

    /**
     * The !! calls require both the action and bottom views, so this is only called for the
     * attachment types 4 and 5.
     */
    private fun resetHolder(holder: MessageViewHolder, message: MessageItem) {
        holder.actionView!!.show()
        holder.bottomView!!.hideGone()
        holder.setLabel(null)
    }

    private fun animateItemEntrance(viewToAnimate: android.view.View, position: Int) {
        // Each position animates at most once and only while moving forward: after positions 0 to
        // 5 are bound, rebinding 3 does nothing.
        if (position > lastAnimatedPosition && animationEnabled) {
            val animation = android.view.animation.AnimationUtils.loadAnimation(context, android.R.anim.slide_in_left)
            viewToAnimate.startAnimation(animation)
            lastAnimatedPosition = position
        }
    }

    private fun applyItemLayout(itemView: android.view.View, viewType: kotlin.Int) {
        val layoutParams = android.widget.LinearLayout.LayoutParams(android.view.ViewGroup.LayoutParams.MATCH_PARENT, android.view.ViewGroup.LayoutParams.WRAP_CONTENT)
        // -1 and -2 are the MATCH_PARENT and WRAP_CONTENT values.
        itemView.measure(-1, -2)

        // The side indent only ever grows to the widest value measured so far
        if (viewType == 2 || viewType == 3) {
            // For example, a measured width of 200 at density 2.0 gives 200 * 2.0 * 0.3 = 120.
            val readableWidth = (itemView.getMeasuredWidth() * resources.displayMetrics.density * 0.3f).roundToInt()
            if (readableWidth > indentWidth) {
                indentWidth = readableWidth
            }
        }

        // Types 2 and 4 get the indent as a right margin, types 0 and 1 get none, and every other
        // value, including 3 and 5, gets it as a left margin.
        if (viewType == 2 || viewType == 4) {
            layoutParams.setMargins(0, 0, indentWidth, 0)
        } else if (viewType == 0 || viewType == 1) {
            // Keep default margins
        } else {
            layoutParams.setMargins(indentWidth, 0, 0, 0)
        }
        itemView.layoutParams = layoutParams
    }

    fun enableAnimation() {
        animationEnabled = true
    }

    override fun getItemCount(): Int = messages.size

    /**
     * Values outside 0 to 5 still inflate the separator layout but receive a left indent in
     * applyItemLayout.
     */
    override fun getItemViewType(position: Int): Int = messages[position].authorRole

    override fun onBindViewHolder(holder: MessageViewHolder, position: Int) {
        val item = messages[position]
        holder.contentView.text = item.body

        if (holder.actionView != null) {
            animateItemEntrance(holder.itemView, position)
        }

        val type = getItemViewType(position)
        // Attachment layouts must contain a title view, or the !! throws.
        if (type == 4 || type == 5) {
            holder.titleView!!.text = item.subject
            resetHolder(holder, item)
        }

        val logo = holder.logoView
        // A logo is shown on the first item or when the previous item's role is 0; for example,
        // position 3 shows it if messages[2].authorRole is 0. Otherwise it is cleared, so a
        // recycled view does not keep an earlier logo.
        if ((position == 0 || messages[position - 1].authorRole == 0) && logo != null) {
            logo.setImageDrawable(LogotypeHelper.createLogotypeDrawable(officeLogotype, context))
        } else if (logo != null) {
            logo.setImageDrawable(null)
        }
    }

    override fun onCreateViewHolder(parent: android.view.ViewGroup, viewType: kotlin.Int): MessageViewHolder {
        val layoutId = when (viewType) {
            0 -> ColorIds.item_message_separator
            1 -> ColorIds.item_message_info
            2 -> ColorIds.item_message_incoming
            3 -> ColorIds.item_message_outgoing
            4 -> ColorIds.item_message_incoming_attachment
            5 -> ColorIds.item_message_outgoing_attachment
            else -> ColorIds.item_message_separator
        }

        val view = android.view.LayoutInflater.from(parent.getContext()).inflate(layoutId, parent, false)
        // Overwritten on each creation, so the most recent parent's context is the one used by
        // binding and animation.
        context = parent.getContext()
        resources = context.resources
        applyItemLayout(view, viewType)

        val holder = MessageViewHolder(view)

        view.setDefaultSafeClickListener {
            // The position is read when the click happens, so the listener follows the holder
            // after it is rebound to another item.
            messages[holder.layoutPosition].clickListener?.onClick(it)
        }

        holder.contentView.setDefaultSafeClickListener {
            messages[holder.layoutPosition].clickListener?.onClick(it)
        }

        holder.titleView?.setDefaultSafeClickListener {
            messages[holder.layoutPosition].clickListener?.onClick(it)
        }

        return holder
    }
}

/*
 * Flattens messages into list items: a date sub-header whenever the formatted date changes, then
 * the message itself, then an attachment item if the message has one.
 */
package app.attachment2

import app.message.AttachmentItem
import app.message.MessageItem
import app.message.SubHeaderItem
import app.ui.image.DateFormatter
import com.talronor.erpxt.base.model.Message

class MessageListBuilder {

    /**
     * Last header date emitted; it persists between addMessage calls, so appended messages
     * continue the header sequence of earlier ones.
     */
    private var lastHeaderDate : String? = null

    /**
     * Returns the items added besides the message item, 0 to 2; a new date plus an attachment
     * gives 2.
     */
    fun addMessage(messageListItems: ArrayList<MessageItem>, message: Message) : Int {
        var counter = if (addDateHeaderIfNeeded(message, messageListItems)) 1 else 0

        messageListItems.add(MessageItem(message))
        if (message.Attachment != null) {
            messageListItems.add(AttachmentItem(message))
            counter++
        }
        return counter
    }

    private fun addDateHeaderIfNeeded(message: Message, messagesWithHeaders: java.util.ArrayList<MessageItem>) : Boolean {
        val dateString = DateFormatter.formatRelativeDate(message.CreatedAt, true)
        val headerItem = SubHeaderItem(dateString)
        if (dateString != lastHeaderDate) {
            messagesWithHeaders.add(headerItem)
            lastHeaderDate = dateString
            return true
        } else {
            return false
        }
    }

    fun buildListItems(messages: ArrayList<Message>): ArrayList<MessageItem> {
        // Reset so the first message of a rebuilt list always gets a header.
        lastHeaderDate = null

        val listItems = ArrayList<MessageItem>()

        for (message in messages) {
            addMessage(listItems, message)
        }
        return listItems
    }
}

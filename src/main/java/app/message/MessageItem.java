/*
 * Wraps a Message for display, giving its content as the body plus an author role; subject and
 * click listener return null here.
 */
package app.message;

import android.view.View;

import com.talronor.erpxt.base.model.Message;

public class MessageItem {
    protected Message message;

    public MessageItem(Message message) {
        this.message = message;
    }

    public String getSubject() {
        return null;
    }

    // 2 for messages from the accounting office, 3 otherwise
    public int getAuthorRole() {
        // A missing author counts as not from the accounting office, giving 3.
        return message.Author != null && message.Author.IsAccountingOffice ? 2 : 3;
    }

    public String getBody() {
        return message.Content;
    }

    public View.OnClickListener getClickListener() {
        return null;
    }
}

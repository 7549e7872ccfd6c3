/*
 * Thread states that Gson writes as the strings "0", "1" and "2". The two helpers convert between
 * each state and the matching integer.
 */
package com.talronor.erpxt.base.model;

import com.google.gson.annotations.SerializedName;

public enum MessageThreadState
{
    @SerializedName("0")
    MessageSent,
    @SerializedName("1")
    MessageReceived,
    @SerializedName("2")
    MessageClosed;

    public static MessageThreadState fromInteger(int ts)
    {
        switch(ts)
        {
            case 0:
                return MessageSent;
            case 1:
                return MessageReceived;
            case 2:
                return MessageClosed;
        }
        // Any integer outside 0 to 2 maps to MessageClosed; for example, 7 gives MessageClosed.
        return MessageClosed;        
    }

    public static int toInteger(MessageThreadState ts)
    {
        if (ts == null)
            return 0;
        switch (ts)
        {
            case MessageSent:
                return 0;
            case MessageReceived:
                return 1;
            default:
                return 2;
        }
    }
}

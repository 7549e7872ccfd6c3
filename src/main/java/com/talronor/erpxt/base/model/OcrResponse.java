/*
 * Result of an OCR request: recognition counts, document ids, status codes, messages and download
 * or export text. proceedAdditionalMessage decides whether AdditionalMessage applies, and
 * xtMessages joins XtMessages into one text.
 */
package com.talronor.erpxt.base.model;

import com.talronor.erpxt.base.model.enums.OcrResponseStatus;

import java.util.List;

public class OcrResponse {
    public Integer Code;
    public String Message;
    public List<String> XtMessages;
    public String AdditionalMessage;
    public List<Integer> DocumentIds;
    public Integer NumFullyRecognized;
    public Integer NumPartiallyRecognized;
    public Integer NumDuplicates;
    public OcrResponseStatus ResponseStatus;
    public Integer Status;
    public String UriToDownload;
    public String ExportString;


    public boolean proceedAdditionalMessage() {
        // True only for a non-empty AdditionalMessage when ResponseStatus is not Recognized; a
        // null ResponseStatus also passes.
        return (AdditionalMessage != null) && (!AdditionalMessage.isEmpty()) && (ResponseStatus != OcrResponseStatus.Recognized);
    }

    public String xtMessages() {
        if(this.XtMessages  == null)
            return "";
        if (this.XtMessages.isEmpty())
            return "";
        else {
            // Puts a newline before every item except the first, so ["a", "b"] gives "a\nb" with
            // no trailing newline. A null or empty list gives an empty string.
            String result = "";
            boolean pierwszy = true;
            for (String p : this.XtMessages) {
                if (pierwszy)
                    pierwszy = false;
                else
                    result += "\n";
                result += p;
            }
            return result;
        }
    }
}

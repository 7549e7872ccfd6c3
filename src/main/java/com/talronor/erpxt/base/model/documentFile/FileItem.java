/*
 * Carries a file's raw bytes along with its string id, numeric id and DateTime version.
 */
package com.talronor.erpxt.base.model.documentFile;

import com.talronor.erpxt.base.model.DateTime;

public class FileItem {
    public String FileId;
    public int NumericId;
    public DateTime Version;
    public byte[] Content;
}

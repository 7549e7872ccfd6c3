/*
 * Serializable pair of an attachment's file name and its content, held as a string.
 */
package com.talronor.erpxt.base.model;

import java.io.Serializable;

public class MessageAttachmentFile implements Serializable
{
    public String FileName;
    public String FileContent;
}

/*
 * Mail handling settings: one handling method and a list of mail schemas that starts empty.
 */
package com.talronor.erpxt.base.model;

import java.util.ArrayList;

public class MailSettings extends BusinessBase
{
    public MailHandleMethod Method;
    public ArrayList<MailSchema> Schemas = new ArrayList();
}

/*
 * Lightweight entry describing a document file: name, creation date, content type, document id and
 * path. It also carries three change flags, isNew, isUpdated and isDeleted, and two display lines,
 * the name and the formatted creation date. Equality depends on Id, with Name as the fallback when
 * there is no Id.
 */
package com.talronor.erpxt.base.model.documentFile;

import dates.DateFormatter;

import com.talronor.erpxt.base.model.Entity;

import java.io.Serializable;
import java.util.Date;

public class DocumentFileSummary extends Entity implements Serializable {

    public String Name;
    public Date CreationDate;
    public String ContentType;
    public Integer DocumentId;
    public String FullPath;


    public Boolean isNew;
    public Boolean isUpdated;
    public Boolean isDeleted;

    /**
     * Sets the strings to empty, CreationDate to the current time and all three flags to false.
     * getLine1 and getLine2 therefore return values before any field is assigned. DocumentId is
     * left null.
     */
    public DocumentFileSummary() {
        super();
        this.Name ="";
        this.FullPath = "";
        this.CreationDate =  new Date();
        this.ContentType= "";
        this.isNew = false;
        this.isUpdated = false;
        this.isDeleted = false;
    }



    /**
     * Requires the exact same runtime class, so a subclass instance never equals a base instance.
     * One null Id against a non-null Id means not equal. Two non-null Ids are compared with
     * equals.
     */
    @Override
    public boolean equals(Object obj) {
        if(obj == null || !this.getClass().equals(obj.getClass())){
            return false;
        }
        DocumentFileSummary entity = (DocumentFileSummary) obj;
        if(Id == null && entity.Id != null){
            return false;
        }
        if(Id != null && entity.Id == null){
            return false;
        }
        // Neither side has an Id, so the Name decides. Two summaries with null Ids both named
        // "a.pdf" are equal, and two null Names also count as equal.
        if(Id == null && entity.Id == null) {
            if (Name == null && entity.Name != null) {
                return false;
            }
            if (Name != null && entity.Name == null) {
                return false;
            }
            return Name == null || Name.equals(entity.Name);
        }
        return Id.equals(entity.Id);
    }

    public String getLine1() {
        return this.Name;
    }

    /**
     * Formats CreationDate with a new DateFormatter on each call.
     */
    public String getLine2() {
         return new DateFormatter().format(CreationDate);
    }

}

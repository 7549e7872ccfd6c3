/*
 * A category as a list item that lists can search, select and display. Its title is the code,
 * falling back to the description when the code is empty. General categories show as title-only
 * headers, and all others as child items, with a null General counted as a child. The accessors
 * treat a null Code, Description or Inactive as empty or false.
 */
package com.talronor.erpxt.base.model.accounting_office;

import app.ui2.ListItem;

import com.talronor.erpxt.base.model.AggregateRoot;

import app.support2.LoggingExtensionsKt;

public class IwdCategory extends AggregateRoot implements ListItem {
    public IwdCategory() {
    }

    public IwdCategory(Integer id, String description, Boolean isGeneral) {
        this();
        Id = id;
        Description = description;
        General = isGeneral;
    }

    public String GeneralCode;
    public String SourceId;

    public Integer Type = -1;
    public String Code = "";
    public String Description = "";
    public Boolean Inactive = false;
    public Boolean General = false;

    @Override
    public boolean contains(String query) {
        // Only the fields are lowercased, so a query with uppercase letters never matches. An
        // empty query matches every item.
        if (query.isEmpty()) {
            return true;
        }
        if (Code != null && Code.toLowerCase().contains(query)) {
            return true;
        }
        return Description != null && Description.toLowerCase().contains(query);
    }

    public String getCategoryTitle() {
        String cat = getSymbol();
        if (cat.isEmpty()) {
            cat = getDescription();
        }
        return cat;
    }

    @Override
    public String getDescription() {
        return Description == null ? "" : Description;
    }

    @Override
    public String getSymbol() {
        return Code == null ? "" : Code;
    }

    @Override
    public boolean isEmptyListItem() {
        // An Id of -1 marks the empty placeholder item, and a null Id is not treated as empty.
        if (Id == null) {
            return false;
        }
        return Id == -1;
    }

    public Boolean isChildItem() {
        if (General == null) {
            return true;
        } else if (General) {
            return false;
        } else {
            return true;
        }
    }

    public boolean isInactive() {
        if (Inactive == null) {
            return false;
        } else {
            return Inactive;
        }
    }

    @Override
    public boolean isSelected(Integer itemId) {
        if (itemId == null) {
            return false;
        }

        if (this.Id == null) {
            return false;
        }

        LoggingExtensionsKt.logDebug("isSelected: " + this.Code + "| selectedItemId: " + itemId + "::" + this.Id);
        return itemId.equals(this.Id);
    }

    @Override
    public boolean isTitleOnly() {
        return !isChildItem();
    }
}

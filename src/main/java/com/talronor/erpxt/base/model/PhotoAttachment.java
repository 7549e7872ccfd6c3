/*
 * Photo attachment with a file name, source, display position and shop fields. A shared comparator
 * orders attachments by Position, and Position 0 marks the primary item.
 */
package com.talronor.erpxt.base.model;

import java.util.Comparator;

public class PhotoAttachment extends Entity
{
    public String Guid;
    public String FileName = "";
    public AttachmentSource Source = AttachmentSource.ProductPrimary;
    
    public Integer Position = 0;    
    public Boolean Wpl = false;
    public Boolean Pos = false;
        
    public Boolean Eshop = false;
    public String EshopTitle = "";
    public String EshopAlt = "";
    public Integer EshopRel = 0;
    
    /**
     * Sorts by ascending Position, so positions 2, 0, 1 become 0, 1, 2. After sorting, the first
     * element is primary when its Position is 0.
     */
    public static Comparator byPositionComparator = (Comparator<PhotoAttachment>) (PhotoAttachment pa1, PhotoAttachment pa2) -> compareByPosition(pa1, pa2);
    
    private static int compareByPosition(PhotoAttachment pa1, PhotoAttachment pa2)
    {
        return pa1.Position.compareTo(pa2.Position);                    
    }
    
    public boolean isPrimaryItem()
    {
        // An unset position is never primary; only Position 0 is.
        if (this.Position == null) return false;
        return (this.Position == 0);
    }
}

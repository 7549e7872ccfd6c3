/*
 * Date subtype built from milliseconds or from another Date's time; passing a null Date throws
 * NullPointerException.
 */
package com.talronor.erpxt.base.model;

import java.util.Date;

public class DateTime extends Date {
    public DateTime(long time) {
        super(time);
    }

    public DateTime(Date date) {
        super(date.getTime());
    }
}

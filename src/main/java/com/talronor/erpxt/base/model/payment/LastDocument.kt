/*
 * Holds a document's date, discriminator and number, which Gson fills from JSON keys while code
 * outside the class cannot assign them because the setters are private.
 */
package com.talronor.erpxt.base.model.payment

import com.talronor.erpxt.base.model.AuditableAggregateRoot
import com.google.gson.annotations.SerializedName
import java.util.Date

class LastDocument : AuditableAggregateRoot() {

    @SerializedName(value = "Date")
    var date: Date? = null
        private set

    @SerializedName(value = "Discriminator")
    var discriminator: String? = null
        private set

    @SerializedName(value = "Number")
    var number: String? = null
        private set

    /**
     * Makes clone public, returning the superclass copy.
     */
    @Throws(CloneNotSupportedException::class)
    public override fun clone(): Any {
        return super.clone()
    }
}

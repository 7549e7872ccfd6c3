/*
 * Gson pair of a property name and an optional discriminator that may be null.
 */
package com.talronor.erpxt.base.model.listData

import com.google.gson.annotations.SerializedName

open class PropertyToDiscriminator {
    @SerializedName("PropertyName")
    var propertyName: String = ""

    @SerializedName("Discriminator")
    var discriminator: String? = null

}

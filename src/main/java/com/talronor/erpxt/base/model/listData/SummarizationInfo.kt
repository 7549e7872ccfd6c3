/*
 * Gson list of property and discriminator pairs to summarize, empty by default.
 */
package com.talronor.erpxt.base.model.listData

import com.google.gson.annotations.SerializedName

open class SummarizationInfo {
    @SerializedName("Properties")
    var properties: ArrayList<PropertyToDiscriminator> = arrayListOf()
}

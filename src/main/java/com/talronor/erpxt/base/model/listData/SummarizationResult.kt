/*
 * Gson summary reply holding the item count and the summed value for each property.
 */
package com.talronor.erpxt.base.model.listData

import com.google.gson.annotations.SerializedName

class SummarizationResult {

    @SerializedName("ItemsCount")
    var itemsCount: Int = 0

    @SerializedName("Properties")
    var properties: ArrayList<SummedPropertyToDiscriminator> = arrayListOf()
}

/*
 * Gson-mapped result page holding Count and the Data items, which default to zero and an empty
 * list.
 */
package com.talronor.erpxt.base.model.listData

import com.google.gson.annotations.SerializedName

open class ListData<TItem> {

    @SerializedName("Count")
    var count: Int = 0


    @SerializedName("Data")
    var data: ArrayList<TItem> = arrayListOf()
}

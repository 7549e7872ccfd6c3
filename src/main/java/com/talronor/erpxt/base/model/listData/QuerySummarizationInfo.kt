/*
 * Summarization info that also carries a UriQuery string, empty by default.
 */
package com.talronor.erpxt.base.model.listData

import com.google.gson.annotations.SerializedName

class QuerySummarizationInfo : SummarizationInfo() {
    @SerializedName("UriQuery")
    var uriQuery: String = ""
}

/*
 * Gson body describing a summary: whether it is a summary query, an optional summary name, the
 * entity name and the properties to summarize.
 */
package com.talronor.erpxt.base.model.listData

import com.google.gson.annotations.SerializedName

class SummarizationRequest {

    @SerializedName("IsSummaryQuery")
    var isSummaryQuery: Boolean = false

    @SerializedName("SummaryName")
    var summaryName: String? = null

    @SerializedName("EntityName")
    var entityName: String = ""

    @SerializedName("SummarizationInfo")
    var summarizationInfo: SummarizationInfo = SummarizationInfo()

}

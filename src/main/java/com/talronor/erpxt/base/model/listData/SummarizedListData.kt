/*
 * Result page extended with a summarization result, which defaults to an empty one.
 */
package com.talronor.erpxt.base.model.listData

import com.google.gson.annotations.SerializedName

class SummarizedListData<TItem> : ListData<TItem>() {

    @SerializedName("SummarizationResult")
    var summarizationResult: SummarizationResult = SummarizationResult()
}

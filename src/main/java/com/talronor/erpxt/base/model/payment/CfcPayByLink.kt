/*
 * Holds a pay-by-link record's status, timestamp, URL and extended-properties XML, mapped to JSON
 * keys by Gson and serializable through Java serialization.
 */
package com.talronor.erpxt.base.model.payment

import com.google.gson.annotations.SerializedName
import java.io.Serializable
import java.util.Date

class CfcPayByLink() : Serializable {

    @SerializedName(value = "Status")
    var status:Int = 0

    @SerializedName(value = "Timestamp")
    var timestamp: Date? = null

    @SerializedName(value = "Url")
    var url: String? = null

    @SerializedName(value = "ExtendedPropertiesXml")
    var extendedPropertiesXml: String = ""

}

/*
 * Property and discriminator pair extended with the discriminator value and its BigDecimal sum,
 * zero by default.
 */
package com.talronor.erpxt.base.model.listData

import com.google.gson.annotations.SerializedName
import java.math.BigDecimal

class SummedPropertyToDiscriminator : PropertyToDiscriminator() {

    @SerializedName("DiscriminatorValue")
    var discriminatorValue: String? = null

    @SerializedName("SumValue")
    var sumValue: BigDecimal = BigDecimal.ZERO
}

/*
 * Immutable tax payment record: string payment fields plus an Int billingPeriodVisibility, with
 * value equality and copy from the data class and currency defaulting to " PLN".
 */
package forms.details

data class TaxDetails(
    val formType: String,
    val accountNumber: String,
    val receiver: String,
    val amount: String,
    val billingPeriod: String,
    val billingPeriodLabel: String,
    val billingPeriodVisibility: Int,
    val periodNumber: String,
    val year: String,
    val typeAndIdNumber: String,
    val description: String,
    val deadline: String,
    val currency: String = " PLN"
)

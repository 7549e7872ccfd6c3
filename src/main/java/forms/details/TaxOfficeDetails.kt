/*
 * Immutable tax office payment record of string fields, currency defaulting to " PLN".
 */
package forms.details

data class TaxOfficeDetails(
    val receiver: String,
    val accountNumber: String,
    val description: String,
    val paymentType: String,
    val amount: String,
    val deadline: String,
    val currency: String = " PLN"
)

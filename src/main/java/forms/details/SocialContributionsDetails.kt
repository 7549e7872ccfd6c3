/*
 * Immutable social contribution payment record with every field kept as a string; currency
 * defaults to " PLN", with a leading space.
 */
package forms.details

data class SocialContributionsDetails(
    val receiver: String,
    val accountNumber: String,
    val payerNumber: String,
    val paymentType: String,
    val deadline: String,
    val description: String,
    val amount: String,
    val currency: String = " PLN"
)

/*
 * Sale list sort orders, each turned into an order-by expression. Name orders sort by purchasing
 * party on sale filters and by customer name otherwise.
 */
package app.customer.list

enum class SaleSortOrder private constructor(private val sortValue: Int) {
    NameAsc(1),
    NameDesc(2),
    DateAsc(3),
    DateDesc(4);

    fun getSortExpression(isSaleFilter: Boolean): String {
        when (sortValue) {
            1 -> return if (isSaleFilter) "PurchasingPartyName" else "CustomerName"
            2 -> return if (isSaleFilter) "PurchasingPartyName desc" else "CustomerName desc"
            3 -> return "IssueDate desc"
            4 -> return "IssueDate"
        }
        return ""
    }
}

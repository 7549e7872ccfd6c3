/*
 * Customer list sort orders, each turned into an order-by expression on either Name or Id.
 */
package app.customer.list

enum class SortOrder private constructor(private val sortValue: Int) {
    NameAsc(1),
    NameDesc(2),
    DateAsc(3),
    DateDesc(4);

    fun getSortExpression() : String {
        when (sortValue) {
            1 -> return "Name"
            2 -> return "Name desc"
            3 -> return "Id desc"
            4 -> return "Id"
        }
        return ""
    }

}

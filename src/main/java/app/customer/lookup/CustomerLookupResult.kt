package app.customer.lookup

/** The customer picked in the list (id 0: none) and the action the caller is to run next. */
data class CustomerLookupResult(val customerId: Int, val actionAfterUpdate: Int)

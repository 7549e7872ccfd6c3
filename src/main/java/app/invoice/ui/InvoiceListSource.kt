package app.invoice.ui

/**
 * A document row of the invoice and VAT book lists: the texts it shows and what the list may do with it.
 */
interface InvoiceListSource {

    fun getTitle(): String

    fun getSubtitle(): String

    fun getEmptyMessage(): String

    fun isSearchable(): Boolean

    fun isFilterable(): Boolean

    fun isRefreshable(): Boolean
}

/*
 * Sales or purchase category, each carrying a fixed integer code.
 */
package com.talronor.erpxt.base.model.accounting_office

enum class IwdCategoryType(val value: Int) {
    Sales(0),
    Purchase(1)
}

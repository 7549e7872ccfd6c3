/*
 * Base list item that allows deleting rows by default and exposes a public clone.
 */
package com.talronor.erpxt.base.model

open class ItemSummaryBase : AuditableAggregateRoot() {

    open fun canDeleteSelectedItem(): Boolean = true

    @Throws(CloneNotSupportedException::class)
    public override fun clone(): Any = super.clone()

}

/*
 * String checks for URL schemes, plus conversion of non-breaking spaces to plain spaces.
 */
package com.fenvevo.base.common.extensions

fun String.isHttpUrl(): Boolean = Regex("^http[s]*://").containsMatchIn(this)

fun String.isMailtoUrl() = this.startsWith("mailto://")

fun String.isSmsUrl() = this.startsWith("sms://")

fun String.replaceNonBreakingSpaceForSpaceString(): String = this.replace("\u00A0", " ")

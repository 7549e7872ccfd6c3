/*
 * Exact-zero test for Int, as an extension function.
 */
package app.ui

fun Int.isZero(): Boolean {
    return this == 0
}

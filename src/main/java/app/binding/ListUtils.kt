/*
 * Returns true when no element satisfies the predicate; an empty list returns true.
 */
package app.binding

import java.util.ArrayList

object ListUtils {
    @JvmStatic
    fun <T> noneMatch(list: ArrayList<T>, predicate: (T) -> Boolean): Boolean =
        list.find(predicate) == null
}

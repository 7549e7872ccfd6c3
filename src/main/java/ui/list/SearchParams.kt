/*
 * Mutable search options that repositories and paging sources read by reference.
 */
package ui.list

import android.os.Bundle

class SearchParams(
    var fts: String? = null, var filter: String? = null, var orderBy: String? = null, var extras: Bundle? = null
)

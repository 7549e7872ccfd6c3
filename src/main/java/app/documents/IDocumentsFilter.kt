package app.documents

import android.content.res.Resources
import com.talronor.erpxt.base.model.DocumentsType
import java.util.LinkedHashMap

/**
 * A document list's filter settings: the query they give, their labels, and resetting one group.
 * The list framework reads them through its own names, buildFilter and closeFilter.
 */
interface IDocumentsFilter : app.list.filter.DocumentsFilter {
    fun getFilter(documentsType: DocumentsType): String

    fun resetFilters(field: String)

    override fun getFilterValues(documentsType: DocumentsType, resources: Resources): LinkedHashMap<String, String>

    override fun buildFilter(documentsType: DocumentsType): String = getFilter(documentsType)

    override fun closeFilter(tag: String) = resetFilters(tag)
}

package app.list.filter

import android.content.res.Resources
import com.talronor.erpxt.base.model.DocumentsType
import java.io.Serializable
import java.util.LinkedHashMap

/**
 * The data holder of a list filter: builds the server filter, drops one filter by its tag (an
 * empty tag drops all) and labels the active filters for the filter panel.
 */
interface DocumentsFilter : Serializable {
    fun buildFilter(documentsType: DocumentsType): String

    fun closeFilter(tag: String)

    fun getFilterValues(documentsType: DocumentsType, resources: Resources): LinkedHashMap<String, String>
}

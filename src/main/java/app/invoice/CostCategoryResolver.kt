/*
 * Looks up OCR cost categories by id and decides which booking description a record carries when
 * its category changes from oldValue to newValue. resolveBookDescription reads the current
 * language once and resolves both ids through findCategoryById. An existing description is
 * replaced only when it is empty, equals the old category's Description or name, or equals one of
 * two fixed literals.
 */
package app.invoice

import app.binding.RegionSettings
import com.talronor.erpxt.base.model.OcrCategory

class CostCategoryResolver(private val costCategories: List<OcrCategory>?) {

    /**
     * A null id, a null list or an empty list all give null; with duplicate ids the first match
     * wins.
     */
    fun findCategoryById(categoryId: Int?): OcrCategory? {
        if (categoryId == null) return null
        return costCategories
            ?.takeIf { it.isNotEmpty() }
            ?.firstOrNull { it.Id == categoryId }
    }

    fun resolveBookDescription(oldValue: Int?, newValue: Int?, oldBookDescription: String?): String {
        val selectedLanguage = RegionSettings.currentLanguageCode()

        val selectedOldCategory = findCategoryById(oldValue)
        val oldCategoryNameDefaultLanguage = selectedOldCategory?.costCategoryName(selectedLanguage)?: ""

        val selectedNewCategory = findCategoryById(newValue)
        val newCategoryNameDefaultLanguage = selectedNewCategory?.costCategoryName(selectedLanguage)

        val newCategoryDescription = when {
            // Category id -1 yields an empty description instead of its own book description.
            selectedNewCategory?.Id == -1 -> ""
            else -> selectedNewCategory?.bookDescription(selectedLanguage)
        }

        var resolvedDescription: String? = oldBookDescription ?: ""
        when(oldValue) {
            // With no previous category, a new id of -1 keeps oldBookDescription; any other new id
            // replaces it with that category's description, or with empty text if the id is not
            // found.
            null -> {
                if (newValue == -1) {
                    return resolvedDescription ?: ""
                }
                else{
                    val category = findCategoryById(newValue)
                    resolvedDescription = category?.bookDescription(selectedLanguage) ?: ""
                    return resolvedDescription
                }
            }
            else -> {
                if (resolvedDescription.isNullOrEmpty() ||
                    resolvedDescription == selectedOldCategory?.Description ||
                    resolvedDescription == oldCategoryNameDefaultLanguage ||
                    resolvedDescription == "Zakup towarów" ||
                    resolvedDescription == "Zakup usług") {
                    resolvedDescription = if (newValue == null) "" else newCategoryDescription
                }
                else {
                    // Example: an old id of -1 with a custom text and a new id of 5 gives category
                    // 5's description. Any other old id keeps the custom text.
                    if (oldValue == -1) {
                        resolvedDescription = if (selectedNewCategory != null)
                            selectedNewCategory.bookDescription(selectedLanguage)
                        else
                           null
                    }
                }
                return resolvedDescription ?: ""
            }
        }
    }
}

package app.list.filter

import android.content.Intent

/** The activity that hosts a list fragment. */
interface ListActivityHost {
    fun isSelectionMode(): Boolean

    fun isFilterEnabled(): Boolean

    fun isEditMode(): Boolean

    fun handleActivityResult(resultCode: Int, data: Intent)

    fun onBackPressed()
}

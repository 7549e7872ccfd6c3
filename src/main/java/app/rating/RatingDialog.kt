package app.rating

import android.app.Dialog
import android.os.Bundle
import androidx.appcompat.app.AlertDialog
import androidx.fragment.app.DialogFragment
import com.talronor.erpxt.mbr.R

/** Asks the user to rate the app; the answer is remembered and the next prompt waits its turn. */
class RatingDialog : DialogFragment() {
    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        val context = requireContext()
        RatingManager.ratingManager.saveShownCount(context)
        return AlertDialog.Builder(context)
            .setMessage(R.string.rating_question)
            .setPositiveButton(R.string.rating_yes) { _, _ -> RatingManager.ratingManager.markRatingSent(context) }
            .setNegativeButton(R.string.rating_later, null)
            .create()
    }
}

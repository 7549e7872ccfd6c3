/*
 * Counts list visits in PreferencesStore and decides when to ask for a rating.
 * incrementRatingCounter bumps the counter and then checks whether the prompt is due.
 * saveShownCount records the counter value at which the prompt was shown. markRatingSent stops all
 * further prompts.
 */
package app.rating

import android.content.Context
import app.support.PreferencesStore

object RatingManager {

	@JvmField
	val ratingManager = RatingState()

	/** Counts one more visit of a list; true when the rating prompt is due now. */
	@JvmStatic
	fun incrementRatingCounter(context: Context?): Boolean {
		if (context == null) return false
		ratingManager.incrementCounter(context)
		return ratingManager.shouldShowRating(context)
	}
	@JvmStatic
	fun isRatingSent(context: Context): Boolean = ratingManager.isRatingSent(context)

	class RatingState {

		// Example: at counter 3 with shown 0 this gives true. After saveShownCount stores 3, 0 <
		// 30/30 first holds at counter 30, then at 60 once 30 is stored. Until saveShownCount
		// runs, the result stays true on each visit.
		fun shouldShowRating(context: Context): Boolean {

			if (isRatingSent(context)) return false

			val shownCounter = PreferencesStore.getInt(context, "APP_RATING_SHOWN_SAVED_COUNT", 0)
			val ratingCounter = PreferencesStore.getInt(context, "APP_RATING_COUNTER", 0)

			// First time once the counter reaches 3, afterwards each time it crosses another multiple of 30
			return (ratingCounter >= 3 && shownCounter == 0) || (shownCounter / 30 < ratingCounter / 30)
		}

		fun incrementCounter(context: Context) {
			val counter = PreferencesStore.getInt(context, "APP_RATING_COUNTER", 0)
			PreferencesStore.setInt(context, "APP_RATING_COUNTER", counter + 1)
		}

		fun isRatingSent(context: Context): Boolean {
			return PreferencesStore.getBoolean(context, "APP_RATING_SENT", false)
		}

		fun saveShownCount(context: Context) {
			val ratingCounter = PreferencesStore.getInt(context, "APP_RATING_COUNTER", 0)
			PreferencesStore.setInt(context, "APP_RATING_SHOWN_SAVED_COUNT", ratingCounter)
		}

		fun markRatingSent(context: Context) {
			PreferencesStore.setBoolean(context, "APP_RATING_SENT", true)
		}
	}

}

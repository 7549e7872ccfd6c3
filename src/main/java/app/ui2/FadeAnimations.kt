/*
 * Fades a view in or out by animating alpha from 0 to 1 or 1 to 0. Listeners switch visibility: a
 * fade-in makes the view VISIBLE at alpha 0 when it starts, and a fade-out sets GONE when it ends.
 */
package app.ui2

import android.animation.Animator
import android.animation.AnimatorListenerAdapter
import android.animation.ObjectAnimator
import android.view.View

object FadeAnimations {

	fun fadeIn(viewToFadeIn: View, duration: Long = 100L) {
		// Both INVISIBLE and GONE views are faded in; a view that is already visible is left
		// alone.
		if (viewToFadeIn.visibility == View.VISIBLE) return

		val fadeIn =
			ObjectAnimator
				.ofFloat(viewToFadeIn, "alpha", 0f, 1f)
				.setDuration(duration)

		fadeIn.addListener(FadeInListener(viewToFadeIn))
		fadeIn.start()
	}

	fun fadeOut(viewToFadeOut: View, duration: Long) {
		// Only a VISIBLE view fades out, so repeated calls don't restart the animation.
		if (viewToFadeOut.visibility != View.VISIBLE) return

		val fadeOut =
			ObjectAnimator
				.ofFloat(viewToFadeOut, "alpha", 1f, 0f)
				.setDuration(duration)
		fadeOut.addListener(FadeOutListener(viewToFadeOut))
		fadeOut.start()
	}

	private class FadeOutListener(private val view: View) : AnimatorListenerAdapter() {
		override fun onAnimationEnd(animation: Animator) {
			view.visibility = View.GONE
		}
	}

	private class FadeInListener(private val view: View) : AnimatorListenerAdapter() {
		override fun onAnimationStart(animation: Animator) {
			view.visibility = View.VISIBLE
			view.alpha = 0f
		}
	}
}

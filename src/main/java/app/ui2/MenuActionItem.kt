/*
 * A menu entry whose visibility and launch delegate to an optional MenuItem2. Until a non-null
 * action is set, isVisible returns false and launch does nothing. Calling setMenuAction(null)
 * afterwards keeps the previous delegates. dynamicIcon, when given, is invoked on every
 * getDynamicIcon call.
 */
package app.ui2

import android.graphics.drawable.Drawable
import app.menu.MenuItem2

class MenuActionItem(
	itemId: Int,
	val iconResId: Int,
	actionEnum: Int,
	showInContextMode: Boolean,
	showInMultiSelect: Boolean,
	menuAction: MenuItem2?,
	private val dynamicIcon: Function0<Drawable>?
) : MenuItemSpec(
		itemId,
		itemId,
		iconResId,
		showInContextMode,
		actionEnum,
		showInMultiSelect
) {
	/**
	 * This field shadows the constructor parameter of the same name; the init block copies the
	 * parameter into it through setMenuAction.
	 */
	private var menuAction: MenuItem2? = null
	private var isVisibleProvider: Function0<Boolean> = HiddenProvider
	private var launchAction: Function0<Unit> = NoOpAction

	init {
		// Runs after the property initializers, so the hidden and no-op defaults are replaced only
		// when a non-null action was passed.
		setMenuAction(menuAction)
	}

	fun setMenuAction(menuAction: MenuItem2?) {
		this.menuAction = menuAction
		if (menuAction != null) {
			isVisibleProvider = VisibilityProvider(menuAction)
			launchAction = LaunchAction(menuAction)
		}
	}

	fun isVisible(): Boolean = isVisibleProvider()

	fun getDynamicIcon(): Drawable? = dynamicIcon?.invoke()

	fun hasDynamicIcon(): Boolean = dynamicIcon != null

	fun launch() {
		launchAction()
	}

	private class VisibilityProvider(private val receiver: MenuItem2) : Function0<Boolean> {
		override fun invoke(): Boolean = receiver.isVisible()
	}

	private class LaunchAction(private val receiver: MenuItem2) : Function0<Unit> {
		override fun invoke() = receiver.activate()
	}

	private object HiddenProvider : Function0<Boolean> {
		override fun invoke(): Boolean = false
	}

	private object NoOpAction : Function0<Unit> {
		override fun invoke() = Unit
	}
}

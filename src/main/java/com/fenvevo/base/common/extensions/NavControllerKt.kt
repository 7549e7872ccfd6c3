package com.fenvevo.base.common.extensions

import androidx.navigation.NavController
import androidx.navigation.NavDirections

/**
 * Navigate only if the destination has the action from the direction to navigate
 * If direction.actionId does not exist as a NavAction at the current destination,
 * then the navigation is ignored.
 *
 * @param direction directions for a single destination
 */
fun NavController.navigateSafe(direction: NavDirections) {
    // This also skips the call when there is no current destination. Otherwise navigate would
    // throw for an action the destination lacks.
    if (currentDestination?.getAction(direction.actionId) != null) {
        navigate(direction)
    }
}

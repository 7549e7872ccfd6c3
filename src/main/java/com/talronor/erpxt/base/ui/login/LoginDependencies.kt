/*
 * Exposes a ViewConfigProvider to login components that implement this interface.
 */
package com.talronor.erpxt.base.ui.login

import app.navigation.ViewConfigProvider

interface LoginDependencies {
    val dependencies: ViewConfigProvider
}

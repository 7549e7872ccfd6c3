/*
 * An IOException type that always carries a message, raised when fetching a token fails.
 */
package com.fenvevo.identity.token

import java.io.IOException

internal class TokenException(override val message: String): IOException(message)

package common

import app.support.KeyValuePair

/**
 * The key-and-label item of the pickers: the same type as KeyValuePair, under the name these
 * screens use.
 */
typealias KeyAndValue = KeyValuePair

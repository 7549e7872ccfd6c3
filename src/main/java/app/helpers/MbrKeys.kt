/*
 * Holds the single constant tag read by the string logging extension.
 */
package app.helpers

object MbrKeys {

	val code = "MbrL"

}

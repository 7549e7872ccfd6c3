/*
 * Supplies the fixed address of the terms document as a plain string.
 */
package app.helpers

class RegulationLinks {

	fun getRegulationUrl(): String {
		return "https://www.vendor.example/files/terms.pdf"
	}
}

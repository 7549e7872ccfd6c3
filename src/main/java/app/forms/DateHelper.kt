/*
 * Routes date formatting through one DateTextFormatter instance that is shared by all callers.
 */
package app.forms

import app.format.DateTextFormatter
import java.util.Date

object DateHelper {

    private val dateTextFormatter = DateTextFormatter()

    fun format(date: Date) = dateTextFormatter.formatDate(date)

}

/*
 * Maps numeric status codes to CommandStatus, and only the seven listed codes get a specific
 * value.
 */
package app.status

import app.logging.Logger

object StatusCodeMapper {

    fun toCommandStatus(status: Int): CommandStatus =
        when (status) {
            0 -> CommandStatus.OK

            65451 -> CommandStatus.BAD_PARAM
            65395 -> CommandStatus.NO_CONFIG

            65422 -> CommandStatus.COMMAND_ABORTED

            65534 -> CommandStatus.TIMEOUT

            65526 -> CommandStatus.NO_SPACE_LCD
            65530 -> CommandStatus.BAD_COMMAND

            else -> CommandStatus.GENERIC_ERROR
                .also {
                    // Any other code, negatives included, falls back to GENERIC_ERROR and logs a
                    // warning naming that fallback.
                    Logger.warn("Unable to retrieve status code. Falling back to $it")
                }
        }
}

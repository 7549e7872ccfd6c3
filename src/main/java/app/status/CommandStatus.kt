/*
 * Command outcomes; StatusCodeMapper maps unlisted numeric codes to GENERIC_ERROR.
 */
package app.status

enum class CommandStatus {

    OK,

    BAD_PARAM,
    NO_CONFIG,

    COMMAND_ABORTED,

    TIMEOUT,

    NO_SPACE_LCD,
    BAD_COMMAND,

    GENERIC_ERROR
}

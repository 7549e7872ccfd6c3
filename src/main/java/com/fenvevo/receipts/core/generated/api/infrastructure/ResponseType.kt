package com.fenvevo.receipts.core.generated.api.infrastructure

/**
 * The class of an HTTP answer, by its status code.
 */
enum class ResponseType {
    Success, Informational, Redirection, ClientError, ServerError
}

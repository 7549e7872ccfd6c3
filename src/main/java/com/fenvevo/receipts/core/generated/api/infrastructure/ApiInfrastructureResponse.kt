/*
 * Base for API responses; subclasses supply status code and headers.
 */
package com.fenvevo.receipts.core.generated.api.infrastructure

abstract class ApiInfrastructureResponse<T>(
    val responseType: ResponseType
) {

    abstract val statusCode: Int
    abstract val headers: Map<String, List<String>>
}

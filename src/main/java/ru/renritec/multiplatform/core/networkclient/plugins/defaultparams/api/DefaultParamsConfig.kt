/*
 * Collects default headers, query parameters and a user agent for requests, keeping fixed values
 * and lazily computed providers in separate maps. The public maps are read-only views of the same
 * mutable maps, so later registrations show through them.
 */
package ru.renritec.multiplatform.core.networkclient.plugins.defaultparams.api

import ru.renritec.mutliplatform.core.networkclient.plugins.defaultparams.UserAgent

class DefaultParamsConfig {
    private val _headers: MutableMap<String, String> = mutableMapOf()
    private val _headersProvider: MutableMap<String, () -> String> = mutableMapOf()
    private val _queryParams: MutableMap<String, String> = mutableMapOf()
    private val _queryParamsProviders: MutableMap<String, () -> String> = mutableMapOf()

    val headers: Map<String, String> get() = _headers
    val headersProvider: Map<String, () -> String> get() = _headersProvider
    val queryParams: Map<String, String> get() = _queryParams
    val queryParamProviders: Map<String, () -> String> get() = _queryParamsProviders

    var userAgent: String = UserAgent

    /**
     * Registering an existing key replaces its value, but one key may sit in both the fixed and
     * provider maps.
     */
    fun header(key: String, value: String) {
        _headers[key] = value
    }

    fun queryParam(key: String, value: String) {
        _queryParams[key] = value
    }

    fun header(key: String, valueProvider: () -> String) {
        _headersProvider[key] = valueProvider
    }

    fun queryParam(key: String, valueProvider: () -> String) {
        _queryParamsProviders[key] = valueProvider
    }
}

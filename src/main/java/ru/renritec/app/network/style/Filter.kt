/*
 * Serializable, all-nullable settings bundle; model defaults to null when omitted.
 */
package ru.renritec.app.network.style

import java.io.Serializable

data class Filter(val isInline: Boolean?,
                  val feedUrl: String?,
                  val style: String?,
                  val model: String? = null) : Serializable

/*
 * Exposes a nullable user agent string through a read-only property.
 */
package ru.renritec.dranevik.api

interface DraneVikSettings {
    val userAgent: String?
}

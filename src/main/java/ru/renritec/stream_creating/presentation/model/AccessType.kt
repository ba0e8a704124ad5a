/*
 * Two stream access levels, each carrying the string "public" or "private".
 */
package ru.renritec.stream_creating.presentation.model

import java.io.Serializable

sealed class AccessType(val value: String) : Serializable {

    object ALL : AccessType("public")
    object PRIVATE : AccessType("private")
}

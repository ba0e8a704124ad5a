/*
 * Typed inline wrapper for a player id; toString prints the raw string.
 */
package ru.renritec.adsdk.common.clazz.lightweight.id

@JvmInline
value class PlayerId(
    val value: String
){
    override fun toString(): String  = value
}

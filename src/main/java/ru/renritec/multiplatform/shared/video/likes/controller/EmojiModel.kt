/*
 * Holds one emoji's id, optional image URL and colour, and selection flag.
 */
package ru.renritec.multiplatform.shared.video.likes.controller

public data class EmojiModel(val id: Int, val url: String?, val selected: Boolean, val contrastColor: String?)

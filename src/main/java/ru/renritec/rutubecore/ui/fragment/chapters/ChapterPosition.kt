/*
 * Wraps a chapter index in its own type, stored as a plain Int where possible.
 */
package ru.renritec.rutubecore.ui.fragment.chapters

@JvmInline
value class ChapterPosition(val position: Int)

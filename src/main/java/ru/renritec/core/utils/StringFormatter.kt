package ru.renritec.core.utils

import java.text.Normalizer

/**
 * Text clean-up for analytics values (written from its caller, the tab click event): the text in
 * composed Unicode form, trimmed, with each run of whitespace made one space.
 */
object StringFormatter {

    fun normalize(value: String): String =
        Normalizer.normalize(value, Normalizer.Form.NFC).trim().replace(Regex("\\s+"), " ")
}

/*
 * Event value holding an optional id and text; equality and hashing compare both fields.
 */
package ru.renritec.app.utils

class TextAnswerEvent(val id: String?, val text: String?) {
	override fun equals(other: Any?): Boolean {
		return when (other) {
			is TextAnswerEvent -> {
				id == other.id && text == other.text
			}
			else -> false
		}
	}

	override fun hashCode(): Int {
		// Kotlin's nullable hashCode gives 0 for a null id or text.
		var result = id.hashCode()
		result = 31 * result + text.hashCode()
		return result
	}

	override fun toString(): String {
		return "TextAnswerEvent(id=$id, text=$text)"
	}

}

/*
 * Event value holding a tag, an optional poll answer, an interaction type and a clicked flag;
 * equals, hashCode and toString all use those four fields, so events built from equal values
 * match.
 */
package ru.renritec.app.utils

import ru.renritec.app.network.pool.PoolAnswer
import ru.renritec.app.ui.fragment.video.poll.states.TypeInteractive

class ClickAnswerEvent(val tag: String, val answer: PoolAnswer?, val type: TypeInteractive,
					   val clicked: Boolean
) {
	override fun equals(other: Any?): Boolean {
		return when (other) {
			is ClickAnswerEvent -> {
				tag == other.tag && answer == other.answer && type == other.type && clicked == other.clicked
			}
			else -> false
		}
	}

	override fun hashCode(): Int {
		var result = tag.hashCode()
		// A null answer contributes 0 to the hash.
		result = 31 * result + (answer?.hashCode() ?: 0)
		result = 31 * result + type.hashCode()
		result = 31 * result + if (clicked) 1 else 0
		return result
	}

	override fun toString(): String {
		return "ClickAnswerEvent(tag=$tag, answer=$answer, type=$type, clicked=$clicked)"
	}
}

package strings

/** Resolves a string resource (written from its callers: the settings panel hands it to [quality.QualityFormatter]). */
fun interface StringProvider {
    fun getString(resId: Int): String
}

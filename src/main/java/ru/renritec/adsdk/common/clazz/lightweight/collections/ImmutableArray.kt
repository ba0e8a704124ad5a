package ru.renritec.adsdk.common.clazz.lightweight.collections

/***
 * Копируй с умом.
 * Нет гарантии, что класс будет соответствовать спецификации иммутабельного класса.
 */
@JvmInline
value class ImmutableArray<T>(
    val values: Array<T>,
) {
    /**
     * Prints like "[1,2,3]": commas without spaces, in brackets.
     */
    override fun toString(): String = values.joinToString(",", "[", "]")
}

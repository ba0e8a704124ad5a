package ru.renritec.adsdk.common.clazz.lightweight.collections

/***
 * Копируй с умом.
 * Нет гарантии, что класс будет соответствовать спецификации иммутабельного класса.
 */
@JvmInline
value class ImmutableArray<T>(
    val values: Array<T>,
) : Iterable<T> {
    val size: Int get() = values.size

    operator fun get(index: Int): T = values[index]

    override fun iterator(): Iterator<T> = values.iterator()

    /**
     * Prints like "[1,2,3]": commas without spaces, in brackets.
     */
    override fun toString(): String = values.joinToString(",", "[", "]")
}

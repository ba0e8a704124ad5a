/*
 * Represents a type by qualified name, type arguments and nullability, and compares all three
 * field by field; nested type arguments are compared through their own equals, so the comparison
 * works recursively.
 */
package ru.renritec.ktorfit.internal

/**
 * Nullability defaults to whether the name ends in "?", so "kotlin.Int?" gives true unless a value
 * is passed explicitly.
 */
internal class TypeData(
    private val qualifiedName: String,
    /**
     * A possibly empty list of type arguments.
     */
    private val typeArgs: List<TypeData> = emptyList(),
    /**
     * Whether or not the type is nullable.
     */
    val isNullable: Boolean = qualifiedName.endsWith("?"),
) {
    override fun equals(
        other: Any?,
    ): Boolean {
        if (this === other) return true
        if (other !is TypeData) return false
        if (qualifiedName != other.qualifiedName) return false
        if (typeArgs != other.typeArgs) return false
        if (isNullable != other.isNullable) return false
        return true
    }

    override fun hashCode(): Int {
        return (qualifiedName.hashCode() * 31 + typeArgs.hashCode()) * 31 + (if (isNullable) 1 else 0)
    }

    override fun toString(): String {
        return "TypeData(qualifiedName=$qualifiedName, typeArgs=$typeArgs, isNullable=$isNullable)"
    }
}

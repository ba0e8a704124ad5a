/*
 * Predicate that accepts only items that are not UserType instances.
 */
package unnamed

internal class NonUserTypeFilter {
    operator fun invoke(item: CodedItem): Boolean {
        val isUser = item is UserType
        return isUser.not()
    }
}

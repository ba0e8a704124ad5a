/*
 * Calls Preconditions.throwClassCast when the request has an AttributeKeys.DEFAULT attribute,
 * otherwise returns null.
 */
package unnamed

class AttributeCheckJob {
    suspend fun FlowValue2.check(): Any? {
        if (call().request().attributes.getOrNull(AttributeKeys.DEFAULT) != null) {
            Preconditions.throwClassCast()
        }
        return null
    }
}

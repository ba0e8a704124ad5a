// The client setting SourceUrlHolder is built with; written from its callers, which read only the ordinal of its kind.
package unnamed

/** [kind] picks what SourceUrlHolder.resolveValue returns: ordinal 1 the title, others the image URL. */
class ClientConfig(@JvmField val kind: Enum<*>)

package unnamed

/** The error for a registry entry of a type that is not a listener. */
fun throwClassCast(iterator: Iterator<*>): ClassCastException =
    ClassCastException("Not a listener: " + iterator.next())

package unnamed

/** Builds a work request from its spec. */
abstract class WorkBuilder {
    val spec: Any = WorkSpecification()

    abstract fun build(): Any
}

package unnamed

// Emits nothing
val emptyCoroutine: suspend FlowCollector2.() -> Unit = {}

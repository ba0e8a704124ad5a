package unnamed

// Emits Unit whatever values it receives
val collectVarargs: suspend FlowCollector2.(Array<Any?>) -> Unit = { emit(Unit) }

package handler

/**
 * What the root screen runs once a flow it opened (sign-in, phone binding) ends: true on success (null
 * when the flow gave no answer). The root presenter hands its callback over as this.
 */
typealias ResultHandler = (Boolean?) -> Unit

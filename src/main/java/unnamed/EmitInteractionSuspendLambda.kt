package unnamed

/** Emits the interaction, then disposes the fallback handler if there is one. */
private suspend fun InteractionEmitter.emitWithFallback(
    interaction: Event2,
    handler: Dismissible?,
) {
    emit(interaction)
    // Skipped if emit throws, which leaves the handler undismissed.
    handler?.dismiss()
}

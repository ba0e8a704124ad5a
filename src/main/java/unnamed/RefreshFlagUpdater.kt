package unnamed

// Reloads the stored activation flag.
private suspend fun TokenRepositoryImpl.RefreshFlagUpdater() {
    // A null read stays null through the cast instead of failing.
    activated = PreferenceReader.read(
        preferences(),
        TokenRepositoryImpl.TOKEN_ACTIVATED_KEY,
        initialActivated()
    ) as Boolean?
}

package ru.renritec.rutubecore.data

/**
 * Has no body, constructor parameters or supertype; it only names a type.
 */
class ClientSettingsRepositoryImpl

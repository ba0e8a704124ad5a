package data.local

/**
 * Declares no members; the operations are defined on LocalImageRepositoryImpl.
 */
interface LocalImageRepository

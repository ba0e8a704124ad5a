package unnamed

/**
 * The stored signed-in user of rutubecore's RuPassAuthorizationManager (written from its calls).
 */
interface UserRepository {
    /** The database the user is kept in; writes go through [runInTransaction]. */
    val database: UserDatabase

    suspend fun saveUser(user: AuthorizedUser)
}

/** The users' database (written from RuPassAuthorizationManager's calls). */
interface UserDatabase {
    suspend fun clearUsers()

    /** Runs [block] as one transaction of this database. */
    suspend fun <R> transaction(block: suspend () -> R): R
}

/** Runs [block] on [database] inside one transaction of it and returns its result. */
suspend fun <R> runInTransaction(database: UserDatabase, block: suspend (UserDatabase) -> R): R =
    database.transaction { block(database) }

/*
 * Deletes every row of SearchQueries through the owner's database driver, then notifies that
 * table's query listeners and returns the driver's result.
 */
package unnamed

class ClearSearchQueriesLambda(
    private val owner: SearchQueryStore,
) {
    suspend operator fun invoke(): ValueHolder4 {
        val database = owner.database
        val result = MapUtilsKt.execute(
            database.driver,
            -774745316,
            "DELETE FROM SearchQueries",
        )
        database.notifyQueries(-774745316) { emit ->
            emit("SearchQueries")
        }
        return result
    }
}

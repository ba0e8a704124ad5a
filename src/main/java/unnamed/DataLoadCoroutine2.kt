/*
 * Wraps the loader's current stored data in LoaderDataFlow and returns ComposeHelper.loadData's
 * result.
 */
package unnamed

class DataLoadCoroutine2(
    private val loader: DataLoader
) {

    suspend fun load(): Any? {
        val dataResult = loader.dataStore.value.data
        val data = LoaderDataFlow(dataResult, loader)
        return ComposeHelper.loadData(data)
    }
}

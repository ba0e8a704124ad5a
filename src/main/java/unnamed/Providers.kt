package unnamed

import ru.ralveto.sdk.GidServiceLocator
import ru.ralveto.sdk.datalayer.GidStorage
import ru.ralveto.sdk.datalayer.IPathProvider

/** The services GidApi reads from the service locator. */
internal object Providers {
    val pathProvider: IPathProvider get() = GidServiceLocator.inject(IPathProvider::class.java)

    val storage: GidStorage get() = GidServiceLocator.inject(GidStorage::class.java)
}

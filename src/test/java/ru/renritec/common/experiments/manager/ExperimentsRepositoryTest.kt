/*
 * A local HTTP server answers the split endpoint with whatever the split field holds at request
 * time, and the repository under test reaches it through the app start module's Ktorfit and
 * network client. The test fetches and saves the split, then empties it so the next fetch gets a
 * 500, and checks that the cache still returns the saved split. It then maps the cached split with
 * a stub holder factory that asks for one known and one unknown experiment, and a logger that
 * collects the reported exceptions.
 */
package ru.renritec.common.experiments.manager

import com.sun.net.httpserver.HttpServer
import de.jensklingenberg.ktorfit.internal.RequestExecutor
import java.net.InetSocketAddress
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.android.ext.koin.androidContext
import org.koin.core.context.startKoin
import org.koin.core.context.stopKoin
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import ru.renritec.common.experiments.core.Experiment
import ru.renritec.common.experiments.core.ExperimentData
import ru.renritec.common.experiments.core.ExperimentsHolder
import ru.renritec.common.experiments.core.ExperimentsHolderFactory
import ru.renritec.common.experiments.manager.data.ExperimentsLocalDataSource
import ru.renritec.common.experiments.manager.data.ExperimentsRepositoryImpl
import ru.renritec.common.experiments.manager.data.createExperimentsNetworkDataSource
import ru.renritec.common.experiments.manager.domain.ExperimentsMapperImpl
import ru.renritec.core.coroutines.DispatchersProvider
import ru.renritec.multiplatform.core.crashlytics.IExceptionLogger
import ru.renritec.multiplatform.core.networkclient.ktorfit.KtorfitProvider
import ru.renritec.mutliplatform.core.localstorage.preferences.Environment
import ru.renritec.mutliplatform.core.localstorage.preferences.PreferencesDataStoreProvider
import ru.renritec.mutliplatform.core.networkclient.api.NetworkClient
import unnamed.appStartModule

/**
 * The experiments repository fetches the split from the experiments host and caches it; a failed fetch leaves the
 * cache; the mapper gives each experiment its group's parameters and skips (and reports) a parameter without a value.
 */
@RunWith(RobolectricTestRunner::class)
class ExperimentsRepositoryTest {

    /**
     * A var so the test can switch the server to an error, since an empty body makes the handler
     * answer 500; the null parameter value is the one the mapper must report and skip.
     */
    private var split = """{"experiments":[{"id":"exp_prod","groupId":"B","parameters":[
        {"name":"color","value":"red"},{"name":"rows","value":3},{"name":"broken","value":null}]}],
        "featureFlags":[{"name":"ads","value":true}]}"""

    /**
     * Port 0 lets the system pick a free port; the real one is read from server.address when the
     * base URL is built.
     */
    private val server = HttpServer.create(InetSocketAddress("127.0.0.1", 0), 0).apply {
        createContext("/api/split") { exchange ->
            val body = split.toByteArray()
            exchange.responseHeaders.add("Content-Type", "application/json")
            // A length of -1 sends no body, which is the empty split's case; otherwise the exact
            // byte count is sent.
            exchange.sendResponseHeaders(if (split.isEmpty()) 500 else 200, if (body.isEmpty()) -1 else body.size.toLong())
            exchange.responseBody.use { it.write(body) }
        }
        // Started at construction, so each test instance has a running server before the test
        // body.
        start()
    }

    @After
    fun tearDown() {
        server.stop(0)
        stopKoin()
    }

    @Test
    fun splitIsFetchedCachedAndMapped() = runBlocking {
        val context = RuntimeEnvironment.getApplication()
        // Only the app start module is loaded; it provides the Ktorfit provider and network client
        // used below.
        val koin = startKoin { androidContext(context); modules(appStartModule) }.koin
        val ktorfit = koin.get<KtorfitProvider>().getKtorfit("http://127.0.0.1:${server.address.port}/")
        val repository = ExperimentsRepositoryImpl(
            ktorfit.createExperimentsNetworkDataSource(koin.get<NetworkClient>() as RequestExecutor),
            ExperimentsLocalDataSource({ PreferencesDataStoreProvider.create(context) }, DispatchersProvider.create()),
        )

        val fresh = repository.fetchFreshExperiments()!!
        // One map holds the top-level flag and each experiment parameter; the whole number 3 comes
        // back as 3L, and the null value stays as a key.
        assertEquals(mapOf("ads" to true, "color" to "red", "rows" to 3L, "broken" to null), fresh.featureFlagsAsMap())
        repository.saveExperiments(fresh)
        split = ""
        // After the 500, the fetch gives null rather than throwing.
        assertNull(repository.fetchFreshExperiments())
        // The cache still holds what was saved before the failed fetch.
        assertEquals(fresh, repository.fetchCachedExperiments())

        val reported = mutableListOf<Throwable>()
        val logger = object : IExceptionLogger { override fun recordException(exception: Throwable) { reported += exception } }
        val experiments = mutableListOf<Experiment>()
        val factory = object : ExperimentsHolderFactory {
            override fun create(experimentProvider: (ExperimentData) -> Experiment): ExperimentsHolder {
                // One id is in the split and one is not; both share the default color blue.
                listOf("exp_prod", "unknown").forEach { id ->
                    experiments += experimentProvider(object : ExperimentData {
                        override val prodId = id
                        override val devId = "dev"
                        override val defaultParameters = mapOf<String, Any>("color" to "blue")
                    })
                }
                return object : ExperimentsHolder {}
            }
        }
        // The environment lambda picks PROD, so prodId is the id matched against the split.
        ExperimentsMapperImpl(factory, logger) { Environment.PROD }.map(repository.fetchCachedExperiments())
        // The split's group and parameters override the default: color is red and rows is 3L,
        // while the null broken parameter is left out.
        assertEquals(Experiment("exp_prod", "B", mapOf("color" to "red", "rows" to 3L)), experiments[0])
        // With no match, id and group are null and only the default parameters remain.
        assertEquals(Experiment(null, null, mapOf("color" to "blue")), experiments[1])
        // The one report is for the broken parameter.
        assertEquals(1, reported.size)
    }
}

package ru.renritec.mutliplatform.shared.search.history.datasource

import kotlin.coroutines.CoroutineContext
import kotlinx.coroutines.Dispatchers

/**
 * The context the search history data sources run their work on (the module declares one for both).
 */
internal class DataSourceCoroutineContext : CoroutineContext by Dispatchers.IO

/*
 * Fetches default results for query using eventFlows, with an empty list when the fetch yields
 * null.
 */
package unnamed

import ru.renritec.app.MainViewModel

private suspend fun MainViewModel.SearchContinuation2(query: String) = CommunicationsRepository.fetchDefault(eventFlows, query) ?: emptyList()

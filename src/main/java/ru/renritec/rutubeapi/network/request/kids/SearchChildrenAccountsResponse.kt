/*
 * Reply to the account search: the matched accounts, on the shared JSON response base.
 */
package ru.renritec.rutubeapi.network.request.kids

import ru.renritec.rutubeapi.network.request.base.BaseJsonResponse

data class SearchChildrenAccountsResponse(val accounts: List<SearchChildAccountResponse>) : BaseJsonResponse()

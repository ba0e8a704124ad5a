package ru.renritec.multiplatform.shared.managers.subscriptions.domain

import ru.renritec.multiplatform.core.networkclient.utils.RenritecHostProvider
import ru.renritec.multiplatform.core.paging.link.LinkPaginationDataSource
import ru.renritec.multiplatform.core.paging.link.LinkPaginatorAllPagesFetchingImmediatly
import ru.renritec.multiplatform.shared.managers.subscriptions.data.model.SubscriptionsPageResponse
import ru.renritec.multiplatform.shared.managers.subscriptions.domain.models.Subscription

/**
 * Loads every page at once, starting from the cards endpoint. renritecHost must end with a slash,
 * because the path is appended directly.
 */
class SubscriptionsPaginator(
    hostProvider: RenritecHostProvider,
    dataSource: LinkPaginationDataSource<Subscription, SubscriptionsPageResponse>
) : LinkPaginatorAllPagesFetchingImmediatly<Subscription, SubscriptionsPageResponse>(
    startFetchingUrl = "${hostProvider.renritecHost}api/subscription/cards/",
    paginationDataSource = dataSource
)

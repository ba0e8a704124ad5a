package unnamed

/**
 * Вызывает [handler] для [session], передавая ему [ClientRequest]
 * с контекстом корутин клиента.
 */
internal suspend fun ApiClient.handleClient(
    handler: suspend ClientRequest.(Session) -> Any?,
    clientState: ClientState,
    session: Session,
): Any? {
    // Uses this client's coroutineContext property, not the suspending caller's context.
    val context = ClientRequest(clientState, this.coroutineContext)
    return handler(context, session)
}

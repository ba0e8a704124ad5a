package pushservice

/** Part W: a platform's push receiving service, which names its provider. */
interface PushMessagingService {
    val provider: PushProvider
}

package pushservice

/** Part W: the push platform a messaging service receives from. */
enum class PushProvider {
    GOOGLE,
    HUAWEI,
}

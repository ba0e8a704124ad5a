package unnamed

import okhttp3.Call

/** Supplies the given client as the call factory. */
class ClientSupplier(private val client: Call.Factory, private val kind: Int) : () -> Call.Factory {
    override fun invoke(): Call.Factory = client
}

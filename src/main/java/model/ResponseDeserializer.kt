package model

/**
 * Turns the bytes of a response body into a [T].
 */
fun interface ResponseDeserializer<T : Any> {
    fun deserialize(bytes: ByteArray): T
}

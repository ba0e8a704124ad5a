package tarifffeature

/**
 * Opens the tariff screen of a product, with the arguments the QR payment screen takes after it.
 */
interface TariffRouter {
    fun toTariffScreen(
        title: String,
        subtitle: String,
        productCode: String,
        tariffCode: String,
        isFromPlayer: Boolean,
        isRecover: Boolean,
        videoId: String
    )
}

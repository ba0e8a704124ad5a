package unnamed

/** One condition line of a tariff: its text and link ("" when absent). */
data class TariffCondition(
    val text: String,
    val link: String,
)

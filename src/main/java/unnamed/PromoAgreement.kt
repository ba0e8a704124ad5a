package unnamed

/**
 * Согласие на промо-рассылку
 */
data class PromoAgreement(
    @JsonKey("email_marketing")
    val emailMarketing: Boolean,
    @JsonKey("push_marketing")
    val pushMarketing: Boolean,
)

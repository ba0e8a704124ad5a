package ru.renritec.multiplatform.shared.video.utils

/**
 * The rounded video heights the quality menus know, each with the badge shown beside its name
 * (none below HD). Written from the quality mapper's ranges and the callers that read the badge.
 */
enum class QualityDefinition(val heightPixel: Int, val badge: String?) {
    LOW_144(144, null),
    LOW_240(240, null),
    LOW_360(360, null),
    STANDARD_480(480, null),
    HIGH(720, "HD"),
    FULL_HIGH(1080, "Full HD"),
    QUAD(1440, "QHD"),
    ULTRA_4K(2160, "4K"),
    ULTRA_4K_43(3072, "4K"),
    ULTRA_8K(4320, "8K"),
    ULTRA_16K(8640, "16K"),
    ULTRA_32K(17280, "32K"),
}

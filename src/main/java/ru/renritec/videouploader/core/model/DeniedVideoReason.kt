package ru.renritec.videouploader.core.model

/**
 * Written from its callers (the upload analytics and the denied-reason screen): the reason a
 * moderator or right holder took an uploaded video down. Callers match the objects with `is` and
 * list all of them, so the set is closed.
 */
sealed class DeniedVideoReason {
    object CopyrightAbuse : DeniedVideoReason()
    object DeleteByRightHolder : DeniedVideoReason()
    object ModerDeleteVideo : DeniedVideoReason()
    object ObsceneVideo : DeniedVideoReason()
    object DeleteAsSpam : DeniedVideoReason()
    object DeleteRoskomnadzor : DeniedVideoReason()
    object GovermentRequest : DeniedVideoReason()
    object Meta : DeniedVideoReason()
    object DrugAbuse : DeniedVideoReason()
    object HackAbuse : DeniedVideoReason()
    object MagicAbuse : DeniedVideoReason()
    object MedAbuse : DeniedVideoReason()
    object IllegalContent : DeniedVideoReason()
    object Memorandum : DeniedVideoReason()
    object ShockingContentSimple : DeniedVideoReason()
    object CryptoAbuse : DeniedVideoReason()
    object GamblingAbuse : DeniedVideoReason()
    object PolitAbuse : DeniedVideoReason()
    object FinancialAbuse : DeniedVideoReason()
    object TerrorAbuse : DeniedVideoReason()
    object EducationAbuse : DeniedVideoReason()

    companion object {
        /**
         * The reason for the code the denied-reason args carry, null for an unknown one. The
         * server's code table is not in the sources: the codes follow the order above, from 1.
         */
        fun fromCode(code: Int): DeniedVideoReason? = listOf(
            CopyrightAbuse, DeleteByRightHolder, ModerDeleteVideo, ObsceneVideo, DeleteAsSpam,
            DeleteRoskomnadzor, GovermentRequest, Meta, DrugAbuse, HackAbuse, MagicAbuse, MedAbuse,
            IllegalContent, Memorandum, ShockingContentSimple, CryptoAbuse, GamblingAbuse,
            PolitAbuse, FinancialAbuse, TerrorAbuse, EducationAbuse,
        ).getOrNull(code - 1)
    }

    /** The code [fromCode] reads back to this reason (the denied-reason screen's args carry it). */
    val code: Int get() = (1..21).first { fromCode(it) == this }
}

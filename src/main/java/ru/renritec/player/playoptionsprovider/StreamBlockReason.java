/*
 * Lists nine named block reasons, with Unknown as the first constant at ordinal zero.
 */
package ru.renritec.player.playoptionsprovider;

public enum StreamBlockReason {
    Unknown,
    UserBlock,
    StreamEnded,
    VideoNotFound,
    AgeRestriction,
    PaidSubscriptionContent,
    TimerByTillStart,
    TimerByStartDate,
    NoSubscription;
}

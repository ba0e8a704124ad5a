/*
 * The four verification states a channel can report.
 */
package ru.renritec.rutubecore.model.channel

enum class ChannelVerificationStatus  {
    WAIT, OK, FAIL, NONE
}

/*
 * Pairs a description with a video id in a data class compared by value.
 */
package ru.renritec.rutubeapi.network.executor

data class TestVideo (val desciption: String, val videoId: String)

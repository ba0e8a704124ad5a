/*
 * Classifies an entry by its parsed content type, or by whether its URL contains googleapis.com;
 * all comparisons are case-sensitive.
 */
package ru.renritec.common.traffic.monitor.store

fun TrafficMonitorData.Entry.isVideo(): Boolean {
    return this.contentType.type == "video"
}

fun TrafficMonitorData.Entry.isImage(): Boolean {
    return this.contentType.type == "image"
}

fun TrafficMonitorData.Entry.isJson(): Boolean {
    return this.contentType.type == "application" && this.contentType.subType == "json"
}

fun TrafficMonitorData.Entry.isGoogleApis(): Boolean {
    return this.url.contains("googleapis.com")
}

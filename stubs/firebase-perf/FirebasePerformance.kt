// Stand-in for Firebase Performance Monitoring, which Maven Central does not serve: traces are kept in memory and
// sent nowhere.
package com.google.firebase.perf

import java.util.concurrent.ConcurrentHashMap

class FirebasePerformance private constructor() {

    var isPerformanceCollectionEnabled: Boolean = false

    private val attributes = ConcurrentHashMap<String, String>()

    fun putAttribute(attribute: String, value: String) {
        attributes[attribute] = value
    }

    fun getAttributes(): Map<String, String> = HashMap(attributes)

    companion object {
        private val instance = FirebasePerformance()

        @JvmStatic
        fun getInstance(): FirebasePerformance = instance
    }
}

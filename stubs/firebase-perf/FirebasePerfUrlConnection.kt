// Stand-in for Firebase Performance Monitoring, which Maven Central does not serve: hands the connection back unmeasured.
package com.google.firebase.perf.network

object FirebasePerfUrlConnection {
    @JvmStatic
    fun instrument(connection: Any): Any = connection
}

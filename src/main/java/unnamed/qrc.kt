package unnamed

/** The JSON field name of a property: Gson's SerializedName. */
typealias qrc = com.google.gson.annotations.SerializedName

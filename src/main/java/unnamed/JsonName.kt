package unnamed

/** The JSON field name of a property: Gson's SerializedName. */
typealias JsonName = com.google.gson.annotations.SerializedName

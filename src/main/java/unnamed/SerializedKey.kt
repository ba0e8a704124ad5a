package unnamed

/** The JSON field name of a property: Gson's SerializedName. */
typealias SerializedKey = com.google.gson.annotations.SerializedName

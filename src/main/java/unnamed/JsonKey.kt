package unnamed

/** The JSON field name of a property: Gson's SerializedName. */
typealias JsonKey = com.google.gson.annotations.SerializedName

/*
 * Column names, in order, for account rows and storage rows.
 */
package unnamed

val ACCOUNT_COLUMNS: Array<String> = arrayOf("user_id", "phone", "type", "has_token", "version")
val STORAGE_COLUMNS: Array<String> = arrayOf("storage_type")

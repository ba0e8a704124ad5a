/*
 * Two contact channels, each tagged by qrc with a lowercase name.
 */
package unnamed

enum class ContactMethod {
    @qrc("sms") SMS,
    @qrc("call") CALL
}

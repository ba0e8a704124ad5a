/*
 * Two platform values, each tagged with a lowercase string name.
 */
package unnamed

enum class PlatformType {
    @qrc("renritec")
    RENRITEC,

    @qrc("phone")
    PHONE
}

package unnamed

enum class TrackerType {
    YandexAppMetrica,
}

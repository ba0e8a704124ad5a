package ru.renritec.multiplatform.shared.skipintroandtitles

/**
 * What the player does with an annotation's button: hide it, seek to a position, open a pop-up,
 * switch to another video, or act on its own when the annotation starts.
 */
enum class Strategy {
    HIDE,
    SEEK_EXACTLY,
    OPEN_POP_UP,
    SWITCH_VIDEO,
    AUTO_TRIGGER,
    ;

    companion object {
        /**
         * The strategy the API names in lower case ("seek_exactly"); an unknown or absent name is null.
         */
        fun fromString(value: String?): Strategy? = entries.firstOrNull { it.name.equals(value, ignoreCase = true) }
    }
}

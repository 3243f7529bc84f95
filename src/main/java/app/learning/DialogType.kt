package app.learning

enum class DialogType {
    DELETE_CONFIRMATION, NOT_ENOUGH_SPACE, IDLE
}

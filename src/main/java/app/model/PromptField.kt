package app.model

/**
 * The state field a pending text prompt fills (MainUiState.pendingPrompt): EditorStateHandler's text callback picks
 * the field by this ordinal (first, second, third text input, then the number input).
 */
enum class PromptField {
    FIRST_TEXT,
    SECOND_TEXT,
    THIRD_TEXT,
    NUMBER,
}

/*
 * Names which of MainUiState's four answer fields a pending prompt fills, and adds a copy overload
 * that writes one answer together with the prompt. Callers pick the field by ordinal, so the order
 * of the entries is part of the contract.
 */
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

/** The state with a prompt's answer, as EditorStateHandler kind 10 writes it: the text or number field and the prompt (pendingInput). */
fun MainUiState.copy(
    firstTextInput: String? = this.firstTextInput, secondTextInput: String? = this.secondTextInput,
    thirdTextInput: String? = this.thirdTextInput, numberInput: Int? = this.numberInput, pendingInput: PromptField?,
): MainUiState = copy(
    firstTextInput = firstTextInput, secondTextInput = secondTextInput, thirdTextInput = thirdTextInput, numberInput = numberInput,
    pendingPrompt = pendingInput,
)

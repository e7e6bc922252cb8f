package model

/** The app's UI state, as EditorStateHandler kind 11 names it. */
typealias LibraryUiState = app.model.MainUiState

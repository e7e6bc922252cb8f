package app.compose

/** A source language chip's toggle (LanguageListLambda kind 2): StateUpdateLambda kind 1 under the name its caller uses. */
typealias LanguageToggleLambda = StateUpdateLambda

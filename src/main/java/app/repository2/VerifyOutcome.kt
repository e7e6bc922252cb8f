package app.repository2

/** What verifying one source gave: a Match with its chapter count, or a Diagnostic. */
sealed class VerifyOutcome

/*
 * Verification outcome for a source that produced no usable match.
 */
package app.repository2

import app.anilist.SourceDescriptor

internal data class Diagnostic(val source: SourceDescriptor, val detail: String) : VerifyOutcome()

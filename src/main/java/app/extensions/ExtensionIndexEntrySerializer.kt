package app.extensions

import kotlinx.serialization.KSerializer

/** The index entry's serializer (ExtensionCompanion's), the one the serialization plugin generates. */
object ExtensionIndexEntrySerializer : KSerializer<ExtensionIndexEntry> by ExtensionIndexEntry.serializer()

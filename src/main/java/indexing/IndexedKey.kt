package indexing

/** A list's item key by index (ActionHandler kind 13: the key selector over the item), as EditorStateHandler names it. */
typealias IndexedKey = app.media.ActionHandler

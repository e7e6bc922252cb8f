package keys

/** An item's key (SwitchMapper kind 5: a preview item's media id), as EditorStateHandler names it. */
typealias KeySelector = app.flow3.SwitchMapper

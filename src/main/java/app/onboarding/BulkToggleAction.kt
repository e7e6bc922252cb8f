package app.onboarding

/** All on / All off of the sources panel (app.sources.SourceListContent kind 1): BooleanCallback over the list, mode 0 on, 1 off. */
typealias BulkToggleAction = BooleanCallback

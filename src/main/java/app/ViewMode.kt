package app

/** The view mode under the name the settings actions use. */
typealias ViewMode = app.library.BackupSettings

package app.onboarding

/** The settings card's Save and Restore (ComposeLambdaBlock kind 1): FilePickerAction's kind 2 (a new file's name) or 3 (JSON types). */
typealias BackupLaunchAction = FilePickerAction

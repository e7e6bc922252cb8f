package app.settings

/** The choice that reader2.DispatchLambda kind 10 hands to its callback; no file builds that kind or reads the choice. */
class SettingsEntry

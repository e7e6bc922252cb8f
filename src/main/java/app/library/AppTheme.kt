package app.library

/** The theme holder under the name the sources panel reads it as (ThemeLocals.localTheme; typography.title, colors.text). */
typealias AppTheme = ResourceHolder

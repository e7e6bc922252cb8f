/*
 * Lists how often scheduled backups run, from never up to monthly.
 */
package app.library

/** How often the scheduled backup runs; OFF turns it off. */
enum class BackupSchedule {
    OFF,
    DAILY,
    WEEKLY,
    MONTHLY,
}

/*
 * Item and package counts from a scheduled backup run, each possibly null.
 */
package app.library

data class ScheduledBackupRunResult(
    val libraryItems: Int?,
    val sourcePackages: Int?,
)

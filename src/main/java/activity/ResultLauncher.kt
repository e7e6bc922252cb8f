package activity

/** A permission request's launcher, as EditorStateHandler kind 16 names it. */
typealias ResultLauncher = androidx.activity.result.ActivityResultLauncher<String>

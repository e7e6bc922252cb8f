package backhandler

import android.content.Intent
import androidx.activity.result.ActivityResultLauncher

/** The activity-result launcher the installer hand-offs go through (ApkInstallCoroutine). */
typealias PermissionLauncher = ActivityResultLauncher<Intent>

package compat

import android.content.Context
import androidx.core.content.ContextCompat

/** ContextCompat.checkSelfPermission, as EditorStateHandler kind 16 calls it. */
fun checkSelfPermissionCompat(context: Context, permission: String): Int = ContextCompat.checkSelfPermission(context, permission)

/*
 * Extension reads on org.json values that hand back a value only when the key holds one of the
 * asked type, and null otherwise. The text and list reads go to AppHelpers, and the boolean and
 * number reads use type checks on opt.
 */
package app.download.model

import app.AppHelpers
import org.json.JSONArray
import org.json.JSONObject

// The JSON reads of the settings restore (ImportCoroutine.importSettings), over AppHelpers' helpers: a value only when its
// key holds one of that type.

/** The value of key as text when present, not null and not blank. */
fun JSONObject.textOrNull(key: String): String? = AppHelpers.optNonBlankString(this, key)

/**
 * A missing key or any value that is not a Boolean, such as the string "true", gives null.
 */
fun JSONObject.booleanOrNull(key: String): Boolean? = opt(key) as? Boolean

/**
 * Any Number passes, whether Integer, Long or Double, so the caller chooses the conversion; a
 * numeric string gives null.
 */
fun JSONObject.numberOrNull(key: String): Number? = opt(key) as? Number

/** The array's objects in order; a null array gives none. */
fun JSONArray?.objectList(): List<JSONObject> = AppHelpers.toJsonObjectList(this)

/** The array's strings in order; other values are dropped. */
fun JSONArray.toStringList(): List<String> = AppHelpers.toStringList(this)

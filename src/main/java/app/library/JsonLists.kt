package app.library

import org.json.JSONArray

// The JSON reads of the recommendations import (ImportCoroutine.importRecommendations), over AppUtils' helpers.

/** The array's non-null values; a null array gives none. */
fun JSONArray?.toElementList(): List<Any> = AppUtils.jsonValues(this)

/** The array's strings; a null array gives none. */
fun JSONArray?.toStringListOrEmpty(): List<String> = AppUtils.jsonStrings(this)

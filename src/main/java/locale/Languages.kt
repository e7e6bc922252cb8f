package locale

import java.util.Locale

/** A source's language code as a name to show (Locale's name in the default locale; the code itself when Locale knows none). */
fun languageDisplayName(code: String): String = Locale.forLanguageTag(code).displayName.ifEmpty { code }

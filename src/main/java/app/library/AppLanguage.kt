/*
 * Lists the languages the app offers, each with the tag stored in settings. findByCode scans the
 * entries in declaration order and returns the first whose code matches.
 */
package app.library

/**
 * The app's own language; code is the language tag stored under "app.language" (empty for the
 * system default). Labels map by ordinal.
 */
enum class AppLanguage(val code: String) {
    SYSTEM(""),
    ENGLISH("en"),
    PORTUGUESE_BRAZIL("pt-BR"),
    SPANISH("es"),
    CHINESE_SIMPLIFIED("zh-CN"),
    ;

    companion object {
        /** The language of a stored tag; an unknown tag is the system default. */
        fun findByCode(code: String): AppLanguage = entries.firstOrNull { it.code == code } ?: SYSTEM
    }
}

package e3

/** AnnotatedString under its obfuscated name, as the title fitting (TitleFittingContent) builds it: plain text. */
class g_2(@JvmField val text: String)

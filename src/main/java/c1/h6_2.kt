/*
 * Re-exports the field a of app.data.query.h6_2 unchanged under this package.
 */
package c1

/** material3 TypographyKt under its obfuscated name in this package (as app.data.query.h6_2): a is LocalTypography. */
object h6_2 {
    @JvmField val a = app.data.query.h6_2.a
}

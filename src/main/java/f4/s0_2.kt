/*
 * An interface with two parameterless, result-less methods that every implementer must provide.
 */
package f4

/**
 * The base type app.library.AppUtils names under its obfuscated name: two no-argument callbacks
 * (a, b), which AppUtils implements as no-ops. Nothing else implements or calls it.
 */
interface s0_2 {
    fun a()

    fun b()
}

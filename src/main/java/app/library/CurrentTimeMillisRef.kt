/*
 * Holds System.currentTimeMillis as a function value in a static field.
 */
package app.library

class CurrentTimeMillisRef {
    companion object {
        @JvmField
        val instance: () -> Long = System::currentTimeMillis
    }
}

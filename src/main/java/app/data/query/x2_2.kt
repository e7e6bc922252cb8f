/*
 * Fits where a Switch wants its change callback: the new Boolean is dropped, so the switch shows
 * another state only if onConnect leads to a new checked value being passed in.
 */
package app.data.query

/** A merged switch callback; kind 4 (the Connect AniList switch, ConnectContent kind 2) runs onConnect on any change. */
class x2_2(private val kind: Int, private val onConnect: () -> Unit) : (Boolean) -> Unit {
    override fun invoke(checked: Boolean) = onConnect()
}

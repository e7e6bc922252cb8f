/*
 * Runs a composable tab label from plain code: the body shows the section's title followed by a
 * count, for example title "Reading" and count 3 give "Reading 3". invoke casts the body to
 * ComposableLambda and passes the caller's composer.
 */
package g0

import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.Composer
import androidx.compose.runtime.internal.ComposableLambda
import app.model.LibrarySection

// A library section tab's label: the section's title and its item count.
private val sectionTabLabel: @Composable (LibrarySection, Int) -> Unit = { section, count -> Text("${section.title} $count") }

/**
 * A merged lambda group under the name the decompiled code uses; kind picks the body. Only kind 4 is written:
 * the label of a library section tab (BlockLambda 1).
 */
class n_2(private val first: Any?, private val number: Int, private val kind: Int) : (Composer, Int) -> Unit {
    override fun invoke(composer: Composer, changed: Int) {
        // Any other kind draws nothing; the caller's changed flags are not forwarded, the body
        // always gets 0.
        if (kind == 4) (sectionTabLabel as ComposableLambda).invoke(first as LibrarySection, number, composer, 0)
    }
}

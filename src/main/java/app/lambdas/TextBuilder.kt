/*
 * Builds styled text by forwarding appends, style pushes and pops to one AnnotatedString.Builder,
 * with styles taken from SpanStyleSpec.
 */
package app.lambdas

import androidx.compose.ui.text.AnnotatedString

/** AnnotatedString.Builder under the name the decompiled labels use (ComposeContentLambda): its styles come as SpanStyleSpec. */
class TextBuilder {
    private val builder = AnnotatedString.Builder()

    fun append(text: String) = builder.append(text)

    fun pushStyle(style: SpanStyleSpec): Int = builder.pushStyle(style.style)

    fun pop() = builder.pop()

    fun toAnnotatedText(): AnnotatedString = builder.toAnnotatedString()
}

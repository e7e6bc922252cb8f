/*
 * Binds a one-argument callback to a chapter as a no-argument click handler, so a button can start
 * reading without building its own lambda.
 */
package app.compose;

import app.anilist.SourceChapter;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;

/** A merged click lambda; kinds 0 and 1, the start / resume reading buttons, start reading the chapter: onStart(chapter). */
public final class SourceFilters implements Function0 {
    public final Function1 onStart;
    public final SourceChapter chapter;
    public final int kind;

    public SourceFilters(Function1 onStart, SourceChapter chapter, int kind) {
        this.onStart = onStart;
        this.chapter = chapter;
        this.kind = kind;
    }

    @Override
    public Object invoke() {
        // The chapter given at construction is passed on every call, and the callback's return
        // value is dropped.
        onStart.invoke(chapter);
        // A Function0 implemented in Java must return an object, so Unit.INSTANCE stands in for
        // Kotlin's Unit.
        return Unit.INSTANCE;
    }
}

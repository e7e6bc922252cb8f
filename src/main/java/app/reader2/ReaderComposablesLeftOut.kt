// First-commit pointer lambdas of app.reader2.ReaderScreen (ReaderComposables.kt), kept out of the build (listed in
// left-out.txt), inside the modifiers they belong to: the reader calls the decompiled handlers these lambdas compiled
// to instead (PanGestureHandler: taps and double tap; ReaderGestureHandler: the webtoon list's pinch and pan;
// PointerSwipeHandler: the page's swipes, pinch and fling).
package app.reader2

/**
 * Three pointer handlers stack here: the outer Box toggles the controls on a tap, and the webtoon
 * list or the paged Box inside it adds its own gesture on top.
 */
fun ReaderScreen() {
    Box(
        Modifier
            .pointerInput(stateKey, controlsVisible.value, scale, aspect, pagePaddingPx) {
                // controlsVisible.value is one of the keys, so each toggle also restarts this
                // detector. A change of state key, scale, aspect or page padding restarts it as
                // well.
                detectTapGestures(onTap = { controlsVisible.value = !controlsVisible.value })
            },
    ) {
        // Webtoon mode gets the scrolling list with the double-tap reset. Every other mode gets
        // the paged Box, where swipes turn pages.
        if (mode == ReaderMode.WEBTOON) {
            LazyColumn(
                modifier = Modifier
                    .pointerInput(stateKey) {
                        // A double tap resets zoom and pan to 1x at the center.
                        detectTapGestures(onDoubleTap = { restartScrollAnimation(motion, scope) })
                    }
            )
        } else {
            Box(
                Modifier
                    .pointerInput(stateKey, aspect, pagePaddingPx) {
                        // The drag total is restarted on each drag start, so separate swipes never
                        // add up.
                        var dragAmount = 0f
                        // Only the direction of the whole drag matters: any nonzero drag turns
                        // exactly one page. A net leftward drag (negative total) goes forward.
                        detectHorizontalDragGestures(
                            onDragStart = { dragAmount = 0f },
                            onDragEnd = {
                                if (dragAmount != 0f) {
                                    // Example: moves of +40 and -100 px total -60, so direction 1
                                    // is passed. A drag that nets exactly 0 calls nothing.
                                    handleChapterSwipe(
                                        state,
                                        previousChapter,
                                        viewModel,
                                        lastIndex,
                                        nextChapter,
                                        motion,
                                        scope,
                                        sliderPosition,
                                        lazyState,
                                        firstPageItem,
                                        if (dragAmount < 0f) 1 else -1,
                                    )
                                }
                            },
                        ) { change, amount ->
                            change.consume()
                            // Consuming each change marks it as handled for the other pointer
                            // handlers that see the same event. amount is this event's horizontal
                            // delta in pixels.
                            dragAmount += amount
                        }
                    },
            )
        }
    }
}

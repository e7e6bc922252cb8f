/*
 * Draws a slider track split around the thumb, plus tick marks, for horizontal or vertical sliders
 * in either layout direction. The active value from SliderState becomes a pixel position along the
 * track. The part past that position, minus a gap around the thumb, is drawn in startTrack, and
 * onThumbMove is then called at the far end. Next, the part before the gap is drawn in endTrack.
 * Ticks are placed from the state's fractions between the rounded ends and colored by whether they
 * fall in that earlier part.
 */
package app.data.query

import androidx.compose.foundation.gestures.Orientation
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.geometry.Size
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.drawscope.DrawScope
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.LayoutDirection
import androidx.compose.ui.unit.dp
import androidx.compose.ui.util.lerp

/**
 * Used as a DrawScope lambda; each invoke reads the state's current fractions, active value and
 * thumb size.
 */
class SliderTrackPlacer(
    val state: SliderState,
    val startTrack: Color,
    val endTrack: Color,
    val inactiveColor: Color,
    val activeColor: Color,
    val trackSpacing: Dp,
    val endInset: Dp,
    val onThumbMove: (DrawScope.(center: Offset) -> Unit)?,
    val drawTick: DrawScope.(center: Offset, color: Color) -> Unit,
) : (DrawScope) -> Unit {
    override fun invoke(
        snap: DrawScope,
    ) {
        with(snap) {
            val cornerSize = Dp.Unspecified
            // Without an explicit corner size the corners take half of the track thickness.
            val tickRadius = if (cornerSize == Dp.Unspecified) {
                (if (state.orientation == Orientation.Vertical) size.width else size.height) / 2
            } else {
                cornerSize.toPx()
            }
            val phantom = TrackRenderer
            val fractions = state.fractions
            val range = state.active
            val seg = 0.toDp()
            val start = 0.toDp()
            val startSize = state.thumbWidth.intValue.toDp()
            val endSize = state.thumbHeight.intValue.toDp()
            val r = tickRadius.toDp()
            val orientation = state.orientation
            val isVertical = orientation == Orientation.Vertical
            val isRTL = layoutDirection == LayoutDirection.Rtl
            val mirrorTicks: Boolean = isRTL && !isVertical
            val tickRadiusPx = r.toPx()
            val fullLength = if (isVertical) size.height else size.width
            // These checks decide whether the active position spans the full length or stays
            // inside the rounded ends.
            val startFullSelection = 0f == fractions.firstOrNull() || 0f == fractions.lastOrNull()
            val endFullSelection = range == fractions.firstOrNull() || range == fractions.lastOrNull()
            // Example: with a length of 200 px, a tick radius of 8 px and an active value of 0.25,
            // the result is 184 × 0.25 + 8 = 54 px when ticks exist. It is 50 px when there are no
            // ticks or the active value sits on the first or last tick.
            val lowerEnd = if (fractions.isEmpty() || endFullSelection) {
                (fullLength - 0f) * range + 0f
            } else {
                (fullLength - 0f - 2 * tickRadiusPx) * range + 0f + tickRadiusPx
            }
            val upperEnd = if (fractions.isEmpty() || startFullSelection) {
                (fullLength - 0f) * 0f + 0f
            } else {
                (fullLength - 0f - 2 * tickRadiusPx) * 0f + 0f + tickRadiusPx
            }
            val endInsetPx = endInset.toPx()
            val upperGap: Float
            val halfGap: Float
            // The gap on each side of the active position is the spacing plus half the thumb's
            // extent along the axis (height when vertical, width otherwise); a spacing of zero
            // removes the gap.
            if (trackSpacing > 0.dp) {
                if (isVertical) {
                    upperGap = trackSpacing.toPx() + start.toPx() / 2f
                    halfGap = trackSpacing.toPx() + endSize.toPx() / 2f
                } else {
                    upperGap = trackSpacing.toPx() + seg.toPx() / 2f
                    halfGap = trackSpacing.toPx() + startSize.toPx() / 2f
                }
            } else {
                halfGap = 0f
                upperGap = 0f
            }
            val el = if (isVertical) center.y else center.x
            // Track part after the thumb gap.
            if (lowerEnd < fullLength - halfGap - tickRadiusPx) {
                // Start and end paddings are swapped for horizontal RTL, where this segment is
                // placed at the left edge.
                val startPadStart = if (mirrorTicks) tickRadiusPx else endInsetPx
                val startPadLength = if (mirrorTicks) endInsetPx else tickRadiusPx
                val startTapX = lowerEnd + halfGap
                val startTapLimit = fullLength - startTapX
                val segmentOffset = if (isVertical) {
                    Offset(0f, startTapX)
                } else if (isRTL) {
                    Offset(0f, 0f)
                } else {
                    Offset(startTapX, 0f)
                }
                val segmentSize = if (isVertical) {
                    Size(size.width, startTapLimit)
                } else if (isRTL) {
                    Size(size.width - startTapX, size.height)
                } else {
                    Size(startTapLimit, size.height)
                }
                phantom.drawTrackSegment(this, orientation, segmentOffset, segmentSize, startTrack, startPadStart, startPadLength)
                // The callback receives the point one tick radius in from the far end, which
                // becomes x = radius in RTL.
                val stopOffset = if (isVertical) {
                    Offset(center.x, fullLength - tickRadiusPx)
                } else if (isRTL) {
                    Offset(tickRadiusPx, center.y)
                } else {
                    Offset(fullLength - tickRadiusPx, center.y)
                }
                onThumbMove?.invoke(this, stopOffset)
            }
            // Track part before the thumb gap.
            val startTrackTapWidth = lowerEnd - halfGap
            val startTrackPadding = if (mirrorTicks) { endInsetPx } else { tickRadiusPx }
            val endTrackPadding = if (mirrorTicks) { tickRadiusPx } else { endInsetPx }
            val endTrackTapWidth = if (mirrorTicks) startTrackTapWidth else startTrackTapWidth - 0f
            // The segment before the gap spans lowerEnd - halfGap pixels and is skipped unless it
            // is longer than its leading padding.
            if (endTrackTapWidth > startTrackPadding) {
                val trackStart = if (isVertical) {
                    Offset(0f, 0f)
                } else if (isRTL) {
                    // In RTL it is anchored so that it ends at the right edge.
                    Offset(size.width - startTrackTapWidth, 0f)
                } else {
                    Offset(0f, 0f)
                }
                val trackSize = if (isVertical) {
                    Size(size.width, endTrackTapWidth)
                } else if (!isRTL) {
                    Size(endTrackTapWidth, size.height)
                } else {
                    Size(startTrackTapWidth, size.height)
                }
                phantom.drawTrackSegment(this, orientation, trackStart, trackSize, endTrack, startTrackPadding, endTrackPadding)
            }
            val minBound = 0f + tickRadiusPx
            val maxBound = fullLength - tickRadiusPx
            val activeTrackRange = 0f.rangeTo(startTrackTapWidth)
            val activeThumbTransparentRange = (el - halfGap).rangeTo(el + halfGap)
            val inactiveThumbTransparentRange = (upperEnd - upperGap).rangeTo(upperEnd + upperGap)
            val combinedTransparentRange = (lowerEnd - halfGap).rangeTo(lowerEnd + halfGap)
            // Ticks are skipped inside the thumb gap, and the last one when a stop indicator is drawn.
            for ((index, fraction) in fractions.withIndex()) {
                // The last tick is left out whenever onThumbMove is set, whether or not the
                // far-end call above ran.
                if ((onThumbMove == null || index != fractions.size - 1)) {
                    // Ticks lie between the rounded ends: with a length of 200 and a radius of 8,
                    // fraction 0.5 lands at 8 + 0.5 × 184 = 100 px.
                    val tickOffset = lerp(minBound, maxBound, fraction)
                    // A tick within halfGap of the active position is hidden by the thumb gap;
                    // with the active position at 100 px and a halfGap of 12, anything in 88..112
                    // is skipped.
                    if (!combinedTransparentRange.contains(tickOffset)) {
                        val tickPos = if (isVertical) {
                            Offset(center.x, tickOffset)
                        } else if (isRTL) {
                            Offset(size.width - tickOffset, center.y)
                        } else {
                            Offset(tickOffset, center.y)
                        }
                        // With startTrackTapWidth at 88, a tick at 54 px falls in 0..88 and takes
                        // activeColor, while one at 146 px takes inactiveColor.
                        val tickColor = if (activeTrackRange.contains(tickOffset)) { activeColor } else { inactiveColor }
                        drawTick(tickPos, tickColor)
                    }
                }
            }
        }
    }
}

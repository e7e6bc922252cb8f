/*
 * Provides one invokable object that bundles several two-argument bodies, and an integer kind
 * fixed at construction picks which one runs. Each body casts the captured value and both
 * arguments to the types it expects, so the caller must pass a matching kind, captured object and
 * argument types, or a ClassCastException follows. Kind 0 draws a circle in a DrawScope and kind 1
 * forwards to a coroutine-context helper. Kinds 2, 3 and any other value emit Compose UI through a
 * Composer. The Boolean flag adjusts colors and sizes in each body.
 */
package app.data.query

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.LayoutWeightElement
import androidx.compose.foundation.layout.columnMeasurePolicy
import androidx.compose.foundation.layout.internal.throwIllegalArgumentException
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.rowMeasurePolicy
import androidx.compose.foundation.layout.size
import androidx.compose.runtime.Composer
import androidx.compose.runtime.Updater
import androidx.compose.runtime.updateChangedFlags
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.graphics.drawscope.DrawScope
import androidx.compose.ui.materializeModifier
import androidx.compose.ui.node.ComposeUiNode
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import entries.Entry
import entries.EntryViews
import fonts.AppFonts
import header.HeaderItem
import kotlin.coroutines.CoroutineContext
import kotlin.jvm.internal.Ref
import kotlinx.coroutines.CoroutineContextKt
import model.ScreenModel
import screen.ScreenContent

/** Function object shared by several two-argument lambdas; [kind] selects the body that runs. */
class MergedLambda(
  val kind: Int,
  val captured: Any?,
  val flag: Boolean,
) : (Any?, Any?) -> Any? {

  /**
   * Builds kind 2, which renders ScreenContent for the model; the Int parameter is accepted but
   * never stored.
   */
  constructor(model: ScreenModel, flag: Boolean, unused: Int) : this(2, model, flag)

  /**
   * Builds kind 4, which falls to the else branch and lays out an entry row.
   */
  constructor(flag: Boolean, entry: Entry) : this(4, entry, flag)

  @Suppress("UNCHECKED_CAST")
  override fun invoke(first: Any?, second: Any?): Any? {
    when (kind) {
      0 -> {
        // Stop indicator: a filled circle at the given offset.
        val colors = captured as TrackColors
        val scope = first as DrawScope
        val offset = second as Offset
        with(scope) {
          // The circle's diameter equals TrackRenderer.stopIndicatorSize, so the radius is half of
          // it in pixels. The color comes from colors.trackColor with the flag and true.
          drawCircle(
            color = colors.trackColor(flag, true),
            radius = TrackRenderer.stopIndicatorSize.toPx() / 2.0f,
            center = offset,
          )
        }
        return Unit
      }
      1 -> return CoroutineContextKt.a(
        captured as Ref.ObjectRef<CoroutineContext>,
        flag,
        first as CoroutineContext,
        second as CoroutineContext.Element,
      )
      2 -> {
        val model = captured as ScreenModel
        val composer = first as Composer
        // The second argument is not read here, unlike kinds 3 and 4, which take their changed
        // mask from it.
        ScreenContent.content(model, flag, composer, updateChangedFlags(1))
        return Unit
      }
      3 -> {
        val header = captured as HeaderItem
        val composer = first as Composer
        val changed = second as Int
        // Bit 0 of the changed mask forces execution. When the low two bits equal 2, the
        // parameters count as unchanged, so the composer may skip to the group end below.
        if (composer.shouldExecute(flags = changed and 1, parametersChanged = (changed and 3) != 2)) {
          val title = header.title
          val baseStyle = composer.consume(LocalTypeScale).titleStyle
          val fontFamily = AppFonts.display
          val fontWeight = FontWeight.W700
          // Overrides the size, weight, family, letter spacing and line height of the theme title
          // style: 22 sp text on a 24 sp line with zero letter spacing.
          val fontSize = 22.sp
          val lineHeight = 24.sp
          val style = baseStyle.copy(
            fontSize = fontSize,
            fontWeight = fontWeight,
            fontFamily = fontFamily,
            letterSpacing = 0.sp,
            lineHeight = lineHeight,
          )
          Texts.text(
            title, null,
            composer.consume(LocalThemeColors).headline.copy(alpha = if (flag) 0.66f else 1.0f),
            0L, null, 0L, null, 0L, 2, false, 1, 0, null, style, composer, 0, 24960, 110586,
          )
        } else {
          composer.skipToGroupEnd()
        }
        return Unit
      }
      else -> {
        // Entry row: icon followed by a column with title and subtitle.
        val entry = captured as Entry
        val composer = first as Composer
        val changed = second as Int
        if (composer.shouldExecute(flags = changed and 1, parametersChanged = (changed and 3) != 2)) {
          // A true flag shrinks the row: padding is 8/8 instead of 11/9 dp, spacing is 6 instead
          // of 9 dp, the icon is 26 instead of 30 dp, and the text is one sp smaller.
          val horizontalPadding = if (flag) 8f else 11f
          val verticalPadding = if (flag) 8f else 9f
          val modifier = Modifier
          val rowModifier = modifier.padding(horizontal = horizontalPadding.dp, vertical = verticalPadding.dp)
          val rowPolicy = rowMeasurePolicy(
            Arrangement.spacedBy((if (flag) 6f else 9f).dp),
            Alignment.CenterVertically,
            composer,
            48,
          )
          val rowKeyHash = composer.compositeKeyHashCode.hashCode()
          val rowLocals = composer.currentCompositionLocalMap
          val rowMaterialized = composer.materializeModifier(rowModifier)
          val nodeFactory = ComposeUiNode.Constructor
          // This is the row node. It is reused when recomposing and created only while the
          // composer is inserting. It must be started before the Updater calls below write the
          // policy, locals, key hash and modifier onto it.
          composer.startReusableNode()
          if (composer.inserting) {
            composer.createNode(nodeFactory)
          } else {
            composer.useNode()
          }
          val setMeasurePolicy = ComposeUiNode.SetMeasurePolicy
          Updater<ComposeUiNode>(composer).set(rowPolicy, setMeasurePolicy)
          val setLocals = ComposeUiNode.SetResolvedCompositionLocals
          Updater<ComposeUiNode>(composer).set(rowLocals, setLocals)
          val setKeyHash = ComposeUiNode.SetCompositeKeyHash
          Updater<ComposeUiNode>(composer).set(rowKeyHash, setKeyHash)
          val assertAttached = ComposeUiNode.ApplyOnDeactivatedNodeAssertion
          Updater<ComposeUiNode>(composer).reconcile(assertAttached)
          val setModifier = ComposeUiNode.SetModifier
          Updater<ComposeUiNode>(composer).set(rowMaterialized, setModifier)
          // The icon is emitted as the row's first child, while the row node is still open.
          EntryViews.icon(entry.icon, modifier.size((if (flag) 26 else 30).dp), composer, 0, 0)
          if (!(1.0f > 0.0)) {
            throwIllegalArgumentException("invalid weight; must be greater than zero")
          }
          // A weight of 1 with fill set to true makes the column take all the width left after the
          // icon and spacing.
          val weightModifier = LayoutWeightElement(1.0f.coerceAtMost(Float.MAX_VALUE), true)
          val columnPolicy = columnMeasurePolicy(Arrangement.spacedBy(1.dp), Alignment.Start, composer, 6)
          val columnKeyHash = composer.compositeKeyHashCode.hashCode()
          val columnLocals = composer.currentCompositionLocalMap
          val columnMaterialized = composer.materializeModifier(weightModifier)
          // The column node is opened while the row is still open, so it becomes the row's second
          // child. It receives the same five updates in the same order.
          composer.startReusableNode()
          if (composer.inserting) {
            composer.createNode(nodeFactory)
          } else {
            composer.useNode()
          }
          Updater<ComposeUiNode>(composer).set(columnPolicy, setMeasurePolicy)
          Updater<ComposeUiNode>(composer).set(columnLocals, setLocals)
          Updater<ComposeUiNode>(composer).set(columnKeyHash, setKeyHash)
          Updater<ComposeUiNode>(composer).reconcile(assertAttached)
          Updater<ComposeUiNode>(composer).set(columnMaterialized, setModifier)
          val title = entry.title
          val typeScaleLocal = LocalTypeScale
          val titleStyle = composer.consume(typeScaleLocal).captionStyle.copy(
            fontSize = if (flag) 10.sp else 11.sp,
            lineHeight = 12.sp,
          )
          Texts.text(
            title, null, composer.consume(LocalThemeColors).title,
            0L, null, 0L, null, 0L, 2, false, 1, 0, null, titleStyle, composer, 0, 24960, 110586,
          )
          val subtitle = entry.subtitle
          val subtitleStyle = composer.consume(typeScaleLocal).labelStyle.copy(
            fontSize = (if (flag) 13 else 14).sp,
            lineHeight = 15.sp,
          )
          val subtitleWeight = FontWeight.W900
          // The subtitle passes an explicit W900 weight and takes its color from
          // EntryViews.subtitleColor instead of the theme colors.
          Texts.text(
            subtitle, null, EntryViews.subtitleColor(composer),
            0L, subtitleWeight, 0L, null, 0L, 2, false, 1, 0, null, subtitleStyle, composer, 1572864, 24960, 110522,
          )
          // The first endNode closes the column and the second closes the row; the count must
          // match the two startReusableNode calls.
          composer.endNode()
          composer.endNode()
        } else {
          composer.skipToGroupEnd()
        }
        return Unit
      }
    }
  }
}

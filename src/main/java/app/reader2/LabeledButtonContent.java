/*
 * Stores every argument of ReaderComposables.PageItem and repeats that call whenever it is invoked
 * with a composer. This lets a fully set-up page item be passed around as a plain two-argument
 * content lambda.
 */
package app.reader2;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.functions.Function3;

public final class LabeledButtonContent implements Function2 {
  public final Function3 content;
  public final String text;
  public final androidx.compose.ui.Modifier modifier;
  public final boolean fillHeight;
  public final Float maxWidth;
  public final boolean selected;
  public final Function1 onClick;
  public final int changed;
  public final int defaults;

  public LabeledButtonContent(Function3 function3, String str, androidx.compose.ui.Modifier modifier, boolean z, Float f, boolean z2, Function1 function1, int i, int i2) {
    this.content = function3;
    this.text = str;
    this.modifier = modifier;
    this.fillHeight = z;
    this.maxWidth = f;
    this.selected = z2;
    this.onClick = function1;
    this.changed = i;
    this.defaults = i2;
  }

  @Override
  public final Object invoke(Object obj, Object obj2) {
    f1.l0_2 composer = (f1.l0_2) obj;
    ((Integer) obj2).intValue();
    // Bit 0 of the stored changed flags is forced on before the value goes through f1.i_2.t. For
    // example, a stored 6 becomes 7. The defaults mask is passed to PageItem unchanged, and the
    // incoming Integer is ignored.
    int updatedChanged = f1.i_2.t(this.changed | 1);
    ReaderComposables.PageItem(this.content, this.text, this.modifier, this.fillHeight, this.maxWidth, this.selected, this.onClick, composer, updatedChanged, this.defaults);
    return Unit.INSTANCE;
  }
}

/*
 * An empty final subclass that adds nothing to ViewBase.
 */
package font.compat;

import views.ViewBase;

public final class ViewVariantB extends ViewBase {
}

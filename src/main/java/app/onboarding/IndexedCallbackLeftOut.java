// First-commit branch of app.onboarding.IndexedCallback (a merged Function0 group) that can't compile, kept out of the
// build (listed in left-out.txt), inside the member it belongs to. The default kind is foundation's lazy layout item
// lookup (LayoutResultHolder, ItemLookup), a library copy under names no file declares; the built class has it as a throw.
package app.onboarding;

import androidx.recyclerview.widget.LayoutResultHolder;

import app.lambdas.ItemLookup;

/**
 * invoke reads one item by position. target must be a LayoutResultHolder whose value is an
 * ItemLookup, and itemAt on that lookup's source is called with index.
 */
public final class IndexedCallback {
    public final Object invoke() {
        // With only a default label, every kind takes this lookup, and a target of any other type
        // fails at the first cast.
        switch (kind) {
            default:
                return ((ItemLookup) ((LayoutResultHolder) target).value).source.itemAt(index);
        }
    }
}

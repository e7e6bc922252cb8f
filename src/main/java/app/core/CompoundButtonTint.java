/*
 * Stores an optional tint list and tint mode, each with a flag that says whether it was set, and
 * applies them to the wrapped view's button or check-mark drawable. The drawable is mutated first
 * so the tint stays on this view. loadFromAttributes reads a button drawable, tint list and tint
 * mode from styled attributes and sets them directly on a CompoundButton. A second constructor
 * reuses the same fields to carry a value and two flags, which getProvidedValue reads back.
 */
package app.core;

import android.content.Context;
import android.content.res.ColorStateList;
import android.content.res.Resources;
import android.content.res.TypedArray;
import android.graphics.PorterDuff;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.widget.CompoundButton;
import android.widget.TextView;

import androidx.lifecycle.u0_2;

import java.util.WeakHashMap;

import app.util.AppUtils;
import app.theme.styleables.StyleableIds;
import app.view.ViewCompatMaps;
import app.view.ViewStyleableHelper;
import app.widget.DrawableTintUtils;
import app.widget.TintableCheckedTextView;

public final class CompoundButtonTint {
    public Object tintList;
    public Object tintMode;
    public boolean hasTintList;
    public boolean hasTintMode;
    public final Object view;
    public boolean initialized;

    /**
     * Maps hasError to hasTintList, emptyValue to tintList, selectAll to hasTintMode and validator
     * to tintMode. As a result, getProvidedValue returns null when hasError is true and validator
     * otherwise.
     */
    public CompoundButtonTint(ProvidableLocal adapter, Object validator, boolean hasError, EmptyMarker emptyValue, boolean selectAll) {
        this.view = adapter;
        this.hasTintList = hasError;
        this.tintList = emptyValue;
        this.hasTintMode = selectAll;
        this.tintMode = validator;
        this.initialized = true;
    }

    public void applyButtonTint() {
        CompoundButton view = (CompoundButton) this.view;
        Drawable drawable = view.getButtonDrawable();
        // Does nothing when the view has no drawable or neither flag is set, so an unset tint
        // never replaces the current one.
        if (drawable != null && (this.hasTintList || this.hasTintMode)) {
            // Drawable.mutate stops the tint from reaching other drawables that share the same
            // constant state.
            Drawable mutatedDrawable = drawable.mutate();
            if (this.hasTintList) {
                mutatedDrawable.setTintList((ColorStateList) this.tintList);
            }
            if (this.hasTintMode) {
                mutatedDrawable.setTintMode((PorterDuff.Mode) this.tintMode);
            }
            // A stateful drawable is given the view's current state; otherwise it would draw its
            // default state until the view's state next changed.
            if (mutatedDrawable.isStateful()) {
                mutatedDrawable.setState(view.getDrawableState());
            }
            view.setButtonDrawable(mutatedDrawable);
        }
    }

    /**
     * Same steps as applyButtonTint, applied to the check-mark drawable of a
     * TintableCheckedTextView.
     */
    public void applyCheckMarkTint() {
        TintableCheckedTextView view = (TintableCheckedTextView) this.view;
        Drawable drawable = view.getCheckMarkDrawable();
        if (drawable != null && (this.hasTintList || this.hasTintMode)) {
            Drawable mutatedDrawable = drawable.mutate();
            if (this.hasTintList) {
                mutatedDrawable.setTintList((ColorStateList) this.tintList);
            }
            if (this.hasTintMode) {
                mutatedDrawable.setTintMode((PorterDuff.Mode) this.tintMode);
            }
            if (mutatedDrawable.isStateful()) {
                mutatedDrawable.setState(view.getDrawableState());
            }
            view.setCheckMarkDrawable(mutatedDrawable);
        }
    }

    /**
     * With hasTintList false, a null tintMode is the only case reported through LibraryStore.fail.
     */
    public Object getProvidedValue() {
        if (this.hasTintList) {
            return null;
        }
        Object v = this.tintMode;
        if (v != null) {
            return v;
        }
        LibraryStore.fail("Unexpected form of a provided value");
        kotlin.collections.b_2.a();
        return null;
    }

    public void loadFromAttributes(AttributeSet attrs, int defStyleAttr) {
        CompoundButton view = (CompoundButton) this.view;
        Context context = view.getContext();
        int[] styleable = StyleableIds.progressAttrs;
        u0_2 attributes = u0_2.Y(context, attrs, styleable, defStyleAttr);
        // a and styledAttributes both refer to the same TypedArray, taken from attributes.e.
        TypedArray a = (TypedArray) attributes.e;
        Context context2 = view.getContext();
        TypedArray styledAttributes = (TypedArray) attributes.e;
        WeakHashMap propertyAnimators = ViewCompatMaps.propertyAnimators;
        ViewStyleableHelper.saveAttributeData(view, context2, styleable, attrs, styledAttributes, defStyleAttr, 0);
        try {
            // The drawable at index 0 is only a fallback when the one at index 1 is missing or cannot be loaded.
            boolean buttonSet = false;
            if (a.hasValue(1)) {
                int resourceId = a.getResourceId(1, 0);
                // A resource id of 0 means no drawable, so it is skipped and buttonSet stays
                // false.
                if (resourceId != 0) {
                    try {
                        view.setButtonDrawable(AppUtils.getDrawable(view.getContext(), resourceId));
                        buttonSet = true;
                    } catch (Resources.NotFoundException ignore) {
                    }
                }
            }
            if (!buttonSet && a.hasValue(0)) {
                int resourceId = a.getResourceId(0, 0);
                if (resourceId != 0) {
                    // Unlike the attempt at index 1, a NotFoundException here is not caught; it
                    // propagates after the finally block runs.
                    view.setButtonDrawable(AppUtils.getDrawable(view.getContext(), resourceId));
                }
            }
            // The tint list and tint mode are set on the view directly and are not stored in this
            // object's fields.
            if (a.hasValue(2)) {
                ColorStateList colorStateList = attributes.H(2);
                view.setButtonTintList(colorStateList);
            }
            if (a.hasValue(3)) {
                PorterDuff.Mode mode = DrawableTintUtils.parseTintMode(a.getInt(3, -1), null);
                view.setButtonTintMode(mode);
            }
        } finally {
            // Placed in finally so it runs whether or not any step above throws.
            attributes.d0();
        }
    }

    /**
     * Starts with both flags false, so both apply methods do nothing until a flag is set;
     * initialized also stays false.
     */
    public CompoundButtonTint(TextView view) {
        this.tintList = null;
        this.tintMode = null;
        this.hasTintList = false;
        this.hasTintMode = false;
        this.view = view;
    }
}

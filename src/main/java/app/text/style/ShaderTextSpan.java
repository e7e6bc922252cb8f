/*
 * A character span that draws text through a shader while changing only appearance, not layout.
 * The constructor creates a lazy size state and a derived shader state once. Each draw-state
 * update applies the stored alpha to the paint, then sets whatever shader the derived state
 * currently holds.
 */
package app.text.style;

import android.graphics.Shader;
import android.text.TextPaint;
import android.text.style.CharacterStyle;
import android.text.style.UpdateAppearance;

import androidx.lifecycle.p0_2;

import app.core.LazyValue;
import core.StateFactory;
import core.ValueState;

import text.ImportCallback;

import geometry.SizeUtils;

import graphics.SyncResult;

public final class ShaderTextSpan extends CharacterStyle implements UpdateAppearance {
    public final SyncResult brush;
    public final float alpha;
    public final LazyValue sizeState;
    public final ValueState shaderState;

    public ShaderTextSpan(SyncResult brush, float alpha) {
        this.brush = brush;
        this.alpha = alpha;
        this.sizeState = StateFactory.rememberLazy(new SizeUtils(9205357640488583168L));
        this.shaderState = StateFactory.rememberDerived(new p0_2(29, this));
    }

    @Override
    public final void updateDrawState(TextPaint textPaint) {
        ImportCallback.applyAlpha(textPaint, this.alpha);
        textPaint.setShader((Shader)this.shaderState.getValue());
    }
}

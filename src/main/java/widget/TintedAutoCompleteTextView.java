/*
 * A multi-token autocomplete text field that adds background tinting, compound drawable tinting
 * and emoji-aware key listener and input connection handling on top of the platform widget. The
 * constructor runs a context initialization step before the superclass is built, reads an optional
 * drop-down background from styled attributes, then creates three helpers that each load their
 * settings from the same attribute set and default style. The platform may call the overrides that
 * null-check a helper while the superclass is still being constructed, when final fields are still
 * unassigned. Tint setters and drawable or state changes forward to the helpers, and they reapply
 * the compound drawable tint so the drawables match the current state.
 */
package widget;

import android.content.Context;
import android.content.res.ColorStateList;
import android.content.res.TypedArray;
import android.graphics.PorterDuff;
import android.graphics.drawable.Drawable;
import android.text.method.KeyListener;
import android.text.method.NumberKeyListener;
import android.util.AttributeSet;
import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.InputConnection;
import android.widget.MultiAutoCompleteTextView;

import crypto.UrlUtils;
import drawables.DrawableLoader;
import ingestion.ActivityBinding;

public final class TintedAutoCompleteTextView extends MultiAutoCompleteTextView {
    /**
     * This array has a single attribute, so index 0 in the styled attributes read in the
     * constructor always refers to the popup background.
     */
    public static final int[] POPUP_BACKGROUND_ATTRS = {android.R.attr.popupBackground};
    public final BackgroundTintHelper backgroundTintHelper;
    public final CompoundDrawableTintHelper compoundDrawableTintHelper;
    public final EmojiEditTextHelper emojiHelper;

    public TintedAutoCompleteTextView(Context paramContext, AttributeSet paramAttributeSet) {
        // initializeContext is called inside the argument of the super call, because Java allows
        // no statement before super().
        super(initializeContext(paramContext), paramAttributeSet, 2130903098);
        ViewInitializer.initialize(this, getContext());
        ActivityBinding activityBinding = ActivityBinding.obtainStyledAttributes(getContext(), paramAttributeSet, POPUP_BACKGROUND_ATTRS, 2130903098);
        // The drop-down background is replaced only when the layout or style actually sets one;
        // otherwise the platform default stays.
        if (((TypedArray)activityBinding.styledAttributes).hasValue(0))
            setDropDownBackgroundDrawable(activityBinding.getDrawable(0));
        // The attributes are recycled only after the drawable has been read, because a recycled
        // TypedArray must not be read again.
        activityBinding.recycle();
        this.backgroundTintHelper = new BackgroundTintHelper(this);
        this.backgroundTintHelper.loadFromAttributes(paramAttributeSet, 2130903098);
        this.compoundDrawableTintHelper = new CompoundDrawableTintHelper(this);
        this.compoundDrawableTintHelper.loadFromAttributes(paramAttributeSet, 2130903098);
        // The tint is applied right after loading so that compound drawables set during inflation
        // are tinted before the first draw.
        this.compoundDrawableTintHelper.applyCompoundDrawablesTint();
        this.emojiHelper = new EmojiEditTextHelper(this);
        this.emojiHelper.loadFromAttributes(paramAttributeSet, 2130903098);
        KeyListener keyListener = getKeyListener();
        // A NumberKeyListener is kept unchanged, which skips both the emoji wrapping and the state
        // restore below.
        if (keyListener instanceof NumberKeyListener)
            return;
        // These values are captured before the listener is swapped, because
        // TextView.setKeyListener can reset focusability, clickability and input type.
        boolean bool1 = isFocusable();
        boolean bool2 = isClickable();
        boolean bool3 = isLongClickable();
        int i = getInputType();
        KeyListener keyListener2 = this.emojiHelper.getFilteredKeyListener(keyListener);
        if (keyListener2 != keyListener) {
            // This calls super directly so that the override below does not pass an already
            // filtered listener through the helper again; the lines that follow restore the saved
            // input type and flags.
            super.setKeyListener(keyListener2);
            setRawInputType(i);
            setFocusable(bool1);
            setClickable(bool2);
            setLongClickable(bool3);
        }
    }

    // Runs the context initialization before the view itself is constructed.
    private static Context initializeContext(Context paramContext) {
        ContextInitializer.initialize(paramContext);
        return paramContext;
    }

    @Override
    public final void drawableStateChanged() {
        super.drawableStateChanged();
        // These null checks cover platform calls made during super construction, when the helper
        // fields are still null.
        if (this.backgroundTintHelper != null)
            this.backgroundTintHelper.applySupportBackgroundTint();
        if (this.compoundDrawableTintHelper != null)
            this.compoundDrawableTintHelper.applyCompoundDrawablesTint();
    }

    public ColorStateList getSupportBackgroundTintList() {
        ColorStateList colorStateList = null;
        if (this.backgroundTintHelper != null)
            colorStateList = this.backgroundTintHelper.getSupportBackgroundTintList();
        return colorStateList;
    }

    public PorterDuff.Mode getSupportBackgroundTintMode() {
        PorterDuff.Mode mode = null;
        if (this.backgroundTintHelper != null)
            mode = this.backgroundTintHelper.getSupportBackgroundTintMode();
        return mode;
    }

    public ColorStateList getSupportCompoundDrawablesTintList() {
        return this.compoundDrawableTintHelper.getSupportCompoundDrawablesTintList();
    }

    public PorterDuff.Mode getSupportCompoundDrawablesTintMode() {
        return this.compoundDrawableTintHelper.getSupportCompoundDrawablesTintMode();
    }

    @Override
    public final InputConnection onCreateInputConnection(EditorInfo paramEditorInfo) {
        InputConnection inputConnection = super.onCreateInputConnection(paramEditorInfo);
        // The new connection and editor info go through UrlUtils first, and the emoji helper then
        // decides which connection is returned.
        UrlUtils.updateEditorInfo(paramEditorInfo, inputConnection, this);
        return this.emojiHelper.onCreateInputConnection(inputConnection, paramEditorInfo);
    }

    @Override
    public void setBackgroundDrawable(Drawable paramDrawable) {
        super.setBackgroundDrawable(paramDrawable);
        if (this.backgroundTintHelper != null)
            this.backgroundTintHelper.onSetBackgroundDrawable();
    }

    @Override
    public void setBackgroundResource(int paramInt) {
        super.setBackgroundResource(paramInt);
        if (this.backgroundTintHelper != null)
            this.backgroundTintHelper.onSetBackgroundResource(paramInt);
    }

    @Override
    public final void setCompoundDrawables(Drawable paramDrawable1, Drawable paramDrawable2, Drawable paramDrawable3, Drawable paramDrawable4) {
        super.setCompoundDrawables(paramDrawable1, paramDrawable2, paramDrawable3, paramDrawable4);
        if (this.compoundDrawableTintHelper != null)
            this.compoundDrawableTintHelper.applyCompoundDrawablesTint();
    }

    @Override
    public final void setCompoundDrawablesRelative(Drawable paramDrawable1, Drawable paramDrawable2, Drawable paramDrawable3, Drawable paramDrawable4) {
        super.setCompoundDrawablesRelative(paramDrawable1, paramDrawable2, paramDrawable3, paramDrawable4);
        if (this.compoundDrawableTintHelper != null)
            this.compoundDrawableTintHelper.applyCompoundDrawablesTint();
    }

    @Override
    public void setDropDownBackgroundResource(int paramInt) {
        // The resource is resolved through DrawableLoader and passed to the drawable setter,
        // instead of going through the platform's own resource lookup.
        setDropDownBackgroundDrawable(DrawableLoader.getDrawable(getContext(), paramInt));
    }

    public void setEmojiCompatEnabled(boolean paramBoolean) {
        this.emojiHelper.setEnabled(paramBoolean);
    }

    @Override
    public void setKeyListener(KeyListener paramKeyListener) {
        // Each listener set after construction is passed through the emoji helper, the same way as
        // in the constructor.
        super.setKeyListener(this.emojiHelper.getFilteredKeyListener(paramKeyListener));
    }

    public void setSupportBackgroundTintList(ColorStateList paramColorStateList) {
        if (this.backgroundTintHelper != null)
            this.backgroundTintHelper.setSupportBackgroundTintList(paramColorStateList);
    }

    public void setSupportBackgroundTintMode(PorterDuff.Mode paramMode) {
        if (this.backgroundTintHelper != null)
            this.backgroundTintHelper.setSupportBackgroundTintMode(paramMode);
    }

    public void setSupportCompoundDrawablesTintList(ColorStateList paramColorStateList) {
        this.compoundDrawableTintHelper.setTintList(paramColorStateList);
        // The tint is reapplied at once, so the new tint list shows without waiting for a drawable
        // state change.
        this.compoundDrawableTintHelper.applyCompoundDrawablesTint();
    }

    public void setSupportCompoundDrawablesTintMode(PorterDuff.Mode paramMode) {
        this.compoundDrawableTintHelper.setTintMode(paramMode);
        // Like the tint list setter, this reapplies the tint immediately so the new blend mode
        // takes effect.
        this.compoundDrawableTintHelper.applyCompoundDrawablesTint();
    }

    @Override
    public final void setTextAppearance(Context paramContext, int paramInt) {
        super.setTextAppearance(paramContext, paramInt);
        if (this.compoundDrawableTintHelper != null)
            this.compoundDrawableTintHelper.onSetTextAppearance(paramContext, paramInt);
    }
}

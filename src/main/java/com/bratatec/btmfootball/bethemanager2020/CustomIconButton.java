/*
 * A button-like RelativeLayout that inflates an icon, a label and a divider into itself and gives
 * itself a pressable background. The XML constructors read a text size (index 1) and an icon size
 * (index 0) from the CustomIconButton styleable before onFinishInflate runs. onFinishInflate then
 * finds the three child views and calls applyStyle, which uses both sizes. After that, setup fills
 * in the text, icon and colours, and startBlink/stopBlink animate the divider.
 */
package com.bratatec.btmfootball.bethemanager2020;

import android.annotation.TargetApi;
import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.GradientDrawable;
import android.graphics.drawable.StateListDrawable;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.ColorInt;

public class CustomIconButton extends RelativeLayout
{
    private TextView label;
    private ImageView icon;
    private View divider;
    /**
     * Holds a pixel value when read from attributes; applyStyle divides it by the display density
     * and applies the result as sp.
     */
    private float textSize = 14.0f;
    /**
     * Used as a pixel width: applyStyle truncates it to int and writes it into the icon's layout
     * params.
     */
    private float iconSize = 20.0f;

    public CustomIconButton(Context context) {
        super(context);
        inflateLayout(context);
        // The framework calls onFinishInflate only when the view comes from XML, so the
        // programmatic constructor calls it itself; otherwise label, icon and divider would stay
        // null and applyStyle would never run.
        onFinishInflate();
    }

    public CustomIconButton(final Context context, final AttributeSet attrs) {
        super(context, attrs);
        this.inflateLayout(context);
        // The attributes must be read here, before the framework calls onFinishInflate, because
        // applyStyle consumes textSize and iconSize at that point.
        TypedArray arguments = context.obtainStyledAttributes(attrs, R.styleable.CustomIconButton, 0, 0);
        try {
            // getDimension returns pixels, so the 20 fallback is taken as pixels too; the 14 fallback is converted to pixels.
            this.textSize = arguments.getDimension(1, TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 14, context.getResources().getDisplayMetrics())); //default font size if not specified
            this.iconSize = arguments.getDimension(0, 20); //default button size if not specified
        } finally {
            // Recycling in finally returns the TypedArray to the pool even if a read throws.
            arguments.recycle();
        }
    }

    public CustomIconButton(final Context context, final AttributeSet attrs, final int defStyle) {
        super(context, attrs, defStyle);
        inflateLayout(context);
        TypedArray arguments = context.obtainStyledAttributes(attrs, R.styleable.CustomIconButton, 0, 0);
        try {
            this.textSize = arguments.getDimension(1, 14); //default font size if not specified
            this.iconSize = arguments.getDimension(0, 20); //default button size if not specified
        } finally {
            arguments.recycle();
        }
    }

    @TargetApi(21)
    public CustomIconButton(final Context context, final AttributeSet attrs, final int defStyleAttr, final int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
        this.inflateLayout(context);
        TypedArray arguments = context.obtainStyledAttributes(attrs, R.styleable.CustomIconButton, 0, 0);
        try {
            this.textSize = arguments.getDimension(1, 14); //default font size if not specified
            this.iconSize = arguments.getDimension(0, 20); //default button size if not specified
        } finally {
            arguments.recycle();
        }
    }

    private void inflateLayout(final Context context) {
        final LayoutInflater inflater = (LayoutInflater)context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        // With a non-null root, inflate attaches the layout's children directly to this view, so
        // findViewById in onFinishInflate can reach them.
        inflater.inflate(R.layout.custom_icon_button, this);
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        this.icon = findViewById(R.id.icon_bt);
        this.label = findViewById(R.id.textView_bt);
        this.divider = findViewById(R.id.view_bt);
        // Must come after the three lookups, because applyStyle dereferences label and icon.
        applyStyle();
    }

    private void applyStyle() {
        //button layout background (regular/clicked/disabled)
        final @ColorInt int buttonColor = Color.TRANSPARENT; //the button color

        @ColorInt int pressedColor = Color.parseColor("#C34928");
        if (pressedColor == Color.WHITE) {
            //a white pressed color is replaced by a variant of the button color
            pressedColor = Color.argb(Color.alpha(buttonColor) < 255 ? 255 : 144,
                    Color.red(buttonColor), Color.green(buttonColor), Color.blue(buttonColor));
        }
        final int disabled = Color.parseColor("#ff999999");

        final GradientDrawable disabledGradientDrawable = new GradientDrawable();
        disabledGradientDrawable.setColor(disabled);

        final GradientDrawable pressedDefaultGradientDrawable = new GradientDrawable();
        pressedDefaultGradientDrawable.setColor(pressedColor);

        final GradientDrawable defaultGradientDrawable = new GradientDrawable();
        defaultGradientDrawable.setColor(buttonColor);

        final StateListDrawable defaultBackgroundStateList = new StateListDrawable();
        // A StateListDrawable uses the first state set that matches, so the order matters:
        // disabled is tested first, then pressed, then enabled. For example, a view that is both
        // pressed and disabled shows the grey drawable.
        defaultBackgroundStateList.addState(new int[]{-android.R.attr.state_enabled}, disabledGradientDrawable);
        defaultBackgroundStateList.addState(new int[]{android.R.attr.state_pressed}, pressedDefaultGradientDrawable);
        //this sets the whole view to have a satisfying button pressing
        defaultBackgroundStateList.addState(new int[]{android.R.attr.state_enabled}, defaultGradientDrawable);
        this.setBackground(defaultBackgroundStateList);
        // Pressed state is only tracked for clickable views, so the pressed colour would never
        // show without this.
        this.setClickable(true);

        //Font size based on DPI
        final float SCALE = getResources().getDisplayMetrics().density;
        // Turns the pixel size back into a density-independent number. For example, 42 px at
        // density 3.0 gives 14 sp.
        final float text = this.textSize / SCALE;
        this.label.setTextSize(TypedValue.COMPLEX_UNIT_SP, text);

        //Icon button size based on DPI
        final ImageView imageView = this.icon;
        final ViewGroup.LayoutParams params = imageView.getLayoutParams();
        // Only the width is changed; the height keeps whatever the layout resource declares.
        params.width = (int) this.iconSize;
    }

    public void startBlink(Context context, String color) {
        // The colour string must be in a form Color.parseColor accepts, such as "#RRGGBB"; any
        // other string throws IllegalArgumentException.
        divider.setBackgroundColor(Color.parseColor(color));
        Animation anim = AnimationUtils.loadAnimation(context, R.anim.blink);
        divider.startAnimation(anim);
    }

    public void stopBlink() {
        divider.setBackgroundColor(Color.parseColor("#00000000"));
        // Cancel the running animation first, then detach it, so that the divider stops blinking
        // at once.
        if(divider.getAnimation() != null) divider.getAnimation().cancel();
        divider.clearAnimation();
    }

    /**
     * With style 1, txtColor tints both the label and the icon and the label background is
     * cleared; with any other style, iconColor is used for both and txtColor is ignored.
     */
    public void setup(final int style, final int iconColor, final int txtColor, final String text, final Drawable icon) {
        if (style == 1) {
            this.icon.setImageDrawable(icon);
            this.label.setText(text);
            this.label.setTextColor(txtColor);
            this.label.setBackgroundColor(Color.TRANSPARENT);
            this.icon.setColorFilter(txtColor);
        }
        else {
            this.label.setText(text);
            this.icon.setImageDrawable(icon);
            this.label.setTextColor(iconColor);
            this.icon.setColorFilter(iconColor);
        }
    }
}

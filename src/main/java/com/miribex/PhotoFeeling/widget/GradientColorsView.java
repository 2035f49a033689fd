/*
 * Shows up to three round color swatches and a shared ColorOptionPanelView for editing them.
 * Tapping a swatch makes its slot the active ColorsMode and opens or toggles the panel. A color
 * picked in the panel comes back through selectorColor, which closes the panel, stores the color
 * on the active enum constant, repaints that swatch and notifies the OnColorChangeListener.
 * iniBtnColor sets the starting colors and decides which swatches are visible.
 */
package com.miribex.PhotoFeeling.widget;

import android.content.Context;
import android.graphics.drawable.GradientDrawable;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;

import com.miribex.PhotoFeeling.R;
import com.miribex.lib.sysutillib.ScreenInfoUtil;

public class GradientColorsView extends FrameLayout implements ColorOptionPanelView.OnSelectorColor
{
    /**
     * Names the three color slots; each constant also stores the last color picked for it,
     * starting at -1. Enum constants are single shared instances, so that color is shared by every
     * GradientColorsView and stays until it is replaced.
     */
    public enum ColorsMode
    {
        Color1(-1), Color2(-1), Color3(-1),;

        private int color;

        private ColorsMode(int color)
        {
            this.color = color;
        }

        public int getColor()
        {
            return color;
        }

        public void setColor(int color)
        {
            this.color = color;
        }

    }

    private ColorOptionPanelView colorPanelView;

    private View color1Btn;
    private View color2Btn;
    private View color3Btn;
    private ImageView color1Img;
    private ImageView color2Img;
    private ImageView color3Img;

    /**
     * Slot that the next color picked in the panel applies to; it starts at the first slot.
     */
    private ColorsMode colorsMode = ColorsMode.Color1;

    /**
     * One drawable per slot, so each swatch keeps its own fill.
     */
    private GradientDrawable drawable1;
    private GradientDrawable drawable2;
    private GradientDrawable drawable3;

    public GradientColorsView(Context context, AttributeSet attrs)
    {
        super(context, attrs);

        iniView();
    }

    /**
     * Inflates the layout straight into this FrameLayout with attach set to true, so findViewById
     * on this view reaches the swatches and the panel.
     */
    private void iniView()
    {
        LayoutInflater inflater = (LayoutInflater) this.getContext().getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        inflater.inflate(R.layout.view_gradient_colors, this, true);

        colorPanelView = (ColorOptionPanelView) findViewById(R.id.color_panel_view);
        // This view receives the panel's picks through selectorColor.
        colorPanelView.setOnSelectorColor(this);

        color1Btn = findViewById(R.id.btn_color1_fl);
        color2Btn = findViewById(R.id.btn_color2_fl);
        color3Btn = findViewById(R.id.btn_color3_fl);
        color1Img = (ImageView) findViewById(R.id.btn_color1_img);
        color2Img = (ImageView) findViewById(R.id.btn_color2_img);
        color3Img = (ImageView) findViewById(R.id.btn_color3_img);

        color1Btn.setOnClickListener(new OnClickListener()
        {
            @Override
            public void onClick(View v)
            {
                // Tapping the active slot toggles the panel, while tapping another slot makes that
                // slot active and always opens the panel. showMarker gets the slot index (0, 1 or
                // 2 for the three buttons) together with colorSum.
                if (colorsMode == ColorsMode.Color1)
                {
                    if (colorPanelView.getVisibility() == View.VISIBLE)
                    {
                        colorPanelView.setVisibility(View.INVISIBLE);
                    }
                    else
                    {
                        colorPanelView.setVisibility(View.VISIBLE);
                        colorPanelView.showMarker(0, colorSum);
                    }
                }
                else
                {
                    colorsMode = ColorsMode.Color1;
                    colorPanelView.setVisibility(View.VISIBLE);
                    colorPanelView.showMarker(0, colorSum);
                }
            }
        });
        color2Btn.setOnClickListener(new OnClickListener()
        {
            @Override
            public void onClick(View v)
            {
                if (colorsMode == ColorsMode.Color2)
                {
                    if (colorPanelView.getVisibility() == View.VISIBLE)
                    {
                        colorPanelView.setVisibility(View.INVISIBLE);
                    }
                    else
                    {
                        colorPanelView.setVisibility(View.VISIBLE);
                        colorPanelView.showMarker(1, colorSum);
                    }
                }
                else
                {
                    colorsMode = ColorsMode.Color2;
                    colorPanelView.setVisibility(View.VISIBLE);
                    colorPanelView.showMarker(1, colorSum);
                }
            }
        });
        color3Btn.setOnClickListener(new OnClickListener()
        {
            @Override
            public void onClick(View v)
            {
                if (colorsMode == ColorsMode.Color3)
                {
                    if (colorPanelView.getVisibility() == View.VISIBLE)
                    {
                        colorPanelView.setVisibility(View.INVISIBLE);
                    }
                    else
                    {
                        colorPanelView.setVisibility(View.VISIBLE);
                        colorPanelView.showMarker(2, colorSum);
                    }
                }
                else
                {
                    colorsMode = ColorsMode.Color3;
                    colorPanelView.setVisibility(View.VISIBLE);
                    colorPanelView.showMarker(2, colorSum);
                }
            }
        });

        drawable1 = new GradientDrawable();
        drawable2 = new GradientDrawable();
        drawable3 = new GradientDrawable();

        // 28 dp is converted to pixels for the rounded corners of each swatch.
        drawable1.setCornerRadius(ScreenInfoUtil.dip2px(getContext(), 28.0F));
        drawable2.setCornerRadius(ScreenInfoUtil.dip2px(getContext(), 28.0F));
        drawable3.setCornerRadius(ScreenInfoUtil.dip2px(getContext(), 28.0F));
    }

    /**
     * Set by iniBtnColor to the number of the last slot that has a color, which is not a count:
     * colors (c, 0, c) give 3 and (c, c, 0) give 2. If no slot has a color, it keeps its earlier
     * value, which is 0 on the first call.
     */
    private int colorSum;

    /**
     * Sets the starting swatches; -1 or 0 marks a slot as empty and hides its button with GONE,
     * and any other value fills the slot's drawable and shows its button. The colors are not
     * stored in ColorsMode, so a listener sees a slot's color only after a pick. The method ends
     * by telling the panel to mark the first slot.
     */
    public void iniBtnColor(int color1, int color2, int color3)
    {
        if (color1 == -1 || color1 == 0)
        {
            color1Btn.setVisibility(View.GONE);
        }
        else
        {
            drawable1.setColor(color1);
            color1Btn.setVisibility(View.VISIBLE);
            color1Img.setImageDrawable(drawable1);
            colorSum = 1;
        }

        if (color2 == -1 || color2 == 0)
        {
            color2Btn.setVisibility(View.GONE);
        }
        else
        {
            drawable2.setColor(color2);
            color2Btn.setVisibility(View.VISIBLE);
            color2Img.setImageDrawable(drawable2);
            colorSum = 2;
        }

        if (color3 == -1 || color3 == 0)
        {
            color3Btn.setVisibility(View.GONE);
        }
        else
        {
            drawable3.setColor(color3);
            color3Btn.setVisibility(View.VISIBLE);
            color3Img.setImageDrawable(drawable3);
            colorSum = 3;
        }

        colorPanelView.showMarker(0, colorSum);
    }

    @Override
    public void selectorColor(int color)
    {
        // A pick closes the panel, records the color on the active slot's enum constant, repaints
        // that slot's swatch, and then passes the constant, which now returns the new color from
        // getColor, to the listener.
        colorPanelView.setVisibility(View.INVISIBLE);

        colorsMode.setColor(color);

        switch (colorsMode)
        {
            case Color1:
                drawable1.setColor(color);
                color1Img.setImageDrawable(drawable1);
                break;
            case Color2:
                drawable2.setColor(color);
                color2Img.setImageDrawable(drawable2);
                break;
            case Color3:
                drawable3.setColor(color);
                color3Img.setImageDrawable(drawable3);
                break;
            // Not reached, since the three constants are all handled above.
            default:
                break;
        }

        if (onColorChangeListener != null)
        {
            onColorChangeListener.onColorChange(colorsMode);
        }
    }

    public interface OnColorChangeListener
    {
        public void onColorChange(ColorsMode colorMode);
    }

    private OnColorChangeListener onColorChangeListener;

    public OnColorChangeListener getOnColorChangeListener()
    {
        return onColorChangeListener;
    }

    public void setOnColorChangeListener(OnColorChangeListener onColorChangeListener)
    {
        this.onColorChangeListener = onColorChangeListener;
    }
}

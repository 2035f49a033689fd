/*
 * Forwards each touch event that reaches this layout to a TouchEventCall, when one is set.
 */
package com.miribex.PhotoFeeling.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.widget.RelativeLayout;

public class InterceptTouchRLayout extends RelativeLayout
{

    public InterceptTouchRLayout(Context context, AttributeSet attrs)
    {
        super(context, attrs);
    }

    private TouchEventCall touchEventCall;

    public interface TouchEventCall
    {
        public void onTouchEvent(final MotionEvent motionEvent);
    }

    public TouchEventCall getTouchEventCall()
    {
        return touchEventCall;
    }

    public void setTouchEventCall(TouchEventCall touchEventCall)
    {
        this.touchEventCall = touchEventCall;
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev)
    {
        if (touchEventCall != null)
        {
            touchEventCall.onTouchEvent(ev);
        }
        // Returning true claims the gesture even with no callback set, so after the down event
        // this layout keeps receiving the events that follow.
        return true;
    }
}

/*
 * Backs a list of gradient resources taken from a GradientManager, giving one row per resource
 * with an icon that arrives through a callback. One position, selectorPos, is drawn as selected:
 * its name is hidden and its adjust and colors buttons are shown, and these buttons forward clicks
 * to the GradientBtnListener. Each row holder that getView binds is kept in holders, so dispose
 * can recycle the icon bitmaps of the tracked rows and then dispose the manager. setSelectorPos
 * changes the selection and asks the list to redraw, after which getView rebinds each visible row.
 */
package com.miribex.PhotoFeeling.widget;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.miribex.PhotoFeeling.R;
import com.miribex.PhotoFeeling.resource.manager.GradientManager;
import com.miribex.PhotoFeeling.resource.res.GradientRes;
import com.miribex.lib.resource.WBAsyncPostIconListener;

import java.util.ArrayList;
import java.util.List;

public class GradientColorAdapter extends BaseAdapter
{
    private Context context;

    /**
     * Position of the selected row; it starts at 0, so the first row shows its buttons until
     * setSelectorPos is called.
     */
    private int selectorPos = 0;

    /**
     * Holders of rows bound since the last clear; dispose walks this list to recycle their icons.
     */
    private List<Holder> holders = new ArrayList<Holder>();

    public GradientColorAdapter(Context context, GradientManager manager)
    {
        this.context = context;
        this.manager = manager;
    }

    private GradientManager manager;

    @Override
    public int getCount()
    {
        // The row count comes straight from the manager, so a manager must be supplied before the
        // list asks for a count.
        return manager.getCount();
    }

    @Override
    public Object getItem(int i)
    {
        return manager.getRes(i);
    }

    @Override
    public long getItemId(int i)
    {
        // Positions double as ids, so an id names the same resource only while the manager keeps
        // its order.
        return i;
    }

    @Override
    public View getView(int i, View view, ViewGroup viewGroup)
    {
        if (this.manager != null)
        {

            Holder holder;
            // A null view means the list has no row to reuse, so a new one is inflated, and its
            // child views are looked up once and cached in a Holder stored as the view's tag.
            if (view == null)
            {
                LayoutInflater inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
                view = inflater.inflate(R.layout.gradient_color_list_item, null);
                holder = new Holder();

                holder.imageView = (ImageView) view.findViewById(R.id.gradient_color_item_img);
                holder.btns = view.findViewById(R.id.gradient_color_item_btns);
                holder.adjustBtn = view.findViewById(R.id.gradient_color_item_adjust);
                holder.colorsBtn = view.findViewById(R.id.gradient_color_item_colors);
                holder.text = (TextView) view.findViewById(R.id.gradient_color_item_text);
                view.setTag(holder);
                // Newly inflated rows are tracked here; a reused row is tracked again if
                // setSelectorPos cleared the list.
                holders.add(holder);
            }
            else
            {
                holder = (Holder) view.getTag();
                if (!holders.contains(holder)) holders.add(holder);
            }

            if (manager != null)
            {

                GradientRes res = (GradientRes) manager.getRes(i);

                final GradientColorAdapter.Holder iconHolder = holder;
                // The icon is delivered through a callback; postIcon sets it only when the bitmap
                // exists and has not been recycled, so a bitmap freed by recycleImageView is not
                // shown.
                res.getAsyncIconBitmap(new WBAsyncPostIconListener()
                {
                    @Override
                    public void postIcon(Bitmap bitmap)
                    {
                        if (iconHolder != null)
                        {
                            if (null != bitmap && !bitmap.isRecycled())
                            {
                                iconHolder.imageView.setImageBitmap(bitmap);
                            }
                        }
                    }
                });

                // For the selected row, INVISIBLE rather than GONE keeps the name's space in the
                // layout while the buttons are shown.
                if (i == selectorPos)
                {

                    holder.text.setVisibility(View.INVISIBLE);
                    holder.btns.setVisibility(View.VISIBLE);

                    // Click listeners are set again each time the selected row is bound, and they
                    // read gradientBtnListener at click time, so a listener set later still
                    // receives the clicks.
                    holder.adjustBtn.setOnClickListener(new View.OnClickListener()
                    {
                        @Override
                        public void onClick(View view)
                        {

                            if (gradientBtnListener != null)
                            {
                                gradientBtnListener.clickAdjust();
                            }
                        }
                    });
                    holder.colorsBtn.setOnClickListener(new View.OnClickListener()
                    {
                        @Override
                        public void onClick(View view)
                        {
                            if (gradientBtnListener != null)
                            {
                                gradientBtnListener.clickColors();
                            }
                        }
                    });

                }
                else
                {
                    // Unselected rows show the name and hide the buttons; the buttons may keep
                    // listeners from an earlier selected binding, but an INVISIBLE view receives
                    // no clicks.
                    holder.text.setText(manager.getRes(i).getName());
                    holder.text.setVisibility(View.VISIBLE);
                    holder.btns.setVisibility(View.INVISIBLE);
                }

            }

        }
        return view;
    }

    /**
     * Caches a row's child views so a reused row skips findViewById.
     */
    private static class Holder
    {
        public ImageView imageView;
        public View btns;
        public View adjustBtn;
        public View colorsBtn;
        public TextView text;
    }

    public int getSelectorPos()
    {
        return selectorPos;
    }

    public void setSelectorPos(int selectorPos)
    {
        // Clearing holders here drops tracking only; getView tracks each row again as it is
        // rebound.
        this.selectorPos = selectorPos;
        holders.clear();
        notifyDataSetChanged();
    }

    private GradientBtnListener gradientBtnListener;

    public GradientBtnListener getGradientBtnListener()
    {
        return gradientBtnListener;
    }

    public void setGradientBtnListener(GradientBtnListener gradientBtnListener)
    {
        this.gradientBtnListener = gradientBtnListener;
    }

    public interface GradientBtnListener
    {
        public void clickAdjust();

        public void clickColors();
    }

    /**
     * Clears the view's image before recycling its bitmap, so the view no longer draws it; the
     * drawable must be a BitmapDrawable or the cast throws, and a bitmap that is already recycled
     * is left alone.
     */
    public void recycleImageView(ImageView iamgeView)
    {
        if (iamgeView != null)
        {
            Drawable drawable = iamgeView.getDrawable();
            iamgeView.setImageBitmap(null);
            if (drawable != null)
            {
                BitmapDrawable db = (BitmapDrawable) drawable;
                db.setCallback(null);
                Bitmap bitmapLogo = db.getBitmap();
                if (bitmapLogo != null && !bitmapLogo.isRecycled())
                {
                    bitmapLogo.recycle();
                }
            }
        }
    }

    /**
     * Releases the icon of each tracked row first, then disposes the manager and forgets the
     * holders.
     */
    public void dispose()
    {

        for (Holder holder : holders)
        {
            recycleImageView(holder.imageView);
        }

        if (manager != null)
        {
            manager.dispose();
        }
        holders.clear();
    }

}

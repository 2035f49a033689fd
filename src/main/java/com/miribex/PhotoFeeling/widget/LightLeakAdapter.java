/*
 * Backs a list of light leak resources from a LightLeakManager, loading each row's icon bitmap
 * directly as the row is bound. The row at selectorPos hides its name and shows mirror and rotate
 * buttons, which forward clicks to the LeakBtnListener. Each bound holder is tracked in holders.
 * When a row is reused, its old icon bitmap is recycled before the new one is set, and
 * setSelectorPos recycles the icons of all tracked rows before redrawing.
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
import com.miribex.PhotoFeeling.resource.manager.LightLeakManager;

import java.util.ArrayList;
import java.util.List;

public class LightLeakAdapter extends BaseAdapter
{
    private Context context;

    /**
     * Selected position; it is the first row until setSelectorPos changes it.
     */
    private int selectorPos = 0;

    private List<Holder> holders = new ArrayList<Holder>();

    public LightLeakAdapter(Context context, LightLeakManager manager)
    {
        this.context = context;
        this.manager = manager;
    }

    private LightLeakManager manager;

    @Override
    public int getCount()
    {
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
        return i;
    }

    @Override
    public View getView(int i, View view, ViewGroup viewGroup)
    {
        if (this.manager != null)
        {

            Holder holder;
            // New rows are inflated, and their child views are cached in a Holder kept as the
            // view's tag.
            if (view == null)
            {
                LayoutInflater inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
                view = inflater.inflate(R.layout.list_light_leak_item, null);
                holder = new Holder();

                holder.imageView = (ImageView) view.findViewById(R.id.list_leak_item_img);
                holder.btns = view.findViewById(R.id.list_leak_item_btns);
                holder.mirrorBtn = view.findViewById(R.id.list_leak_item_mirror);
                holder.rotareBtn = view.findViewById(R.id.list_leak_item_rotare);
                holder.text = (TextView) view.findViewById(R.id.list_leak_item_text);
                view.setTag(holder);
                holders.add(holder);
            }
            else
            {
                holder = (Holder) view.getTag();
                if (!holders.contains(holder)) holders.add(holder);
                // A reused row still shows the previous position's icon, which is recycled here
                // before the new bitmap is set below.
                final ImageView iv = holder.imageView;
                if (manager != null)
                {
                    recycleImageView(iv);
                }
            }

            if (manager != null)
            {
                // The icon is fetched on the calling thread each time a row is bound.
                Bitmap bitmap = manager.getRes(i).getIconBitmap();
                holder.imageView.setImageBitmap(bitmap);

                // For the selected row, the buttons are shown and the name is hidden with
                // INVISIBLE, so its space is kept; the click listeners are rebound each time and
                // read leakBtnListener at click time.
                if (i == selectorPos)
                {

                    holder.text.setVisibility(View.INVISIBLE);
                    holder.btns.setVisibility(View.VISIBLE);

                    holder.mirrorBtn.setOnClickListener(new View.OnClickListener()
                    {
                        @Override
                        public void onClick(View view)
                        {

                            if (leakBtnListener != null)
                            {
                                leakBtnListener.clickMirror();
                            }
                        }
                    });
                    holder.rotareBtn.setOnClickListener(new View.OnClickListener()
                    {
                        @Override
                        public void onClick(View view)
                        {
                            if (leakBtnListener != null)
                            {
                                leakBtnListener.clickRotare();
                            }
                        }
                    });

                }
                else
                {
                    // Other rows show the name and hide the buttons, which then receive no clicks.
                    holder.text.setText(manager.getRes(i).getName());
                    holder.text.setVisibility(View.VISIBLE);
                    holder.btns.setVisibility(View.INVISIBLE);
                }

            }

        }
        return view;
    }

    private static class Holder
    {
        public ImageView imageView;
        public View btns;
        public View mirrorBtn;
        public View rotareBtn;
        public TextView text;
    }

    public int getSelectorPos()
    {
        return selectorPos;
    }

    public void setSelectorPos(int selectorPos)
    {
        this.selectorPos = selectorPos;
        // Recycles every tracked icon and empties the list before the redraw rebinds all rows;
        // getView tracks each row again as it is rebound.
        dispose();
        notifyDataSetChanged();
    }

    private LeakBtnListener leakBtnListener;

    public LeakBtnListener getLeakBtnListener()
    {
        return leakBtnListener;
    }

    public void setLeakBtnListener(LeakBtnListener leakBtnListener)
    {
        this.leakBtnListener = leakBtnListener;
    }

    public interface LeakBtnListener
    {
        public void clickMirror();

        public void clickRotare();
    }

    /**
     * The image is cleared before the bitmap is recycled, so the view stops drawing it; the
     * drawable must be a BitmapDrawable or the cast throws, and a bitmap that is already recycled
     * is left alone.
     */
    public void recycleImageView(ImageView iamgeView) {
        if (iamgeView != null) {
            Drawable drawable = iamgeView.getDrawable();
            iamgeView.setImageBitmap(null);
            if (drawable != null) {
                BitmapDrawable db = (BitmapDrawable) drawable;
                db.setCallback(null);
                Bitmap bitmapLogo = db.getBitmap();
                if (bitmapLogo != null && !bitmapLogo.isRecycled()) {
                    bitmapLogo.recycle();
                }
            }
        }
    }

    /**
     * Recycles the icon of each tracked row and forgets the holders, leaving the manager
     * untouched.
     */
    public void dispose(){

        for(Holder holder:holders){
            recycleImageView(holder.imageView);
        }

        holders.clear();
    }

}

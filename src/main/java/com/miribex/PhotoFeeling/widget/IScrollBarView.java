/*
 * Contract for a view that shows resource images through a ResImageAdapter, can drop that adapter,
 * and reports item clicks.
 */
package com.miribex.PhotoFeeling.widget;

import com.miribex.lib.resource.adapter.ResImageAdapter;
import com.miribex.lib.resource.view.ResImageLayout;

public interface IScrollBarView
{
    public void clearAdapter();

    public void loadAdapter(ResImageAdapter adapter);

    public void setItemClickListener(ResImageLayout.OnItemClickListener l);

}

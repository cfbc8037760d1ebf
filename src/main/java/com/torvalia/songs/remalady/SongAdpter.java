/*
 * Binds each songclass to a list row by showing a one-based number and the title, plus a highlight
 * view that is visible only while the item's background flag is 1.
 */
package com.torvalia.songs.remalady;

import android.view.View;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import java.util.ArrayList;

public class SongAdpter extends BaseQuickAdapter<songclass, BaseViewHolder> {

    public SongAdpter(int layoutResId, ArrayList<songclass> data) {
        super(layoutResId, data);
    }


    @Override
    protected void convert(BaseViewHolder helper, songclass item) {
        // getId holds the zero-based index given in MainActivity, so id 0 shows as 1.
        helper.setText(R.id.iditem, String.valueOf(item.getId()+1));
        helper.setText(R.id.titleitem, item.getTitle());
        if (item.getBackground() == 1) {
            helper.getView(R.id.itembackground).setVisibility(View.VISIBLE);
        } else {
            // INVISIBLE keeps the highlight's layout space, so rows do not change size when the
            // selection moves.
            helper.getView(R.id.itembackground).setVisibility(View.INVISIBLE);
        }
    }
}

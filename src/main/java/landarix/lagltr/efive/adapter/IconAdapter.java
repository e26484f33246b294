/*
 * Fills one item_icon tile per list entry, each entry being a drawable resource id.
 */
package landarix.lagltr.efive.adapter;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;

import java.util.List;

import landarix.lagltr.efive.R;

/**
 * One tile a drawable resource id.
 */
public class IconAdapter extends BaseQuickAdapter<Integer, BaseViewHolder> {

    public IconAdapter(List<Integer> icons) {
        super(R.layout.item_icon, icons);
    }

    @Override
    protected void convert(BaseViewHolder holder, Integer icon) {
        // The Integer unboxes to the resource id that setImageResource loads.
        holder.setImageResource(R.id.icon, icon);
    }
}

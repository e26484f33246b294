/*
 * Renders each LargeFileModel as an item_app row showing its label and icon; the path is not
 * shown. The adapter starts empty and gets its data later through the adapter's list methods.
 */
package landarix.lagltr.efive.adapter;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;

import landarix.lagltr.efive.R;
import landarix.lagltr.efive.entity.LargeFileModel;

/**
 * Installed apps, each with its icon and name.
 */
public class LargeFileAdapter extends BaseQuickAdapter<LargeFileModel, BaseViewHolder> {

    public LargeFileAdapter() {
        super(R.layout.item_app);
    }

    @Override
    protected void convert(BaseViewHolder holder, LargeFileModel item) {
        holder.setText(R.id.name, item.getName());
        holder.setImageDrawable(R.id.icon, item.getIcon());
    }
}

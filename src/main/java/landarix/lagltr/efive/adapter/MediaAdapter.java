/*
 * Binds each MediaModel to an item_media row and keeps the check state in its own set rather than
 * in the views, so the state survives row recycling; getSelected reads that set against the
 * current data.
 */
package landarix.lagltr.efive.adapter;

import android.widget.CheckBox;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

import landarix.lagltr.efive.R;
import landarix.lagltr.efive.entity.MediaModel;

/**
 * Files with name, size, a thumbnail where Glide can load one and a check box.
 */
public class MediaAdapter extends BaseQuickAdapter<MediaModel, BaseViewHolder> {
    /**
     * MediaModel has no equals or hashCode of its own, so this set matches by identity; two models
     * with the same path are separate entries.
     */
    private final Set<MediaModel> checked = new HashSet<>();

    public MediaAdapter() {
        super(R.layout.item_media);
    }

    @Override
    protected void convert(BaseViewHolder holder, MediaModel item) {
        holder.setText(R.id.name, item.getName());
        holder.setText(R.id.size, item.getSize());
        Glide.with(getContext()).load(item.getPath()).into((ImageView) holder.getView(R.id.thumb));
        CheckBox box = holder.getView(R.id.check);
        // A recycled row still carries the listener of its previous item; clearing it first keeps
        // setChecked from adding or removing that other item.
        box.setOnCheckedChangeListener(null);
        box.setChecked(checked.contains(item));
        box.setOnCheckedChangeListener((button, isChecked) -> {
            if (isChecked) {
                checked.add(item);
            } else {
                checked.remove(item);
            }
        });
    }

    /**
     * The checked items that are still in the list, in list order.
     */
    public List<MediaModel> getSelected() {
        List<MediaModel> selected = new ArrayList<>();
        // Walking the current data rather than the set drops items already removed from the list,
        // which otherwise stay in checked.
        for (MediaModel item : getData()) {
            if (checked.contains(item)) {
                selected.add(item);
            }
        }
        return selected;
    }
}

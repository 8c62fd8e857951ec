/*
 * Binds each DataModel to an item_novel row. Glide loads the cover into img, with ic_empty as the
 * placeholder, and the title is shown with every ">>" removed, so "上>>下" shows as "上下".
 */
package noval.reader.lfive.adapter;

import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;

import java.util.List;

import noval.reader.lfive.R;
import noval.reader.lfive.entity.DataModel;

public class NovelAdapter extends BaseQuickAdapter<DataModel, BaseViewHolder> {
    public NovelAdapter(List<DataModel> data) {
        super(R.layout.item_novel, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, DataModel item) {
        Glide.with(getContext()).load(item.getImg())
                .placeholder(R.mipmap.ic_empty)
                .into((ImageView) helper.findView(R.id.img));
        helper.setText(R.id.title, item.getTitle().replace(">>", ""));
    }
}

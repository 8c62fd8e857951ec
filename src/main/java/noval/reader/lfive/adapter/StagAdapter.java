/*
 * Shows QueEntity items as a staggered grid of image cards whose image height alternates by
 * position, with a title cut from the question text.
 */
package noval.reader.lfive.adapter;

import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.qmuiteam.qmui.util.QMUIDisplayHelper;

import java.util.List;

import noval.reader.lfive.R;
import noval.reader.lfive.entity.QueEntity;

public class StagAdapter extends BaseQuickAdapter<QueEntity, BaseViewHolder> {

    public StagAdapter(List<QueEntity> data) {
        super(R.layout.item_stag, data);
    }

    @Override
    public void onBindViewHolder(BaseViewHolder helper, int position) {
        // Binding happens here rather than in convert, after the base class has bound the row,
        // because the image height depends on the position.
        super.onBindViewHolder(helper, position);
        QueEntity item = getItem(position);
        ImageView img = helper.findView(R.id.img);
        TextView title = helper.findView(R.id.title);
        ViewGroup.LayoutParams layoutParams = img.getLayoutParams();
        // Even positions get 104dp and odd ones 144dp; for example, position 3 gets 144dp, so
        // neighbouring cards differ in height.
        if (position % 2 == 0) { //偶数
            layoutParams.height = QMUIDisplayHelper.dp2px(getContext(), 104);
        } else if (position % 2 == 1) { //奇数
            layoutParams.height = QMUIDisplayHelper.dp2px(getContext(), 144);
        }
        img.setLayoutParams(layoutParams);

        Glide.with(getContext()).load(item.img)
                .placeholder(R.mipmap.ic_empty)
                .override(layoutParams.width, layoutParams.height)
                .into(img);

        // Keeps the text up to and including the first 》, so 《A》B gives 《A》; without 》, indexOf is
        // -1 and the title is empty.
        title.setText(item.Question.substring(0, item.Question.indexOf("》") + 1));
    }

    @Override
    protected void convert(BaseViewHolder helper, QueEntity item) {

    }
}

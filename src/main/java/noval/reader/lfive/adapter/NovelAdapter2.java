/*
 * Binds each DataModel to an item_novel2 row: the cover image through Glide with ic_empty shown
 * while it loads, the title without any ">>", and the plain text of the content's <p> elements as
 * a description.
 */
package noval.reader.lfive.adapter;

import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;

import java.util.List;

import noval.reader.lfive.R;
import noval.reader.lfive.entity.DataModel;

import org.jsoup.Jsoup;

public class NovelAdapter2 extends BaseQuickAdapter<DataModel, BaseViewHolder> {
    public NovelAdapter2(List<DataModel> data) {
        super(R.layout.item_novel2, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, DataModel item) {

        Glide.with(getContext()).load(item.getImg())
                .placeholder(R.mipmap.ic_empty)
                .into((ImageView) helper.findView(R.id.img));
        String title = item.getTitle();
        if (title.contains(">>")) {
            title = item.getTitle().replace(">>", "");
        }
        // If Jsoup throws, the error is printed and des stays null, so the row still binds.
        String des = null;
        try {
            des = Jsoup.parse(item.getContent())
                    .select("p")
                    .text();
        } catch (Exception e) {
            e.printStackTrace();
        }

        helper.setText(R.id.title, title)
                .setText(R.id.des, des);
    }
}

/*
 * Feeds DataModel items into a banner: each page inflates banner_image_title, loads the item's
 * image with Glide, shows its title with every ">>" removed, and shows the text of the content's
 * <p> elements as a description. updateData swaps the whole list and redraws every page.
 */
package noval.reader.lfive.adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.youth.banner.adapter.BannerAdapter;

import java.util.List;

import noval.reader.lfive.R;
import noval.reader.lfive.entity.DataModel;

import org.jsoup.Jsoup;

public class ImageTitleAdapter extends BannerAdapter<DataModel, ImageTitleAdapter.ImageTitleHolder> {

    public ImageTitleAdapter(List<DataModel> mDatas) {
        super(mDatas);
    }

    //更新数据
    public void updateData(List<DataModel> data) {
        //清除原来的数据
        mDatas.clear();
        //重新加入数据
        mDatas.addAll(data);
        //刷新
        notifyDataSetChanged();
    }

    //创建ViewHolder，可以用viewType这个字段来区分不同的ViewHolder
    @Override
    public ImageTitleHolder onCreateHolder(ViewGroup parent, int viewType) {
        // attachToRoot is false because the banner's RecyclerView attaches the item view itself.
        return new ImageTitleHolder(LayoutInflater.from(parent.getContext())
                .inflate(R.layout.banner_image_title, parent, false));
    }

    @Override
    public void onBindView(ImageTitleHolder holder, DataModel data, int position, int size) {
        // Memory and disk caching are both turned off, so each bind fetches the image from its
        // source again.
        Glide.with(holder.itemView)
                .load(data.getImg())
                .skipMemoryCache(true)
                .diskCacheStrategy(DiskCacheStrategy.NONE)
                .into(holder.imageView);
        String title = data.getTitle();
        // Example: "A>>B>>" becomes "AB"; a title without ">>" is used as it is.
        if (data.getTitle().contains(">>")) {
            title = data.getTitle().replace(">>", "");
        }
        // des stays null if parsing throws, and the exception is only printed; otherwise it is the
        // text of all <p> elements joined by spaces.
        String des= null;
        try {
            des = Jsoup.parse(data.getContent())
                    .select("p")
                    .text();
        } catch (Exception e) {
            e.printStackTrace();
        }
        holder.title.setText(title);
        holder.des.setText(des);
    }

    /**
     * Holds the three child views, looked up once, so binding doesn't search the layout each time.
     */
    class ImageTitleHolder extends RecyclerView.ViewHolder {
        public ImageView imageView;
        public TextView title, des;

        public ImageTitleHolder(View view) {
            super(view);
            imageView = view.findViewById(R.id.img);
            title = view.findViewById(R.id.title);
            des = view.findViewById(R.id.des);
        }
    }
}

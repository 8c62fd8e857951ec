/*
 * Builds the home tab from the book rows loaded by SQLdm: a looping banner, a horizontal list and
 * a vertical list, each showing a different range of the same list. Tapping any item stores it in
 * model and shows a video ad. When the ad closes, fragmentAdClose opens the detail screen for the
 * stored item and clears it. A feed ad is placed in fl_feed.
 */
package noval.reader.lfive.fragment;

import android.widget.FrameLayout;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.qmuiteam.qmui.widget.QMUITopBarLayout;
import com.youth.banner.Banner;
import com.youth.banner.indicator.DrawableIndicator;
import com.youth.banner.listener.OnBannerListener;
import com.youth.banner.transformer.AlphaPageTransformer;

import java.util.List;

import noval.reader.lfive.R;
import noval.reader.lfive.activity.ArticleDetailActivity;
import noval.reader.lfive.ad.AdFragment;
import noval.reader.lfive.adapter.ImageTitleAdapter;
import noval.reader.lfive.adapter.NovelAdapter;
import noval.reader.lfive.adapter.NovelAdapter2;
import noval.reader.lfive.entity.DataModel;
import noval.reader.lfive.util.SQLdm;

public class ArticleFrament extends AdFragment {

    @BindView(R.id.topBar)
    QMUITopBarLayout topBar;
    @BindView(R.id.list1)
    RecyclerView list1;
    @BindView(R.id.list2)
    RecyclerView list2;
    @BindView(R.id.fl_feed)
    FrameLayout flFeed;
    @BindView(R.id.banner)
    Banner banner;
    @BindView(R.id.indicator)
    DrawableIndicator indicator;
    private NovelAdapter adapter1;
    private NovelAdapter2 adapter2;
    /**
     * Item picked before the ad was shown; it is read and cleared when the ad closes.
     */
    private DataModel model;
    /**
     * Loaded when the fragment object is created. The ranges used in init need at least 100 rows,
     * or subList throws IndexOutOfBoundsException.
     */
    private List<DataModel> models = SQLdm.queryBookData();

    @Override
    protected void init() {
        topBar.setTitle("首页");
        // The banner shows rows 5 to 12 (eight items), list1 shows rows 13 to 24, and list2 shows
        // rows 25 to 99.
        ImageTitleAdapter adapter = new ImageTitleAdapter(models.subList(5, 13));
        banner.setAdapter(adapter);
        // false keeps the indicator as the separate view from the layout instead of adding it
        // inside the banner.
        banner.setIndicator(indicator, false);
        banner.setLoopTime(3500);
        banner.addPageTransformer(new AlphaPageTransformer());
        banner.setOnBannerListener(new OnBannerListener() {
            @Override
            public void OnBannerClick(Object data, int position) {
                // The banner position maps back into the same range, so position 0 is row 5.
                model = models.subList(5, 13).get(position);
                showVideoAd();
            }
        });
        list1.setLayoutManager(new LinearLayoutManager(getContext(), RecyclerView.HORIZONTAL, false));
        adapter1 = new NovelAdapter(models.subList(13, 25));
        list1.setAdapter(adapter1);
        adapter1.setOnItemClickListener((baseAdapter, view, position) -> {
            model = adapter1.getItem(position);
            showVideoAd();
        });

        list2.setLayoutManager(new LinearLayoutManager(getContext()));
        adapter2 = new NovelAdapter2(models.subList(25, 100));
        list2.setAdapter(adapter2);
        adapter2.setOnItemClickListener((baseAdapter, view, position) -> {
            model = adapter2.getItem(position);
            showVideoAd();
        });
        showFeedAd(flFeed);
    }

    @Override
    protected void fragmentAdClose() {
        // Posted to the top bar so it runs on the UI thread. model is cleared so that a later ad
        // close with nothing picked opens nothing.
        topBar.post(() -> {
            if (model != null) {
                ArticleDetailActivity.showDetail(mContext, model);
            }
            model = null;
        });
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_article;
    }
}

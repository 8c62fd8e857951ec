/*
 * The question-and-answer tab. init() sets the bar title and fills a two-column, vertical,
 * staggered grid with every row of the que table, through StagAdapter.
 */
package noval.reader.lfive.fragment;

import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.StaggeredGridLayoutManager;

import com.qmuiteam.qmui.widget.QMUITopBarLayout;

import noval.reader.lfive.R;
import noval.reader.lfive.ad.AdFragment;
import noval.reader.lfive.adapter.StagAdapter;
import noval.reader.lfive.util.SQLdm;

public class StagFrament extends AdFragment {

    @Override
    protected void init() {
        QMUITopBarLayout topBar = requireView().findViewById(R.id.topBar);
        topBar.setTitle("书友问答");
        RecyclerView list = requireView().findViewById(R.id.list);
        list.setLayoutManager(new StaggeredGridLayoutManager(2, StaggeredGridLayoutManager.VERTICAL));
        // The query runs on the calling thread. On first use it also copies the database from
        // assets.
        list.setAdapter(new StagAdapter(SQLdm.queryQueData()));
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_stag;
    }
}

/*
 * Butter Knife binding for ArticleFrament: the constructor fills the fragment's six @BindView
 * fields from the inflated view, and unbind clears them again.
 */
package noval.reader.lfive.fragment;

import android.view.View;
import android.widget.FrameLayout;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.qmuiteam.qmui.widget.QMUITopBarLayout;
import com.youth.banner.Banner;
import com.youth.banner.indicator.DrawableIndicator;

import noval.reader.lfive.R;

public class ArticleFrament_ViewBinding implements Unbinder {
    private ArticleFrament target;

    public ArticleFrament_ViewBinding(ArticleFrament target, View source) {
        this.target = target;

        // Each lookup is required: a missing id, or a view of another type, throws
        // IllegalStateException naming the field.
        target.topBar = Utils.findRequiredViewAsType(source, R.id.topBar, "field 'topBar'", QMUITopBarLayout.class);
        target.list1 = Utils.findRequiredViewAsType(source, R.id.list1, "field 'list1'", RecyclerView.class);
        target.list2 = Utils.findRequiredViewAsType(source, R.id.list2, "field 'list2'", RecyclerView.class);
        target.flFeed = Utils.findRequiredViewAsType(source, R.id.fl_feed, "field 'flFeed'", FrameLayout.class);
        target.banner = Utils.findRequiredViewAsType(source, R.id.banner, "field 'banner'", Banner.class);
        target.indicator = Utils.findRequiredViewAsType(source, R.id.indicator, "field 'indicator'", DrawableIndicator.class);
    }

    @Override
    public void unbind() {
        ArticleFrament target = this.target;
        // target is nulled on the first call, so a second unbind throws.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        // Clearing the fields drops the fragment's references to its views.
        target.topBar = null;
        target.list1 = null;
        target.list2 = null;
        target.flFeed = null;
        target.banner = null;
        target.indicator = null;
    }
}

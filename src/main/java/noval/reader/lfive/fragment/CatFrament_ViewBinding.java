/*
 * Butter Knife binding for CatFrament: the constructor fills the fragment's eight @BindView fields
 * and routes clicks on qibr, qibmg and qibmy to CatFrament.onClick, which tells the buttons apart
 * by id. The three clickable views are kept so unbind can remove their listeners after clearing
 * the fields.
 */
package noval.reader.lfive.fragment;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.qmuiteam.qmui.alpha.QMUIAlphaImageButton;
import com.qmuiteam.qmui.widget.QMUITopBarLayout;

import noval.reader.lfive.R;

public class CatFrament_ViewBinding implements Unbinder {
    private CatFrament target;

    /**
     * Kept only so unbind can detach the click listeners.
     */
    private View qibrView;
    private View qibmgView;
    private View qibmyView;

    public CatFrament_ViewBinding(final CatFrament target, View source) {
        this.target = target;

        target.topBar = Utils.findRequiredViewAsType(source, R.id.topBar, "field 'topBar'", QMUITopBarLayout.class);
        target.tvr = Utils.findRequiredViewAsType(source, R.id.tvr, "field 'tvr'", TextView.class);
        View view;
        // findRequiredView throws IllegalStateException naming the field and method when the id is
        // missing; castView does the same when the view has the wrong type.
        view = Utils.findRequiredView(source, R.id.qibr, "field 'qibr' and method 'onClick'");
        target.qibr = Utils.castView(view, R.id.qibr, "field 'qibr'", QMUIAlphaImageButton.class);
        qibrView = view;
        // The debouncing listener ignores further clicks until the main thread re-enables it, so a
        // quick double tap reaches onClick once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        target.tvmg = Utils.findRequiredViewAsType(source, R.id.tvmg, "field 'tvmg'", TextView.class);
        view = Utils.findRequiredView(source, R.id.qibmg, "field 'qibmg' and method 'onClick'");
        target.qibmg = Utils.castView(view, R.id.qibmg, "field 'qibmg'", QMUIAlphaImageButton.class);
        qibmgView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        target.tvmgfy = Utils.findRequiredViewAsType(source, R.id.tvmgfy, "field 'tvmgfy'", TextView.class);
        view = Utils.findRequiredView(source, R.id.qibmy, "field 'qibmy' and method 'onClick'");
        target.qibmy = Utils.castView(view, R.id.qibmy, "field 'qibmy'", QMUIAlphaImageButton.class);
        qibmyView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        target.flFeed = Utils.findRequiredViewAsType(source, R.id.fl_feed, "field 'flFeed'", FrameLayout.class);
    }

    @Override
    public void unbind() {
        CatFrament target = this.target;
        // target is nulled on the first call, so a second unbind throws.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.topBar = null;
        target.tvr = null;
        target.qibr = null;
        target.tvmg = null;
        target.qibmg = null;
        target.tvmgfy = null;
        target.qibmy = null;
        target.flFeed = null;

        // Removing the listeners stops the views from calling back into the fragment after
        // unbinding.
        qibrView.setOnClickListener(null);
        qibrView = null;
        qibmgView.setOnClickListener(null);
        qibmgView = null;
        qibmyView.setOnClickListener(null);
        qibmyView = null;
    }
}

/*
 * Subclasses supply a layout id and init(). onCreateView inflates the layout and binds views with
 * ButterKnife, onViewCreated sets mActivity and mContext and then runs init(), and onDestroyView
 * unbinds. The video ad's close is routed to fragmentAdClose, and a resume that follows the
 * permission settings page is routed to turnSystemPermissionBack. Both hooks do nothing unless a
 * subclass overrides them.
 */
package noval.reader.lfive.ad;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.fragment.app.Fragment;

import adnetwork.AdNetwork;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.qmuiteam.qmui.widget.dialog.QMUITipDialog;
import com.quexin.pickmedialib.utils.permission.MyPermissionsUtils;

/**
 * Base of the pages: binds the layout, calls init(), shows the ads and the loading box.
 */
public abstract class AdFragment extends Fragment {
    /**
     * mActivity and mContext are set only in onViewCreated, so they are null before then.
     * showLoading and showVideoAd read them.
     */
    protected Activity mActivity;
    protected Context mContext;
    private Unbinder unbinder;
    private QMUITipDialog loading;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(getLayoutId(), container, false);
        // The Unbinder is kept so that onDestroyView can release the bound views of this layout.
        unbinder = ButterKnife.bind(this, view);
        return view;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        mActivity = getActivity();
        mContext = getContext();
        // init() runs after both fields are set, so subclasses can use mContext and requireView()
        // inside it.
        init();
    }

    @Override
    public void onResume() {
        super.onResume();
        // Only the page on show takes the return from the permission helper's settings page.
        if (!isHidden() && MyPermissionsUtils.isTurnBack()) {
            turnSystemPermissionBack();
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // This clears the view references bound in onCreateView, so the fragment does not hold
        // them after its view is gone.
        unbinder.unbind();
    }

    protected abstract int getLayoutId();

    protected abstract void init();

    /**
     * Each call builds a new dialog and overwrites the reference, so hideLoading can dismiss only
     * the latest one.
     */
    protected void showLoading(String tip) {
        loading = new QMUITipDialog.Builder(mContext)
                .setIconType(QMUITipDialog.Builder.ICON_TYPE_LOADING)
                .setTipWord(tip)
                .create();
        loading.show();
    }

    protected void hideLoading() {
        // Does nothing if showLoading was never called.
        if (loading != null) {
            loading.dismiss();
        }
    }

    protected void showFeedAd(FrameLayout container) {
        AdNetwork.showFeedAd(container);
    }

    protected void showVideoAd() {
        // The close callback is this fragment's fragmentAdClose, which lets a subclass continue
        // after the ad.
        AdNetwork.showVideoAd(mActivity, this::fragmentAdClose);
    }

    protected void fragmentAdClose() {
    }

    protected void turnSystemPermissionBack() {
    }
}

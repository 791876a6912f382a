/*
 * Binds a feed row that shows a draw-style ad. On each bind the item's ad data renders its own
 * view into the container, then the red packet hot zone is sized from the remote setting.
 * stopAnimators ends whatever animators are in the list, although this class itself never adds
 * any.
 */
package app.ui.feed;

import android.animation.ObjectAnimator;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import lib.base.core.util.AdViewUtils;
import app.main.core.common.AppSettings;
import core.app.main.feed.item.KsDrawAdItem;
import app.util.ValueHolder;

import com.android.base.controller.BaseFragment;
import com.android.base.view.RecyclerView;
import com.meltezo.adsdkgroup.model.CAdDataKsDraw;
import com.raltania.mofang.R;

import java.util.ArrayList;
import java.util.List;

public class DrawAdViewHolder extends RecyclerView.BaseHolder {
    public ViewGroup adContainer; // 广告包装布局
    public View redbagView; // 红包热区
    public KsDrawAdItem drawItem;

    // 动画
    public List<ObjectAnimator> animators = new ArrayList<>();

    public DrawAdViewHolder(ValueHolder<? extends BaseFragment> fragmentValueHolder, ViewGroup parent, int layoutId) {
        super(parent, layoutId);
    }

    @Override
    public void initView() {
        adContainer = findView(R.id.itemViewContainer);
        redbagView = findView(R.id.redbagView); // 红包热区
    }

    @Override
    public void bindData(int position) {
        // The cast requires that this holder only receives KsDrawAdItem rows. A null draw skips
        // rendering, so the container keeps what it already held.
        drawItem = (KsDrawAdItem) getItem(position);
        CAdDataKsDraw draw = drawItem.getDraw();
        if (draw != null) {
            draw.renderDraw(adContainer); // 把自渲染的广告view添加到指定布局
        }

        // redbagHotZone is a percent of an 80 dp square, applied after converting to px, and the
        // int cast truncates. With dpToPx(80) = 240 px and a setting of 50, each side is 240 * 50
        // / 100 = 120 px. A setting of zero falls back to a fixed 30 dp square.
        if (AppSettings.getInstance().redbagHotZone != 0) {
            // The cast requires redbagView's parent to be a RelativeLayout.
            RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) redbagView.getLayoutParams();
            layoutParams.width = (int) ((float) AdViewUtils.dpToPx(80) *
                    AppSettings.getInstance().redbagHotZone / 100.0F);
            layoutParams.height = (int) ((float) AdViewUtils.dpToPx(80) *
                    AppSettings.getInstance().redbagHotZone / 100.0F);
            redbagView.setLayoutParams(layoutParams);
        } else {
            RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) redbagView.getLayoutParams();
            layoutParams.width = AdViewUtils.dpToPx(30);
            layoutParams.height = AdViewUtils.dpToPx(30);
            redbagView.setLayoutParams(layoutParams);
        }
    }

    /**
     * Listeners are removed before end so that ending does not fire their end callbacks. Null
     * entries are skipped, and the list is not cleared afterwards.
     */
    public void stopAnimators() {
        for (int i = 0; i < animators.size(); i++) {
            ObjectAnimator objectAnimator = animators.get(i);
            if (objectAnimator != null) {
                objectAnimator.removeAllListeners();
                objectAnimator.removeAllUpdateListeners();
                objectAnimator.end();
            }
        }
    }
}

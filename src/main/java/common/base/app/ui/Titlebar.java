/*
 * Finds the title bar inside a fragment's view and offers chained calls that set its title, back
 * click, right-hand click and right-hand visibility. Each call looks up its child view by id and
 * does nothing when the fragment had no view or the child is missing. A chain started before the
 * fragment's view exists therefore changes nothing.
 */
package common.base.app.ui;

import android.support.v4.app.Fragment;
import android.view.View;
import android.widget.TextView;

import com.raltania.mofang.R;

/**
 * The title bar of a page (the {@code title_bar} layout that the page includes): its title, its
 * back button and its right-hand text.
 */
public class Titlebar {

    public interface OnBackListener {
        void onBack(View view);
    }

    public static Builder with(Fragment fragment) {
        // getView() is null before the view is created and after it is destroyed; the builder then
        // holds null, and every call on it returns without effect.
        return new Builder(fragment.getView() == null ? null : fragment.getView().findViewById(R.id.titleBar));
    }

    public static class Builder {

        private final View view;

        Builder(View view) {
            this.view = view;
        }

        public View getView() {
            return view;
        }

        public View getChildView(int id) {
            return view == null ? null : view.findViewById(id);
        }

        public View findView(int id) {
            return getChildView(id);
        }

        public Builder title(String title) {
            // The cast assumes that tv_title_text is a TextView in the included layout.
            TextView text = (TextView) getChildView(R.id.tv_title_text);
            if (text != null) {
                text.setText(title);
            }
            return this;
        }

        public Builder setTitle(String title) {
            return title(title);
        }

        public Builder onBack(OnBackListener listener) {
            View back = getChildView(R.id.iv_title_left);
            if (back != null) {
                // Adapts OnBackListener to a View.OnClickListener, so the listener receives the
                // back view that was clicked.
                back.setOnClickListener(listener::onBack);
            }
            return this;
        }

        public Builder onRightClick(View.OnClickListener listener) {
            View right = getChildView(R.id.titleRightText);
            if (right != null) {
                right.setOnClickListener(listener);
            }
            return this;
        }

        public Builder hideRight() {
            View right = getChildView(R.id.titleRightText);
            if (right != null) {
                // GONE rather than INVISIBLE, so the hidden text also gives up its space in the
                // bar.
                right.setVisibility(View.GONE);
            }
            return this;
        }
    }
}

/*
 * The spinner and text are built in code as a vertical, centred stack, and the view starts hidden.
 * showLoading is another name for show, and hideLoading and showContent are other names for hide.
 */
package lib.base.core.util;

import android.content.Context;
import android.view.Gravity;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

/**
 * The loading indicator laid over a page's content: a spinner with a text, hidden until a request
 * shows it.
 */
public class LoadingView extends LinearLayout {

    private final TextView textView;

    public LoadingView(Context context) {
        super(context);
        setOrientation(VERTICAL);
        setGravity(Gravity.CENTER);
        // Being clickable, the overlay takes the touches meant for the content below it while it
        // is shown.
        setClickable(true);
        addView(new ProgressBar(context));
        textView = new TextView(context);
        addView(textView);
        setVisibility(GONE);
    }

    public LoadingView setText(String text) {
        textView.setText(text);
        return this;
    }

    public void show() {
        setVisibility(View.VISIBLE);
    }

    public void hide() {
        setVisibility(View.GONE);
    }

    public void showLoading() {
        show();
    }

    public void hideLoading() {
        hide();
    }

    public void showContent() {
        hide();
    }
}

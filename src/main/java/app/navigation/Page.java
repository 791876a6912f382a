package app.navigation;

/**
 * A screen that a {@link com.android.base.controller.Navigator} can show. Its listener hears the
 * page's result when the page goes away.
 */
public interface Page {

    Page setPageListener(PageListener listener);

    void start(Page page);

    interface PageListener {
        void onResult(PageArgs args);
    }

    /** What a closed page hands back: the value it set as its result, or null. */
    class PageArgs {
        public final Object result;

        public PageArgs(Object result) {
            this.result = result;
        }
    }
}

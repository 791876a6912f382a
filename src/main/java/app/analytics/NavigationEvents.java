package app.analytics;

import org.greenrobot.eventbus.EventBus;

import app.navigation.Page;

/**
 * Requests to show a page, posted from anywhere and shown by the main screen.
 */
public class NavigationEvents {

    public static void register(Object subscriber) {
        if (!EventBus.getDefault().isRegistered(subscriber)) {
            EventBus.getDefault().register(subscriber);
        }
    }

    public static class NavigateEvent {
        private final Page page;

        public NavigateEvent(Page page) {
            this.page = page;
        }

        public Page getPage() {
            return page;
        }

        /** The class name of the page asked for. */
        public String getActivityName() {
            return page == null ? null : page.getClass().getName();
        }
    }
}

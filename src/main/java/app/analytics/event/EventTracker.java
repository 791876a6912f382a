/*
 * Static helpers that each turn one screen view or interaction into an analytics event, built with
 * EventBuilder and queued with track. Each helper fixes the event name and the keys sent. Page
 * views and page stays share the AppPageView name and differ only by the stay_time, view_progress
 * and article_id keys. Every click helper reports AppClick, with a different set of extra keys.
 */
package app.analytics.event;

public class EventTracker {

    /*页面访问*/
    public static void trackPageView(String page_name) {
        EventBuilder.create("AppPageView")
                .putString("page_name", page_name)
                .track();
    }

    public static void trackPageStay(String page_name,
                                     long stay_time,
                                     float view_progress,
                                     String article_id) {
        // Reuses the AppPageView name instead of a separate event. view_progress is widened from
        // float to double by putDouble, so 0.1f is sent as 0.10000000149011612.
        EventBuilder.create("AppPageView")
                .putLong("stay_time", stay_time)
                .putDouble("view_progress", view_progress)
                .putString("article_id", article_id)
                .putString("page_name", page_name)
                .track();
    }

    /*新闻曝光*/
    public static void trackNewsExposure(String page_name,
                                         int article_id,
                                         String element_name) {
        // article_id is sent as a number here, while trackPageStay sends it as a string.
        EventBuilder.create("AppNewsExposure")
                .putString("page_name", page_name)
                .putString("element_name", element_name)
                .putInt("article_id", article_id)
                .track();
    }

    /*App使用事件*/
    public static void trackAppUse(long begin_time, long end_time, long minus) {
        // minus is passed through as given; nothing here checks it against end_time and
        // begin_time.
        EventBuilder.create("AppUse")
                .putLong("begin_time", begin_time)
                .putLong("end_time", end_time)
                .putLong("minus", minus)
                .track();
    }

    /*App点击事件*/
    public static void trackClick(String element_page, String element_name) {
        EventBuilder.create("AppClick")
                .putString("element_page", element_page)
                .putString("element_name", element_name)
                .track();
    }

    /**
     * @param element_page 元素所在页面
     * @param element_name 元素名称
     * @param article_id   文章id
     * @param uppername    上传者名称，为 null 时不上报
     */
    public static void trackClickWithUpper(String element_page,
                                           String element_name,
                                           int article_id,
                                           String uppername) {
        // The builder is built step by step so that uppername can be skipped: a null uploader name
        // leaves the key out of the event instead of sending an empty value.
        EventBuilder eventBuilder = EventBuilder.create("AppClick");
        if (uppername != null) {
            eventBuilder.putString("uppername", uppername);
        }
        eventBuilder.putString("element_page", element_page)
                .putString("element_name", element_name)
                .putInt("article_id", article_id)
                .track();
    }

    /**
     * Same keys as trackClick, plus element_uri.
     */
    public static void trackClickUri(String element_page,
                                     String element_name,
                                     String element_uri) {
        EventBuilder.create("AppClick")
                .putString("element_page", element_page)
                .putString("element_name", element_name)
                .putString("element_uri", element_uri)
                .track();
    }

}

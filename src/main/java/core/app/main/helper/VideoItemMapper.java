package core.app.main.helper;

import com.raltania.mofang.model.VideoItem;

import java.util.ArrayList;
import java.util.List;

import core.app.main.feed.item.VideoFeedItem;

/**
 * Turns the videos of an answer into rows of the page's list.
 */
public class VideoItemMapper {

    public static List<VideoFeedItem> map(List<VideoItem> videos, Object page) {
        List<VideoFeedItem> items = new ArrayList<>();
        if (videos != null) {
            for (VideoItem video : videos) {
                items.add(new VideoFeedItem(video));
            }
        }
        return items;
    }
}

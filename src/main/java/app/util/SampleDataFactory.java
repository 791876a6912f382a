/*
 * Builds a VideoItem filled with fixed sample values. Only its id changes between calls, and it
 * comes from randomId.
 */
package app.util;

import com.raltania.mofang.model.VideoItem;

import java.util.Random;

public class SampleDataFactory {
    public static VideoItem createSampleVideo(int index) {
        VideoItem videoItem = new VideoItem();
        videoItem.url = "http://media.example/media_platform_article_pic/2019-12-15/f0be1333-a7d9-43f9-8088-8bcd3aacd6f6.mp4";
        videoItem.avatar = "http://images.example/20191216/upload/10678A02BA474AD99D4DF7CDAECA00B5.jpg?x-oss-process=style/PIC_CONTENT_APPEND_ANDROID";
        videoItem.nickname = "示例用户";
        videoItem.hasLike = true;
        videoItem.commentNum = 22;
        videoItem.likeNum = 33;
        videoItem.description = "总有一个故事是忧伤的，是不完美的";
        videoItem.thumb = "http://media.example/media_platform_article_pic/2019-12-15/f0be1333-a7d9-43f9-8088-8bcd3aacd6f6.mp4";
        videoItem.uploaderId = 44;
        videoItem.id = randomId(index);
        videoItem.hasAttention = false;
        return videoItem;
    }

    public static int randomId(int index) {
        int abs;
        try {
            // The generator is seeded with the current millisecond, so calls within the same
            // millisecond return the same id.
            abs = Math.abs(new Random(System.currentTimeMillis()).nextInt());
        } catch (Exception unused) {
            return Integer.MIN_VALUE;
        }
        // Negating makes the id zero or negative. If nextInt returns Integer.MIN_VALUE, Math.abs
        // leaves it negative and negating overflows back to MIN_VALUE, so that result is negative
        // too.
        return -abs;
    }
}

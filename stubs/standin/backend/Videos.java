package standin.backend;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.concurrent.atomic.AtomicLong;

/**
 * The backend stand-in's videos, uploaders, likes, follows and comments: twelve videos by three
 * uploaders to start with; likes and follows are per user, comments are shared.
 */
class Videos {

    static final int VIDEO_COUNT = 12;
    static final int UPLOADER_COUNT = 3;
    /** Words that a comment may not hold. */
    static final String[] BLOCKED = {"加微信", "代刷"};

    static class Comment {
        long id;
        int videoId;
        String content;
        String userName;
        long createTime;
    }

    /** The seeded uploaders: name, sign, province, age, constellation, sex. */
    static final Object[][] UPLOADERS = {
            {"博主1", "每天分享一道家常菜", "浙江", 24, "白羊座", 1},
            {"博主2", "在路上，记录旅行", "四川", 31, "天秤座", 0},
            {"博主3", "日常搞笑，天天更新", "广东", 19, "双子座", 1}};

    static void install(BackendServer server) {
        String[] fields = {"nickName", "sign", "province", "age", "constellation", "sex"};
        for (int i = 0; i < UPLOADER_COUNT; i++) {
            Map<String, Object> uploader = new ConcurrentHashMap<>();
            for (int f = 0; f < fields.length; f++) {
                uploader.put(fields[f], UPLOADERS[i][f]);
            }
            server.uploaders.put(i + 1, uploader);
        }
        List<Comment> comments = new CopyOnWriteArrayList<>();
        AtomicLong nextCommentId = new AtomicLong(251206772410875907L); // ids past the int range, as the app's model shows

        server.route("shua-video/video/list", call -> {
            int count = call.intParam("count", 10);
            boolean follow = Boolean.parseBoolean(call.params.get("follow"));
            // a refresh of the followed feed (firstId set) starts from the first followed video again
            int lastId = follow && call.intParam("firstId", 0) != 0 ? 0 : call.intParam("lastId", 0);
            if (follow && call.user == null) {
                throw new BackendServer.Refusal(401, "请先登录");
            }
            List<Object> page = new ArrayList<>();
            for (int id = 1; id <= VIDEO_COUNT && page.size() < count; id++) {
                if (id > lastId && (!follow || follows(call.user).contains(uploaderOf(id)))) {
                    page.add(video(server, call.user, comments, id));
                }
            }
            // the recommended feed never ends: past the last video a full page starts it again
            boolean again = !follow && page.isEmpty();
            for (int id = 1; again && id <= Math.min(count, VIDEO_COUNT); id++) {
                page.add(video(server, call.user, comments, id));
            }
            return page;
        });
        server.userRoute("shua-video/video/liked", call -> {
            int pageIndex = call.intParam("page", 0);
            int size = call.intParam("size", 10);
            List<Object> liked = new ArrayList<>();
            for (int id = 1; id <= VIDEO_COUNT; id++) {
                if (likes(call.user).contains("0:" + id)) {
                    liked.add(video(server, call.user, comments, id));
                }
            }
            return liked.subList(Math.min(liked.size(), pageIndex * size), Math.min(liked.size(), (pageIndex + 1) * size));
        });
        server.userRoute("shua-video/like/add", call -> likes(call.user).add(call.params.get("type") + ":" + call.params.get("id")));
        server.userRoute("shua-video/like/cancel", call -> likes(call.user).remove(call.params.get("type") + ":" + call.params.get("id")));
        server.userRoute("shua-video/attention/add", call -> follows(call.user).add(call.intParam("uploaderId", 0)));
        server.userRoute("shua-video/attention/cancel", call -> follows(call.user).remove(call.intParam("uploaderId", 0)));

        server.route("shua-video/comment/list", call -> {
            int videoId = call.intParam("videoId", 0);
            int pageIndex = call.intParam("page", 0);
            int size = call.intParam("size", 10);
            List<Object> list = new ArrayList<>();
            List<Comment> ofVideo = new ArrayList<>();
            for (Comment comment : comments) {
                if (comment.videoId == videoId) {
                    ofVideo.add(0, comment);
                }
            }
            for (int i = pageIndex * size; i < Math.min(ofVideo.size(), (pageIndex + 1) * size); i++) {
                list.add(comment(server, ofVideo.get(i), call.user));
            }
            Map<String, Object> page = new LinkedHashMap<>();
            page.put("total", String.valueOf(ofVideo.size()));
            page.put("page", pageIndex);
            page.put("size", size);
            page.put("list", list);
            return page;
        });
        server.userRoute("shua-video/comment/add", call -> {
            String content = call.params.get("content");
            for (String word : BLOCKED) {
                if (content != null && content.contains(word)) {
                    throw new BackendServer.Refusal(2111, "评论含有敏感内容");
                }
            }
            Comment comment = new Comment();
            comment.id = nextCommentId.getAndIncrement();
            comment.videoId = call.intParam("videoId", 0);
            comment.content = content;
            comment.userName = (String) call.user.get("nickName");
            comment.createTime = System.currentTimeMillis();
            comments.add(comment);
            return comment(server, comment, call.user);
        });

        server.route("shua-video/uploader/main", call -> {
            int id = call.intParam("id", 0);
            Map<String, Object> registered = server.usersByKey.values().stream() // a user's own page
                    .filter(anyone -> String.valueOf(id).equals(anyone.get("userId"))).findFirst().orElse(null);
            if ((id < 1 || id > UPLOADER_COUNT) && registered == null) {
                throw new BackendServer.Refusal(404, "没有这个博主");
            }
            // a seeded uploader's own fields, or a user's from the user's record
            Map<String, Object> known = registered != null ? registered : server.uploaders.get(id);
            Map<String, Object> user = new LinkedHashMap<>();
            user.put("id", id);
            user.put("nickname", known.get("nickName"));
            user.put("avatar", server.baseUrl + "media/avatar" + id + ".png");
            user.put("sign", known.getOrDefault("sign", ""));
            user.put("hasAttention", call.user != null && follows(call.user).contains(id));
            int fans = 0;
            for (Map<String, Object> anyone : server.usersByKey.values()) {
                fans += follows(anyone).contains(id) ? 1 : 0;
            }
            user.put("fansNum", fans);
            user.put("attentionNum", follows(known).size());
            user.put("province", known.getOrDefault("province", ""));
            user.put("age", known.getOrDefault("age", 0));
            user.put("constellation", known.getOrDefault("constellation", ""));
            user.put("sex", known.getOrDefault("sex", 0));
            return user;
        });
        server.route("shua-video/uploader/video", call -> {
            int id = call.intParam("id", 0);
            long oldestId = Long.parseLong(call.params.getOrDefault("oldestId", "0"));
            int count = call.intParam("count", 10);
            List<Object> list = new ArrayList<>();
            for (int videoId = VIDEO_COUNT; videoId >= 1 && list.size() < count; videoId--) {
                if (uploaderOf(videoId) == id && (oldestId == 0 || videoId < oldestId)) {
                    list.add(video(server, call.user, comments, videoId));
                }
            }
            return list;
        });
    }

    static int uploaderOf(int videoId) {
        return (videoId - 1) % UPLOADER_COUNT + 1;
    }

    @SuppressWarnings("unchecked")
    static Set<String> likes(Map<String, Object> user) {
        return (Set<String>) user.computeIfAbsent("likes", k -> ConcurrentHashMap.newKeySet());
    }

    @SuppressWarnings("unchecked")
    static Set<Integer> follows(Map<String, Object> user) {
        return (Set<Integer>) user.computeIfAbsent("follows", k -> ConcurrentHashMap.newKeySet());
    }

    static Map<String, Object> video(BackendServer server, Map<String, Object> user, List<Comment> comments, int id) {
        int uploader = uploaderOf(id);
        int likeNum = 0;
        for (Map<String, Object> anyone : server.usersByKey.values()) {
            likeNum += likes(anyone).contains("0:" + id) ? 1 : 0;
        }
        int commentNum = 0;
        for (Comment comment : comments) {
            commentNum += comment.videoId == id ? 1 : 0;
        }
        Map<String, Object> video = new LinkedHashMap<>();
        video.put("id", id);
        video.put("url", server.baseUrl + "media/video" + id + ".mp4");
        video.put("thumb", server.baseUrl + "media/thumb" + id + ".png");
        video.put("description", "视频 " + id);
        video.put("uploaderId", uploader);
        video.put("nickname", server.uploaders.get(uploader).get("nickName"));
        video.put("avatar", server.baseUrl + "media/avatar" + uploader + ".png");
        video.put("likeNum", likeNum);
        video.put("commentNum", commentNum);
        video.put("hasLike", user != null && likes(user).contains("0:" + id));
        video.put("hasAttention", user != null && follows(user).contains(uploader));
        return video;
    }

    static Map<String, Object> comment(BackendServer server, Comment comment, Map<String, Object> user) {
        int likeNum = 0;
        for (Map<String, Object> anyone : server.usersByKey.values()) {
            likeNum += likes(anyone).contains("1:" + comment.id) ? 1 : 0;
        }
        Map<String, Object> item = new LinkedHashMap<>();
        item.put("id", comment.id);
        item.put("content", comment.content);
        item.put("userName", comment.userName);
        item.put("createTime", comment.createTime);
        item.put("likeNum", likeNum);
        item.put("hasLike", user != null && likes(user).contains("1:" + comment.id));
        return item;
    }
}

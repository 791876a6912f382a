/*
 * Builds the video feed, like, follow and comment requests on a Retrofit service. Each public
 * method fills a ParamBuilder map and sends it with the CommonParams headers to a URL made by
 * apiUrl. Every request runs on the IO threads and answers on the main thread. Calls that return
 * data pass through ResponseUnwrapper, so a refused request arrives as an ApiError and null data
 * completes without an item. The like and follow calls return the raw envelope instead.
 */
package app.remote.api;

import com.android.base.net.BaseResponse;
import com.raltania.mofang.model.CommentItem;
import com.raltania.mofang.model.CommetPage;
import com.raltania.mofang.model.VideoItem;

import java.util.List;
import java.util.Map;

import app.base.lib.net.ParamBuilder;
import app.base.lib.net.ResponseUnwrapper;
import app.base.lib.rx.RxSchedulers;
import app.mobile.main.remote.params.CommonParams;
import io.reactivex.Observable;
import retrofit2.http.FieldMap;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.GET;
import retrofit2.http.HeaderMap;
import retrofit2.http.POST;
import retrofit2.http.QueryMap;
import retrofit2.http.Url;

/**
 * Videos of the feed, likes (type 0 a video, 1 a comment), follows of uploaders, and comments.
 */
public class VideoApi extends ApiBase {

    public static final VideoApi INSTANCE = new VideoApi();

    public static VideoApi getInstance() {
        return INSTANCE;
    }

    private VideoService service() {
        return createService(VideoService.class);
    }

    /**
     * Shared path for the envelope-only calls. Nothing is unwrapped, so a refusal carried in the
     * envelope arrives as a normal item, and callers must check its success themselves.
     */
    private Observable<BaseResponse> post(String path, Map<String, Object> params) {
        // CommonParams.get() is read on every request, so a new access key or device id is used
        // from the next call on.
        return service().post(apiUrl(path), CommonParams.get(), params).compose(RxSchedulers.applySchedulers());
    }

    /**
     * All four values are primitives, so ParamBuilder never drops one here. If the envelope's data
     * is null, the stream completes without emitting a list.
     */
    public Observable<List<VideoItem>> getVideos(int firstId, int lastId, int count, boolean follow) {
        return service().getVideos(apiUrl("shua-video/video/list"), CommonParams.get(), ParamBuilder.create()
                .put("firstId", firstId).put("lastId", lastId).put("count", count).put("follow", follow).build())
                .compose(new ResponseUnwrapper<>()).compose(RxSchedulers.applySchedulers());
    }

    public Observable<List<VideoItem>> getLikedVideos(int page, int size) {
        return service().getVideos(apiUrl("shua-video/video/liked"), CommonParams.get(), ParamBuilder.create()
                .put("page", page).put("size", size).build())
                .compose(new ResponseUnwrapper<>()).compose(RxSchedulers.applySchedulers());
    }

    /**
     * Sent form-encoded with id and type; the caller receives the envelope as it came back.
     */
    public Observable<BaseResponse> like(long id, int type) {
        return post("shua-video/like/add", ParamBuilder.create().put("id", id).put("type", type).build());
    }

    public Observable<BaseResponse> unlike(long id, int type) {
        return post("shua-video/like/cancel", ParamBuilder.create().put("id", id).put("type", type).build());
    }

    /**
     * Passes the caller's type through unchanged, so the caller must give 1 for the like to count
     * as a comment like.
     */
    public Observable<BaseResponse> likeComment(long commentId, int type) {
        return like(commentId, type);
    }

    public Observable<BaseResponse> unlikeComment(long commentId, int type) {
        return unlike(commentId, type);
    }

    public Observable<BaseResponse> follow(int uploaderId) {
        return post("shua-video/attention/add", ParamBuilder.create().put("uploaderId", uploaderId).build());
    }

    public Observable<BaseResponse> unfollow(int uploaderId) {
        return post("shua-video/attention/cancel", ParamBuilder.create().put("uploaderId", uploaderId).build());
    }

    /**
     * A null content is dropped by ParamBuilder, so the request then goes without a content field.
     * On success the stream emits the CommentItem from the response.
     */
    public Observable<CommentItem> postComment(int videoId, String content) {
        return service().postComment(apiUrl("shua-video/comment/add"), CommonParams.get(), ParamBuilder.create()
                .put("videoId", videoId).put("content", content).build())
                .compose(new ResponseUnwrapper<>()).compose(RxSchedulers.applySchedulers());
    }

    /**
     * page and size go as query parameters next to videoId; null data completes the stream with no
     * page.
     */
    public Observable<CommetPage> commentList(int videoId, int page, int size) {
        return service().commentList(apiUrl("shua-video/comment/list"), CommonParams.get(), ParamBuilder.create()
                .put("videoId", videoId).put("page", page).put("size", size).build())
                .compose(new ResponseUnwrapper<>()).compose(RxSchedulers.applySchedulers());
    }

    public interface VideoService {
        @GET
        Observable<BaseResponse<List<VideoItem>>> getVideos(@Url String url, @HeaderMap Map<String, Object> commonParams,
                                                            @QueryMap Map<String, Object> params);

        @GET
        Observable<BaseResponse<CommetPage>> commentList(@Url String url, @HeaderMap Map<String, Object> commonParams,
                                                         @QueryMap Map<String, Object> params);

        @FormUrlEncoded
        @POST
        Observable<BaseResponse<CommentItem>> postComment(@Url String url, @HeaderMap Map<String, Object> commonParams,
                                                          @FieldMap Map<String, Object> params);

        /**
         * Typed with a raw BaseResponse, so the envelope's data has no declared type, and post's
         * callers get no unwrapped value.
         */
        @FormUrlEncoded
        @POST
        Observable<BaseResponse> post(@Url String url, @HeaderMap Map<String, Object> commonParams,
                                      @FieldMap Map<String, Object> params);
    }
}

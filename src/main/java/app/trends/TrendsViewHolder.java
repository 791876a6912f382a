/*
 * Binds one trend post to its row: avatar and name, text, a grid of images and a list of comments.
 * onViewCreated looks up the child views and takes the two view pools from the owning
 * TrendsAdapter, and onBind then fills each part from the item at the given position in the shared
 * list. Image and comment children are reused across binds. Each bind only removes extra views and
 * returns them to a pool, or takes missing ones from a pool, before filling every child in order.
 */
package app.trends;

import android.support.annotation.NonNull;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import app.model.CommentItem2;
import app.model.TrendDetail;
import app.ui.pool.ViewPool;

import com.android.base.view.RecyclerView;
import com.bumptech.glide.Glide;
import com.bumptech.glide.load.resource.bitmap.CircleCrop;
import com.bumptech.glide.request.RequestOptions;
import com.meltezo.trends.R;
import com.meltezo.trends.widget.CommentView;
import com.meltezo.trends.widget.ExpandableTextView;
import com.meltezo.trends.widget.ImageGrid;

import java.util.List;

public class TrendsViewHolder extends RecyclerView.SimpleViewHolder {

    public List<TrendDetail> items;

    public TrendsViewHolder(List<TrendDetail> items,ViewGroup parent, int itemLayoutId) {
        super(parent, itemLayoutId);
        this.items = items;
    }

    public ImageView portrait = null;

    public TextView userName = null;

    public ExpandableTextView content = null;

    public ImageGrid images = null;

    public LinearLayout comments = null;

    public ViewPool<ImageView> imagePool;

    public ViewPool<CommentView> commentPool;

    @Override
    public void onViewCreated() {
        portrait = itemView.findViewById(R.id.portrait);
        userName = itemView.findViewById(R.id.user_name);
        content = itemView.findViewById(R.id.text_content);
        images = itemView.findViewById(R.id.images);
        comments = itemView.findViewById(R.id.comments);

        // The cast requires this holder to belong to a TrendsAdapter; the pools are shared with
        // every other row.
        TrendsAdapter myAdapter = (TrendsAdapter) getAdapter();
        imagePool = myAdapter.imagePool();
        commentPool = myAdapter.commentViewPool();
    }

    @Override
    public void onBind(int pos) {
        TrendDetail item = items.get(pos);
        // A null item returns early, so the row keeps whatever it showed before.
        if (null == item) {
            return ;
        }

        bindHeader(item);

        bindContent(item);

        bindImages(item);

        List<CommentItem2> commentItem2s = item.getComments();
        if (null != commentItem2s && !commentItem2s.isEmpty()) {
            comments.setVisibility(View.VISIBLE);
            bindComments(commentItem2s);
        } else {
            // Hiding the container leaves its comment views attached; they are reused or trimmed
            // the next time this row has comments.
            comments.setVisibility(View.GONE);
        }
    }

    /**
     * 绑定顶部布局
     */
    public final void bindHeader(@NonNull final TrendDetail item) {
        // The avatar is loaded through Glide with a circular crop.
        Glide
                .with(portrait)
                .load(item.getPortrait())
                .apply(RequestOptions.bitmapTransform(new CircleCrop()))
                .into(portrait);
        userName.setText(item.getUserName());
    }

    /**
     * 绑定内容区域
     */
    public final void bindContent(@NonNull final TrendDetail item) {
        content.setText(item.getPortrait());
    }

    /**
     * 绑定图片
     */
    public final void bindImages(@NonNull final TrendDetail item) {
        List<String> urls = item.getImageUrls();
        // Null URLs count as zero images, so every child is removed and the fill loop below never
        // reads the list.
        int cntNeed = urls == null ? 0 : urls.size();

        //引入对象池技术剔除不需要的
        int cntNow = images.getChildCount();
        if (cntNeed < cntNow) {
            int removeCnt = cntNow - cntNeed;
            // Removing from the last index down keeps the remaining indexes valid. Example: with 5
            // children and 2 URLs, children 4, 3 and 2 are removed and each goes back to the pool.
            for (int i = removeCnt - 1; i >= 0; --i) {
                //移除并释放
                ImageView imageView = (ImageView) images.getChildAt(cntNeed + i);
                images.removeView(imageView);
                imagePool.release(imageView);
            }
        } else if (cntNeed > cntNow) {
            int addCnt = cntNeed - cntNow;
            for (int i = 0; i < addCnt; ++i) {
                //增加 从缓存池获取
                ImageView imageView = imagePool.acquire();
                images.addView(imageView);
            }
        }

        // Runs over the children after trimming or adding, so their count equals the URL count and
        // child i shows URL i.
        for (int i = 0; i < images.getChildCount(); ++i) {
            String url = urls.get(i);
            ImageView imageView = (ImageView) images.getChildAt(i);
            imageView.setScaleType(ImageView.ScaleType.CENTER_CROP);
            Glide.with(imageView).load(url).into(imageView);
        }

    }

    /**
     * 绑定评论列表
     */
    public final void bindComments(@NonNull final List<CommentItem2> commentItem2s) {
        // Only called with a non-empty list; the same trim-or-grow steps as in bindImages keep one
        // CommentView per comment.
        int ccntNeed = commentItem2s.size();

        int ccntNow = comments.getChildCount();
        if (ccntNeed < ccntNow) {
            int removeCnt = ccntNow - ccntNeed;
            for (int i = removeCnt - 1; i >= 0; --i) {

                CommentView commentView = (CommentView) comments.getChildAt(ccntNeed + i);
                comments.removeView(commentView);
                commentPool.release(commentView);
            }
        } else if (ccntNeed > ccntNow) {
            int addCnt = ccntNeed - ccntNow;
            // Width and height wrap their content, with a top margin of the dp_5 dimension; one
            // params object serves all views added in this call.
            LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(-2, -2);
            layoutParams.topMargin = comments.getResources().getDimensionPixelSize(R.dimen.dp_5);
            for (int i = 0; i < addCnt; ++i) {
                CommentView commentView = commentPool.acquire();
                comments.addView(commentView, layoutParams);
            }
        }

        // Every comment view is rebound, including reused ones, so none keeps text from another
        // post.
        for (int i = 0; i < comments.getChildCount(); ++i) {
            CommentItem2 item = commentItem2s.get(i);
            CommentView commentView = (CommentView) comments.getChildAt(i);
            commentView.bindComment(item);
        }
    }



}

/*
 * Adapter for a feed of trend posts. It gives its base class two holder factories and lends its
 * rows shared pools of image and comment views. The first factory builds a TrendsViewHolder over
 * the shared item list with the item_home_trends layout, ignoring the layout id it is passed; the
 * second builds a plain holder from home_trends_empty. Rows fetch both pools from this adapter in
 * onViewCreated, so every row takes views from and returns them to the same two pools.
 */
package app.trends;

import android.content.Context;
import android.view.ViewGroup;
import android.widget.ImageView;

import app.model.TrendDetail;
import app.ui.pool.ViewPool;

import com.android.base.view.RecyclerView;
import com.meltezo.trends.R;
import com.meltezo.trends.widget.CommentView;

import java.util.List;

public class TrendsAdapter  extends RecyclerView.Adapter {

    public Context context;

    public TrendsAdapter(final Context context,List<TrendDetail> items) {
        super(items,new RecyclerView.HolderFactory(){

            @Override
            public RecyclerView.ViewHolder create(ViewGroup parent, int itemLayoutId) {
                return new TrendsViewHolder(items,parent,R.layout.item_home_trends);
            }
        },new RecyclerView.HolderFactory(){

            @Override
            public RecyclerView.ViewHolder create(ViewGroup parent, int itemLayoutId) {
                return new RecyclerView.SimpleViewHolder(parent,R.layout.home_trends_empty);
            }
        });
        this.context = context;
    }

    public ViewPool<CommentView> commentViewPool;

    /**
     * Created on first call with the constructor's context; the reset callback clears a comment's
     * text so a reused view shows nothing old.
     */
    public ViewPool<CommentView> commentViewPool() {

        if (commentViewPool == null) {

            commentViewPool = new ViewPool<>(5, new ViewPool.Factory<CommentView>() {
                @Override
                public CommentView create() {
                    return new CommentView(context);
                }
            }, new ViewPool.ResetCallback<CommentView> () {
                @Override
                public void reset(CommentView item) {
                    item.setText(null);
                }
            });
        }
        return commentViewPool;
    }

    public ViewPool<ImageView> imageViewPool;

    /**
     * Created on first call like the comment pool; its reset callback clears the bitmap so a
     * pooled view carries no old picture.
     */
    public ViewPool<ImageView> imagePool() {
        if (imageViewPool == null) {
            imageViewPool = new ViewPool<>(5, new ViewPool.Factory<ImageView>() {
                @Override
                public ImageView create() {
                    return new ImageView(context);
                }
            }, new ViewPool.ResetCallback<ImageView>() {
                @Override
                public void reset(ImageView item) {
                    item.setImageBitmap(null);
                }
            });
        }
        return imageViewPool;
    }

    public abstract static class ItemHolder {}

}

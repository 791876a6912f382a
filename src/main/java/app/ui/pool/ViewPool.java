/*
 * Recycles views of one type. The constructor pre-creates size views through the factory, and
 * acquire hands one out, or creates a new one when the queue is empty. release detaches a view
 * from its parent, resets it and queues it again.
 */
package app.ui.pool;

import android.support.annotation.MainThread;
import android.support.annotation.NonNull;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewParent;

import java.util.ArrayDeque;
import java.util.Queue;

public class ViewPool<T extends View> {

    public Queue<T> pool;
    public int size;
    public Factory<T> factory;
    public ResetCallback<T> resetCallback;


    @MainThread
    public ViewPool(int size, Factory<T> factory, ResetCallback<T> callback) {
        this.pool = new ArrayDeque<T>(size);
        this.size = size;
        this.factory = factory;
        this.resetCallback = callback;

        fill();
    }

    @MainThread
    public void release(@NonNull T view) {
        ViewParent parent = view.getParent();
        if (parent instanceof ViewGroup) {
            ((ViewGroup) parent).removeView(view);
        }

        resetCallback.reset(view);
        // Nothing caps the queue, so it can grow past size when views created by acquire are
        // released.
        pool.add(view);
    }

    @MainThread
    @NonNull
    public T acquire() {
        T view = pool.poll();
        if (view == null) {
            view = factory.create();
        }
        return view;
    }

    public final void fill() {
        for (int i = 0; i < size; i ++) {
            // ArrayDeque rejects null elements, so a factory that returns null makes fill throw.
            pool.add(factory.create());
        }
    }


    public interface Factory<T> {
        T create();
    }

    public interface ResetCallback<T> {
        void reset(T t);
    }
}

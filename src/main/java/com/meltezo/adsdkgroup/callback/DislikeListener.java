package com.meltezo.adsdkgroup.callback;

/**
 * The user's answer in a dislike prompt: the reason picked and its index, or a cancel.
 */
public interface DislikeListener {
    void onSelected(int position, String reason);

    void onCancel();
}

package com.raltania.mofang.controller.home;

import com.raltania.mofang.controller.user.LikeFragment;

/**
 * The favourites page of the "me" page: the videos the user liked.
 */
public class MeStore extends LikeFragment {

    public static MeStore newInstance() {
        return new MeStore();
    }
}

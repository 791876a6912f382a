package com.raltania.mofang.controller.home;

import com.raltania.mofang.application.App;
import com.raltania.mofang.controller.user.UpperProfile;

import app.util.NetworkUtils;

/**
 * The works page of the "me" page: the user's own uploader page with their videos, once the
 * user's id is known.
 */
public class MeWorks extends UpperProfile {

    public static MeWorks newInstance() {
        return new MeWorks();
    }

    @Override
    public void initData() {
        super.initData();
        if (NetworkUtils.isNotEmpty(App.getCurrentUserId())) {
            loadUser(Long.parseLong(App.getCurrentUserId()));
        }
    }
}

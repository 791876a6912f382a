/*
 * User profile data: mobile number, photo URL, nickname and a numeric creation time.
 */
package com.raltania.mofang.remote.model;

import com.raltania.mofang.model.BaseVm;

public class VmUserInfo extends BaseVm {

    public String mobile;

    public String photoUrl;

    public String nickName;

    public long createTime;
}

/*
 * Account data from the server: user id, grades, bean and gold counts, images, nickname and an
 * identify flag.
 */
package com.raltania.mofang.remote.model;

import com.raltania.mofang.model.BaseVm;

public class VmAccount extends BaseVm {

    public String userId;

    public int expGrade;

    public boolean identify;

    public int beans;

    public int apprenCount;

    public String image;

    public int curGrade;

    public String photoUrl;

    public int goldAmount;

    public String nickName;
}

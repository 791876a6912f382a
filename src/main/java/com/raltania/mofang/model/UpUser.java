/*
 * Profile model for one user. The fan, attention and like counts are longs; id, age and sex are
 * ints. As the sample shows, sign and constellation can arrive empty.
 */
package com.raltania.mofang.model;

public class UpUser extends BaseVm {

    /**
     * id : 1541
     * sign :
     * hasAttention : true
     * fansNum : 11
     * attentionNum : 10
     * likeNum : 0
     * age : 0
     * constellation :
     * sex : 1
     */

    public int id;
    public String nickname;
    public String avatar;
    public String sign;
    public boolean hasAttention;
    public long fansNum;
    public long attentionNum;
    public long likeNum;
    public String province;
    public int age;
    public String constellation;
    public int sex;
}

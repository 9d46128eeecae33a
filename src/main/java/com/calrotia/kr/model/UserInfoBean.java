/*
 * Holds a user's summary in seven private fields, each written only through its own setter; the
 * class declares no getters and, unlike the other beans here, does not implement Serializable.
 */
package com.calrotia.kr.model;

/**
 * A user's summary, copied from CsBase.UserInfo (ClassUtil.conventUser2UserInfoBean).
 */
public class UserInfoBean {
    private int uin;
    private String avatar;
    private String nickname;
    private int gender;
    private String region;
    private int member_group;
    private String intro;

    public void setUin(int uin) {
        this.uin = uin;
    }

    public void setAvatar(String avatar) {
        this.avatar = avatar;
    }

    public void setNickname(String nickname) {
        this.nickname = nickname;
    }

    public void setGender(int gender) {
        this.gender = gender;
    }

    public void setRegion(String region) {
        this.region = region;
    }

    public void setMember_group(int member_group) {
        this.member_group = member_group;
    }

    public void setIntro(String intro) {
        this.intro = intro;
    }
}

// Stand-in for the IM UI kit's user (com.easemob.easeui.domain.EaseUser); the kit is served by no
// registry. The nick and avatar shown for one IM user name.
package com.easemob.easeui.domain;

public class EaseUser {
    private final String username;
    private String nick;
    private String avatar;

    public EaseUser(String username) {
        this.username = username;
    }

    public void setNick(String nick) {
        this.nick = nick;
    }

    public void setAvatar(String avatar) {
        this.avatar = avatar;
    }
}

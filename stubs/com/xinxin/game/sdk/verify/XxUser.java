/*
 * Stand-in for the channel SDK's signed-in user.
 */
package com.xinxin.game.sdk.verify;

public class XxUser {
    private int userID;
    private String token;
    private boolean suc;

    public XxUser(int userID, String token, boolean suc) {
        this.userID = userID;
        this.token = token;
        this.suc = suc;
    }

    public int getUserID() { return userID; }
    public String getToken() { return token; }
    public boolean isSuc() { return suc; }
}

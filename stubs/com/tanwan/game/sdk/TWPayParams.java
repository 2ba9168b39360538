/*
 * Stand-in for the channel SDK's pay order, filled by the host.
 */
package com.tanwan.game.sdk;

public class TWPayParams {
    public int buyNum;
    public String orderID;
    public int price;
    public String productId;
    public String productName;
    public String productDesc;
    public String roleId;
    public String roleLevel;
    public String roleName;
    public String serverId;
    public String serverName;
    public String vip;

    public int getBuyNum() { return buyNum; }
    public String getOrderID() { return orderID; }
    public int getPrice() { return price; }
    public String getProductId() { return productId; }
    public String getProductName() { return productName; }
    public String getProductDesc() { return productDesc; }
    public String getRoleId() { return roleId; }
    public String getRoleLevel() { return roleLevel; }
    public String getRoleName() { return roleName; }
    public String getServerId() { return serverId; }
    public String getServerName() { return serverName; }
    public String getVip() { return vip; }
}

// Stand-in for the channel's sign-in and billing SDK (com.rhsdk), which is not rebuilt here.
package com.rhsdk;

/** The order handed to RhPlatform.pay. */
public class PayParams {
    private double amount;
    private float price;
    private int count;
    private int coinNum;
    private String productId;
    private String productName;
    private String productDesc;
    private String roleId;
    private int roleLevel;
    private String roleName;
    private String serverId;
    private String serverName;
    private String vip;
    private String cpOrderId;
    private String extension;

    public void setAmount(double amount) { this.amount = amount; }
    public void setPrice(float price) { this.price = price; }
    public void setCount(int count) { this.count = count; }
    public void setCoinNum(int coinNum) { this.coinNum = coinNum; }
    public void setProductId(String productId) { this.productId = productId; }
    public void setProductName(String productName) { this.productName = productName; }
    public void setProductDesc(String productDesc) { this.productDesc = productDesc; }
    public void setRoleId(String roleId) { this.roleId = roleId; }
    public void setRoleLevel(int roleLevel) { this.roleLevel = roleLevel; }
    public void setRoleName(String roleName) { this.roleName = roleName; }
    public void setServerId(String serverId) { this.serverId = serverId; }
    public void setServerName(String serverName) { this.serverName = serverName; }
    public void setVip(String vip) { this.vip = vip; }
    public void setCpOrderId(String cpOrderId) { this.cpOrderId = cpOrderId; }
    public void setExtension(String extension) { this.extension = extension; }

    @Override
    public String toString() {
        return "cpOrderId=" + cpOrderId + " productId=" + productId + " amount=" + amount + " price=" + price
                + " roleId=" + roleId + " serverId=" + serverId;
    }
}

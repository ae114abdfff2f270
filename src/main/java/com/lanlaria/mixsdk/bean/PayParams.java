/*
 * Plain mutable holder of one purchase: the game fills it through the setters, and readers take
 * values back through the getters, with no checks in between. Every int stays 0 and every String
 * stays null until its setter runs, so a reader cannot tell an unset field from a value set to
 * zero.
 */
package com.lanlaria.mixsdk.bean;

/**
 * 支付参数,由游戏传入,用于获取订单和调起渠道支付
 */
public class PayParams {
    private int coinNum;
    /**
     * Carried through untouched; nothing in this class parses it.
     */
    private String extension;
    /**
     * Whole number with no range check; it is 0 until set, and a negative value is stored as
     * given.
     */
    private int price;
    private String productDesc;
    private String productId;
    private String productName;
    private String roleId;
    private String roleName;
    /**
     * An int, so it cannot hold values beyond Integer.MAX_VALUE; UserExtraData keeps its balance
     * as a long.
     */
    private int balance;
    private String coinName;
    private String partyName;
    private int vipLevel;
    /**
     * An int here while UserExtraData stores the role level as a long, so copying from there
     * narrows the value.
     */
    private int roleLevel;
    private String serverId;
    private String serverName;
    /**
     * Set only by the caller; nothing in this class fills it from the logged-in User.
     */
    private String uid;
    private String cid;

    public void setCoinNum(int coinNum) {
        this.coinNum = coinNum;
    }

    public String getExtension() {
        return extension;
    }

    public void setExtension(String extension) {
        this.extension = extension;
    }

    public int getPrice() {
        return price;
    }

    public void setPrice(int price) {
        this.price = price;
    }

    public String getProductDesc() {
        return productDesc;
    }

    public void setProductDesc(String productDesc) {
        this.productDesc = productDesc;
    }

    public String getProductId() {
        return productId;
    }

    public void setProductId(String productId) {
        this.productId = productId;
    }

    public String getProductName() {
        return productName;
    }

    public void setProductName(String productName) {
        this.productName = productName;
    }

    public String getRoleId() {
        return roleId;
    }

    public void setRoleId(String roleId) {
        this.roleId = roleId;
    }

    public String getRoleName() {
        return roleName;
    }

    public void setRoleName(String roleName) {
        this.roleName = roleName;
    }

    public int getBalance() {
        return balance;
    }

    public void setBalance(int balance) {
        this.balance = balance;
    }

    public void setCoinName(String coinName) {
        this.coinName = coinName;
    }

    public void setPartyName(String partyName) {
        this.partyName = partyName;
    }

    public int getVipLevel() {
        return vipLevel;
    }

    public void setVipLevel(int vipLevel) {
        this.vipLevel = vipLevel;
    }

    public int getRoleLevel() {
        return roleLevel;
    }

    public void setRoleLevel(int roleLevel) {
        this.roleLevel = roleLevel;
    }

    public String getServerId() {
        return serverId;
    }

    public void setServerId(String serverId) {
        this.serverId = serverId;
    }

    public String getServerName() {
        return serverName;
    }

    public void setServerName(String serverName) {
        this.serverName = serverName;
    }

    public String getUid() {
        return uid;
    }

    public void setUid(String uid) {
        this.uid = uid;
    }

    public void setCid(String cid) {
        this.cid = cid;
    }
}

/*
 * Role report that the game fills through setters and hands to IUser.submitExtraData; dataType
 * tells which of the three moments it describes. No field is checked: dataType stays null and the
 * numbers stay 0 until set, so a receiver must cope with a report that names no type.
 */
package com.lanlaria.mixsdk.bean;

/**
 * 角色上报数据:创建角色、进入游戏、角色升级
 */
public class UserExtraData {

    /**
     * Declaration order fixes ordinal(), so inserting a constant shifts every later ordinal.
     */
    public static enum DataType {
        TYPE_CREATE_ROLE,
        TYPE_ENTER_GAME,
        TYPE_ROLE_UPGRADE
    }

    private DataType dataType;
    private String roleId;
    private String roleName;
    /**
     * A long here, wider than PayParams' int roleLevel; balance is a long for the same reason.
     */
    private long roleLevel;
    private String zoneId;
    private String zoneName;
    private long balance;
    private String partyName;
    /**
     * An int with no range check.
     */
    private int vip;
    private long roleCreateTime;

    public DataType getDataType() {
        return dataType;
    }

    public void setDataType(DataType dataType) {
        this.dataType = dataType;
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

    public long getRoleLevel() {
        return roleLevel;
    }

    public void setRoleLevel(long roleLevel) {
        this.roleLevel = roleLevel;
    }

    public String getZoneId() {
        return zoneId;
    }

    public void setZoneId(String zoneId) {
        this.zoneId = zoneId;
    }

    public String getZoneName() {
        return zoneName;
    }

    public void setZoneName(String zoneName) {
        this.zoneName = zoneName;
    }

    public long getBalance() {
        return balance;
    }

    public void setBalance(long balance) {
        this.balance = balance;
    }

    public void setPartyName(String partyName) {
        this.partyName = partyName;
    }

    public int getVip() {
        return vip;
    }

    public void setVip(int vip) {
        this.vip = vip;
    }

    public void setRoleCreateTime(long roleCreateTime) {
        this.roleCreateTime = roleCreateTime;
    }
}

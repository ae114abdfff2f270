// Stand-in for the channel's sign-in and billing SDK (com.rhsdk), which is not rebuilt here.
package com.rhsdk.data;

/** The role reported to RhPlatform. */
public class RoleInfo {
    private int moneyNum;
    private long roleCreateTime;
    private long roleLevelUpTime;
    private String roleID;
    private String roleName;
    private String roleLevel;
    private String vip;
    private int roleGender;
    private int serverID;
    private String serverName;

    public void setMoneyNum(int moneyNum) { this.moneyNum = moneyNum; }
    public void setRoleCreateTime(long roleCreateTime) { this.roleCreateTime = roleCreateTime; }
    public void setRoleLevelUpTime(long roleLevelUpTime) { this.roleLevelUpTime = roleLevelUpTime; }
    public void setRoleID(String roleID) { this.roleID = roleID; }
    public void setRoleName(String roleName) { this.roleName = roleName; }
    public void setRoleLevel(String roleLevel) { this.roleLevel = roleLevel; }
    public void setVip(String vip) { this.vip = vip; }
    public void setRoleGender(int roleGender) { this.roleGender = roleGender; }
    public void setServerID(int serverID) { this.serverID = serverID; }
    public void setServerName(String serverName) { this.serverName = serverName; }

    @Override
    public String toString() {
        return "roleID=" + roleID + " roleName=" + roleName + " roleLevel=" + roleLevel + " serverID=" + serverID;
    }
}

/*
 * Stand-in for the channel SDK's role data.
 */
package com.xinxin.game.sdk;

public class XXUserExtraData {
    public int dataType;
    public String serverID;
    public String serverName;
    public String roleName;
    public String roleLevel;
    public String roleID;
    public int moneyNum;
    public long roleCreateTime;
    public String guildId;
    public String guildName;
    public String guildLevel;
    public String guildLeader;
    public long power;
    public String professionid;
    public String profession;
    public String gender;
    public String professionroleid;
    public String professionrolename;
    public int vip;
    public String guildroleid;
    public String guildrolename;

    public void setDataType(int dataType) { this.dataType = dataType; }
    public void setServerID(String serverID) { this.serverID = serverID; }
    public void setServerName(String serverName) { this.serverName = serverName; }
    public void setRoleName(String roleName) { this.roleName = roleName; }
    public void setRoleLevel(String roleLevel) { this.roleLevel = roleLevel; }
    public void setRoleID(String roleID) { this.roleID = roleID; }
    public void setMoneyNum(int moneyNum) { this.moneyNum = moneyNum; }
    public void setRoleCreateTime(long roleCreateTime) { this.roleCreateTime = roleCreateTime; }
    public void setGuildId(String guildId) { this.guildId = guildId; }
    public void setGuildName(String guildName) { this.guildName = guildName; }
    public void setGuildLevel(String guildLevel) { this.guildLevel = guildLevel; }
    public void setGuildLeader(String guildLeader) { this.guildLeader = guildLeader; }
    public void setPower(long power) { this.power = power; }
    public void setProfessionid(String professionid) { this.professionid = professionid; }
    public void setProfession(String profession) { this.profession = profession; }
    public void setGender(String gender) { this.gender = gender; }
    public void setProfessionroleid(String professionroleid) { this.professionroleid = professionroleid; }
    public void setProfessionrolename(String professionrolename) { this.professionrolename = professionrolename; }
    public void setVip(int vip) { this.vip = vip; }
    public void setGuildroleid(String guildroleid) { this.guildroleid = guildroleid; }
    public void setGuildrolename(String guildrolename) { this.guildrolename = guildrolename; }
}

/*
 * Stand-in for the channel SDK's role data, filled by the host.
 */
package com.tanwan.game.sdk;

public class TWUserExtraData {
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

    public int getDataType() { return dataType; }
    public String getServerID() { return serverID; }
    public String getServerName() { return serverName; }
    public String getRoleName() { return roleName; }
    public String getRoleLevel() { return roleLevel; }
    public String getRoleID() { return roleID; }
    public int getMoneyNum() { return moneyNum; }
    public long getRoleCreateTime() { return roleCreateTime; }
    public String getGuildId() { return guildId; }
    public String getGuildName() { return guildName; }
    public String getGuildLevel() { return guildLevel; }
    public String getGuildLeader() { return guildLeader; }
    public long getPower() { return power; }
    public String getProfessionid() { return professionid; }
    public String getProfession() { return profession; }
    public String getGender() { return gender; }
    public String getProfessionroleid() { return professionroleid; }
    public String getProfessionrolename() { return professionrolename; }
    public int getVip() { return vip; }
    public String getGuildroleid() { return guildroleid; }
    public String getGuildrolename() { return guildrolename; }
}

/*
 * Mutable holder for one game role's server and character data, filled by setters. Server name and
 * combat power can only be set, not read back, here; the other fields have getters.
 */
package com.weldatra.open;

public class RoleInfo {
    private String serverId;
    private String serverName;
    private String roleName;
    private String roleId;
    /**
     * The level is kept as text, exactly as given.
     */
    private String roleLevel;
    /**
     * Combat power, also text and set-only here.
     */
    private String roleCombat;

    public String getServerId() {
        return serverId;
    }

    public void setServerId(String serverId) {
        this.serverId = serverId;
    }

    public void setServerName(String serverName) {
        this.serverName = serverName;
    }

    public String getRoleName() {
        return roleName;
    }

    public void setRoleName(String roleName) {
        this.roleName = roleName;
    }

    public String getRoleId() {
        return roleId;
    }

    public void setRoleId(String roleId) {
        this.roleId = roleId;
    }

    public String getRoleLevel() {
        return roleLevel;
    }

    public void setRoleLevel(String roleLevel) {
        this.roleLevel = roleLevel;
    }

    public void setRoleCombat(String roleCombat) {
        this.roleCombat = roleCombat;
    }
}

/*
 * Mutable holder for one purchase order, filled through setters; ApiCallback.order reads the
 * latest one back from PayManager. Only product name, description, price and extendInfo can be
 * read back here; the server and role fields are set-only.
 */
package com.weldatra.open;

public class OrderInfo {
    private String productName;
    private String productDesc;
    /** Price in whole yuan. */
    private int amount;
    private String serverName;
    private String gameServerId;
    private String roleName;
    private String roleId;
    private String roleLevel;
    private String extra_param;
    private String extendInfo;

    public String getProductName() {
        return productName;
    }

    public void setProductName(String productName) {
        this.productName = productName;
    }

    public String getProductDesc() {
        return productDesc;
    }

    public void setProductDesc(String productDesc) {
        this.productDesc = productDesc;
    }

    /**
     * Returns amount unchanged, so setAmount(45) reads back 45; the pay test with "rmb":45 sees it
     * reported as 45.0.
     */
    public int getIntGoodsPriceYuan() {
        return amount;
    }

    /**
     * There is no range check: zero or negative amounts are stored as given.
     */
    public void setAmount(int amount) {
        this.amount = amount;
    }

    public void setServerName(String serverName) {
        this.serverName = serverName;
    }

    public void setGameServerId(String gameServerId) {
        this.gameServerId = gameServerId;
    }

    public void setRoleName(String roleName) {
        this.roleName = roleName;
    }

    public void setRoleId(String roleId) {
        this.roleId = roleId;
    }

    public void setRoleLevel(String roleLevel) {
        this.roleLevel = roleLevel;
    }

    public void setExtra_param(String extra_param) {
        this.extra_param = extra_param;
    }

    public String getExtendInfo() {
        return extendInfo;
    }

    public void setExtendInfo(String extendInfo) {
        this.extendInfo = extendInfo;
    }
}

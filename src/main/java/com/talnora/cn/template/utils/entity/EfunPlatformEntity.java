/*
 * Holds the player's state as write-only fields: every member is a setter, and nothing here reads
 * the values back or checks them.
 */
package com.talnora.cn.template.utils.entity;

/**
 * The player's state handed to the platform: status (1 login, 4 pause, 5 resume, 6 exit), user,
 * server and role.
 */
public class EfunPlatformEntity {

	/**
	 * This status stays at the int default of 0 until it is set, and 0 is none of the listed
	 * codes.
	 */
	private int platformStatu;
	private String userId;
	private String serverCode;
	private String roleId;
	private String roleName;
	private String roleLevel;
	private String remark;

	public void setPlatformStatu(int platformStatu) {
		this.platformStatu = platformStatu;
	}

	public void setUserId(String userId) {
		this.userId = userId;
	}

	public void setServerCode(String serverCode) {
		this.serverCode = serverCode;
	}

	public void setRoleId(String roleId) {
		this.roleId = roleId;
	}

	public void setRoleName(String roleName) {
		this.roleName = roleName;
	}

	public void setRoleLevel(String roleLevel) {
		this.roleLevel = roleLevel;
	}

	public void setRemark(String remark) {
		this.remark = remark;
	}
}

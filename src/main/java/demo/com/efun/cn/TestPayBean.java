/*
 * Holds a user's role and server details, with an optional remark and pId, all set once in the
 * constructor. There are no getters, so the values can only be read through toString.
 */
package demo.com.efun.cn;

public class TestPayBean {
	/** 用户ID */
	private String userId;
	/** 角色ID  **/
	private String creditId;
	/** 角色名称或角色昵称 **/
	private String creditName;
	/** 角色等级 **/
	private String efunLevel;
	/** 服务器ID **/
	private String serverCode;
	private String remark;
	private String pId;
	
	public TestPayBean(String userId, String creditId, String creditName, String efunLevel, String serverCode,
			String remark, String pId) {
		super();
		this.userId = userId;
		this.creditId = creditId;
		this.creditName = creditName;
		this.efunLevel = efunLevel;
		this.serverCode = serverCode;
		this.remark = remark;
		this.pId = pId;
	}

	@Override
	public String toString() {
		return "TestPayBean [userId=" + userId + ", creditId=" + creditId + ", creditName=" + creditName
				+ ", efunLevel=" + efunLevel + ", serverCode=" + serverCode + ", remark=" + remark + ", pId=" + pId
				+ "]";
	}

}

/*
 * Holds the details of one payment order: the user, role, server, game, currency and product data
 * that EfunParamsBuilder turns into request parameters, plus the order id that
 * CreatingOrderAsyncTask writes back after a successful create. The public constructor fills the
 * account and role fields. Money, product, package and order id are set later through setters, and
 * anything never set stays null, or 0.0 for money.
 */
package demo.com.efun.cn;

import java.io.Serializable;

public class EfunOrderBean implements Serializable{

	/**
	 * A fixed version id means adding or removing fields does not by itself change the
	 * serialization version check.
	 */
	private static final long serialVersionUID = 1L;
	/**
	 * Null until a create call succeeds; onPostExecute then sets it from the server's efunOrderId.
	 */
	private String efunOrderId;
	private String userId;
	private String creditId;
	private String creditName;
	private String moneyType;
	private String serverCode;
	private String gameCode;
	private String payFrom;
	private String payType;
	private String remark;
	private String efunLevel;
	private String language;
	/**
	 * Sent as the amount parameter through String.valueOf, so 6 becomes "6.0".
	 */
	private float money;
	private String productId;
	private String productName;
	private String packageName;// 包名

	/**
	 * Private, so outside code must go through the public constructor.
	 */
	private EfunOrderBean(){
	}
	/**
	 * Parameter order differs from field order: moneyType, payFrom and payType come before userId.
	 * All parameters are Strings, so callers who swap two of them get no compile error.
	 */
	public EfunOrderBean(String moneyType, String payFrom,
			String payType, String userId, String creditId, String creditName,
			String serverCode, String gameCode, String remark, String efunLevel,
			String language) {
		super();
		this.userId = userId;
		this.creditId = creditId;
		this.creditName = creditName;
		this.moneyType = moneyType;
		this.serverCode = serverCode;
		this.gameCode = gameCode;
		this.payFrom = payFrom;
		this.payType = payType;
		this.remark = remark;
		this.efunLevel = efunLevel;
		this.language = language;
	}
	public String getEfunOrderId() {
		return efunOrderId;
	}

	public void setEfunOrderId(String efunOrderId) {
		this.efunOrderId = efunOrderId;
	}
	
	public void setGameCode(String gameCode) {
		this.gameCode = gameCode;
	}
	public String getUserId() {
		return userId;
	}

	public String getCreditId() {
		return creditId;
	}

	public String getMoneyType() {
		return moneyType;
	}

	public String getServerCode() {
		return serverCode;
	}

	public String getGameCode() {
		return gameCode;
	}

	public String getPayFrom() {
		return payFrom;
	}

	public String getPayType() {
		return payType;
	}

	public String getRemark() {
		return remark;
	}

	public String getEfunLevel() {
		return efunLevel;
	}

	public String getLanguage() {
		return language;
	}
	public void setCreditName(String creditName){
		this.creditName = creditName;
	}
	public void setLanguage(String language){
		this.language = language;
	}
	public String getCreditName() {
		return creditName;
	}

	public float getMoney() {
		return money;
	}

	public void setMoney(float money) {
		this.money = money;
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


	public String getPackageName() {
		return packageName;
	}

	public void setPackageName(String packageName) {
		this.packageName = packageName;
	}

	/**
	 * Lists every field, including userId and money, and is logged when an order is created.
	 */
	@Override
	public String toString() {
		return "EfunOrderBean [efunOrderId=" + efunOrderId + ", userId="
				+ userId + ", creditId=" + creditId + ", creditName="
				+ creditName + ", moneyType=" + moneyType + ", serverCode="
				+ serverCode + ", gameCode=" + gameCode + ", payFrom="
				+ payFrom + ", payType=" + payType + ", remark=" + remark
				+ ", efunLevel=" + efunLevel + ", language=" + language
				+ ", money=" + money
				+ ", productId=" + productId + ", productName=" + productName
				+ ", packageName=" + packageName + "]";
	}
	
}

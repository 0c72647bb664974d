/*
 * Serializable holder for the order fields sent when creating a payment order: player, role,
 * server, game, currency and payment-source strings. Outside code can build it only through the
 * twelve-argument constructor, which fills every field except the order id, so that id stays null
 * until setEfunOrderId is called. After construction only the order id, game code, role name and
 * language can change; the other fields have no setters.
 */
package com.talnora.uc.bean;

import java.io.Serializable;

public class EfunOrderBean implements Serializable
{
    private static final long serialVersionUID = 1L;

    //efun订单号
    private String efunOrderId;

    //userId
    private String userId;

    //角色ID
    private String creditId;

    //角色名
    private String creditName;

    //货币类型
    private String moneyType;

    //服务器代码
    private String serverCode;

    //游戏代码
    private String gameCode;

    //来源
    private String payFrom;

    private String payType;

    private String remark;

    private String efunLevel;

    private String language;

    private String packageName;

    /**
     * Private, so every instance created outside this class comes through the full constructor.
     */
    private EfunOrderBean()
    {

    }

    /**
     * Arguments start with moneyType, payFrom and payType, an order unlike the field list. Every
     * parameter is a String, so two swapped arguments still compile and end up silently stored in
     * the wrong fields.
     */
    public EfunOrderBean(String moneyType, String payFrom, String payType, String userId, String creditId, String creditName, String serverCode, String gameCode, String remark, String efunLevel, String language, String packageName)
    {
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
        this.packageName = packageName;
    }

    /**
     * Returns null until setEfunOrderId stores an id, because the constructor never assigns this
     * field.
     */
    public String getEfunOrderId()
    {
        return efunOrderId;
    }

    public void setEfunOrderId(String efunOrderId)
    {
        this.efunOrderId = efunOrderId;
    }

    public void setGameCode(String gameCode)
    {
        this.gameCode = gameCode;
    }

    public String getUserId()
    {
        return userId;
    }

    public String getCreditId()
    {
        return creditId;
    }

    public String getMoneyType()
    {
        return moneyType;
    }

    public String getServerCode()
    {
        return serverCode;
    }

    public String getGameCode()
    {
        return gameCode;
    }

    public String getPayFrom()
    {
        return payFrom;
    }

    public String getPayType()
    {
        return payType;
    }

    public String getRemark()
    {
        return remark;
    }

    public String getEfunLevel()
    {
        return efunLevel;
    }

    public String getLanguage()
    {
        return language;
    }

    public String getPackageName()
    {
        return packageName;
    }

    public void setCreditName(String creditName)
    {
        this.creditName = creditName;
    }

    public void setLanguage(String language)
    {
        this.language = language;
    }

    public String getCreditName()
    {
        return creditName;
    }
}

/*
 * Wraps the UC game SDK for the game through a lazily created single instance. It configures and
 * initialises the SDK, then forwards login, logout, exit, role data submission and floating button
 * calls to UCGameSDK.defaultSDK(). Payment does not call the SDK here: it packs the order data
 * into an OrderBean and starts CreatingOrderAsyncTask with the two payment URLs. Checked UC
 * exceptions are caught and printed, so callers get no failure signal from these methods.
 */
package com.talnora.uc.entrance;

import android.app.Activity;

import cn.uc.gamesdk.IGameUserLogin;
import cn.uc.gamesdk.UCCallbackListener;
import cn.uc.gamesdk.UCCallbackListenerNullException;
import cn.uc.gamesdk.UCFloatButtonCreateException;
import cn.uc.gamesdk.UCGameSDK;
import cn.uc.gamesdk.UCLogLevel;
import cn.uc.gamesdk.UCLoginFaceType;
import cn.uc.gamesdk.UCOrientation;
import cn.uc.gamesdk.info.FeatureSwitch;
import cn.uc.gamesdk.info.GameParamInfo;

import com.talnora.core.tools.EfunResourceUtil;
import com.talnora.uc.bean.OrderBean;
import com.talnora.uc.excute.CreatingOrderAsyncTask;

import org.json.JSONObject;

/**
 * 调用UC SDK的方法封装
 * 封装的方法包括：
 *     初始化
 *     登录
 *     退出
 *     充值
 */
public class EfunUc
{
    //必须单例
    private static EfunUc efunUc = null;

    private int cpId;

    private int gameId;

    private int serverId;

    /**
     * 单例
     * @return
     */
    public static synchronized EfunUc getInstance()
    {
        // The method is synchronized, so concurrent first calls still create only one instance.
        if (efunUc == null)
        {
            efunUc = new EfunUc();
        }
        return efunUc;
    }

    public void init(Activity ctx, UCLogLevel logLevel, boolean debugMode, UCCallbackListener<String> listener, UCCallbackListener<String> ucLogoutListener, UCOrientation orientation, UCLoginFaceType ucLoginFaceType)
    {
        // The three ids come from string resources and are parsed before the try block. A
        // non-numeric value therefore throws NumberFormatException out of init, because only
        // UCCallbackListenerNullException is caught.
        GameParamInfo gpInfo = new GameParamInfo();
        String strCpId = EfunResourceUtil.findStringByName(ctx, "channel_cp_id");
        cpId = Integer.parseInt(strCpId);
        String strGameId = EfunResourceUtil.findStringByName(ctx, "channel_game_id");
        gameId = Integer.parseInt(strGameId);
        String strServerId = EfunResourceUtil.findStringByName(ctx, "channel_server_id");
        serverId = Integer.parseInt(strServerId);
        // The parsed ids are also kept in fields; the SDK receives them through GameParamInfo.
        gpInfo.setCpId(cpId);
        gpInfo.setGameId(gameId);
        gpInfo.setServerId(serverId);
        gpInfo.setFeatureSwitch(new FeatureSwitch(true, false));
        try
        {
            // Orientation, the logout listener and the login UI type are set on the SDK before
            // initSDK is called; initSDK receives listener.
            UCGameSDK.defaultSDK().setOrientation(orientation);
            UCGameSDK.defaultSDK().setLogoutNotifyListener(ucLogoutListener);
            UCGameSDK.defaultSDK().setLoginUISwitch(ucLoginFaceType);
            UCGameSDK.defaultSDK().initSDK(ctx, logLevel, debugMode, gpInfo, listener);
        }
        catch (UCCallbackListenerNullException e)
        {
            // A null-listener exception is only printed; init still returns normally.
            e.printStackTrace();
        }
    }

    public void login(Activity activity, UCCallbackListener<String> listener)
    {
        try
        {
            // login returns nothing; listener is passed to the SDK to receive the outcome.
            UCGameSDK.defaultSDK().login(activity, listener);
        }
        catch (UCCallbackListenerNullException e)
        {
            e.printStackTrace();
        }
    }

    private void login(Activity activity, UCCallbackListener<String> listener, IGameUserLogin gameUserLogin, String gameAccountTitle)
    {
        try
        {
            UCGameSDK.defaultSDK().login(activity, listener, gameUserLogin, gameAccountTitle);
        }
        catch (UCCallbackListenerNullException e)
        {
            e.printStackTrace();
        }

    }


    public void exit(Activity ctx, UCCallbackListener<String> listener)
    {
        // Unlike most calls here, this one is not wrapped in a try block.
        UCGameSDK.defaultSDK().exitSDK(ctx, listener);
    }

    //提交扩展数据到UC
    public void submitExtendData(String roleId, String roleName, String roleLevel, String zoneId, String zoneName, long roleCTime)
    {
        JSONObject jsonExData;
        // Any exception while building or submitting, including JSONException from put, is printed
        // and ignored, so the caller cannot see that a submit failed.
        try
        {
            jsonExData = new JSONObject();
            jsonExData.put("zoneId", zoneId);
            jsonExData.put("zoneName", zoneName);
            jsonExData.put("roleId", roleId);
            jsonExData.put("roleName", roleName);
            jsonExData.put("roleCTime", roleCTime);
            jsonExData.put("roleLevel", roleLevel);
            // The six role fields go under the fixed key loginGameRole; roleCTime is stored as a
            // number, the others as strings.
            UCGameSDK.defaultSDK().submitExtendData("loginGameRole", jsonExData);
        }
        catch (Exception e)
        {
            e.printStackTrace();
        }
    }


    /**
     * 支付方法
     * @param pId 商品ID
     * @param pName 商品名
     * @param money 商品价格
     * @param userId 用户ID
     * @param creditId 角色ID
     * @param creditName 角色name
     * @param serverCode 服务器代码
     * @param gameCode 游戏代码
     * @param efunLevel 层级
     * @param remark 备注
     * @param language 语言代码
     * @param moneyType 货币类型
     * @param ctx activity
     * @param payPreUrl preurl
     * @param paySpaUrl sparurl
     */
    public void uPay(String pId, String pName, float money, String userId, String creditId, String creditName, String serverCode, String gameCode, String efunLevel, String remark, String language, String moneyType, String payFrom ,String packageName,Activity ctx,String payPreUrl,String paySpaUrl)
    {
        //封装订单信息
        OrderBean bean = new OrderBean(pId, pName, money, userId, creditId, creditName, serverCode, gameCode, efunLevel, remark, language, moneyType,payFrom,packageName);
        //向efun创建订单
        new CreatingOrderAsyncTask(ctx, bean, payPreUrl, paySpaUrl).execute("");
    }

    //登出方法
    public void logout()
    {
        try
        {
            // The UC exception is printed and swallowed, so logout gives the caller no sign of
            // failure.
            UCGameSDK.defaultSDK().logout();
        }
        catch (UCCallbackListenerNullException e)
        {
            e.printStackTrace();
        }
    }

    /**
     * 创建悬浮框
     * @param ctx
     * @param listener
     */
    public void createFloatingView(Activity ctx,UCCallbackListener<String> listener){
        // Both the null-listener and the float-button creation exceptions are printed and
        // swallowed, so a failed create leaves no button and no error for the caller.
        try {
            //UC悬浮窗设置
            UCGameSDK.defaultSDK().createFloatButton(ctx, listener);
        } catch (UCCallbackListenerNullException e) {
            e.printStackTrace();
        } catch (UCFloatButtonCreateException e) {
            e.printStackTrace();
        }
    }

    public void showFloatingView(Activity ctx, double x,double y,boolean show){
        // x, y and show are passed to the SDK unchanged; a null-listener exception is only
        // printed.
        try {
            //悬浮窗相对于屏幕中心点的偏移（坐标比例，伸缩支持),其中 x：左右偏移比例,负数为左边,正数为右边;y:上下偏移比例,负数为上面,正数为下面;横屏模式中:以竖屏UI设计中的x,y坐标为依据;
            UCGameSDK.defaultSDK().showFloatButton(ctx, x, y, show);
        } catch (UCCallbackListenerNullException e) {
            e.printStackTrace();
        }
    }

    public void destoryFloatingView(Activity ctx){
        // Not wrapped in a try block, unlike createFloatingView.
        UCGameSDK.defaultSDK().destoryFloatButton(ctx);
    }
}

/*
 * Static helpers for the SDK layer. efunThirdLogin builds a third-party login command and runs it
 * asynchronously. Its callback turns the response string into LoginParameters and reports to an
 * OnEfunLoginListener, using efunThirdLoginFail for missing or empty results. efunCustomerService
 * and efunActivityPage each start an activity and pass role and server data as extras.
 * createMoreDialog builds a dialog whose buttons call an EfunSdkMoreApi and sizes its views from
 * the screen size. The class keeps no state between calls.
 */
package com.talnora.cn.template.utils.methods;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Intent;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.Toast;

import com.talnora.cn.template.utils.mInterface.EfunSdkMoreApi;
import com.talnora.cn.template.utils.ui.EfunActivityPage;
import com.talnora.cn.template.utils.ui.EfunCustomerService;
import com.talnora.cn.template.utils.util.EfunHelper;
import com.talnora.core.beans.UrlBean;
import com.talnora.core.task.EfunCommandCallBack;
import com.talnora.core.task.EfunCommandExecute;
import com.talnora.core.task.command.abstracts.EfunCommand;
import com.talnora.core.tools.EfunLogUtil;
import com.talnora.core.tools.EfunResourceUtil;
import com.talnora.core.tools.EfunScreenUtil;
import com.talnora.core.url.EfunDynamicUrl;
import com.talnora.platform.login.comm.bean.LoginParameters;
import com.talnora.platform.login.comm.callback.OnEfunLoginListener;
import com.talnora.platform.login.comm.execute.EfunThirdPlatLoginOrRegCmd2;

/**
 * <p>
 * 描述 ：一些公共方法
 * </p>
 */
public class EfunMethods {

    /**
     * 走第三方单点平台登录
     *
     * @param ctx             上下文
     * @param thirdPlateId    第三方平台的id
     */
    public static void efunThirdLogin(final Activity ctx, String thirdPlateId, String advertisersName, String partnerName, String platForm, String thirdPlate, final OnEfunLoginListener onEfunLoginListener) {
        // Debug log of the login inputs as label/value pairs.
        EfunLogUtil.logD("thirdPlateId:" + thirdPlateId + "advertisersName:" + advertisersName + "partnerName:" + partnerName + "platForm:" + platForm + "thirdPlate:" + thirdPlate);

        // The command carries the platform identifiers to the server; nothing is sent until
        // asynExecute at the end.
        EfunThirdPlatLoginOrRegCmd2 efunCommon = new EfunThirdPlatLoginOrRegCmd2(ctx, thirdPlateId, advertisersName, partnerName, platForm, thirdPlate,"");
        // String resources are looked up by name at runtime, so "progress_msg" and "efunLanguage"
        // must exist in the app's resources.
        efunCommon.setCommandMsg(ctx.getString(EfunResourceUtil.findStringIdByName(ctx, "progress_msg")));
        efunCommon.setLanguage(ctx.getString(EfunResourceUtil.findStringIdByName(ctx, "efunLanguage")));
        // Preferred and spare login URLs are set only when a UrlBean is available; otherwise the
        // command is left as constructed.
        UrlBean urlBean = EfunDynamicUrl.getUrlBean(ctx);
        if (urlBean != null) {
            efunCommon.setPreferredUrl(urlBean.getEfunLoginPreferredUrl());
            efunCommon.setSparedUrl(urlBean.getEfunLoginSpareUrl());
        }

        // Runs once the command finishes; ctx and the listener are captured, which is why they are
        // final parameters.
        efunCommon.setCallback(new EfunCommandCallBack() {

            @Override
            public void cmdCallBack(EfunCommand command) {
                try {
                    String response = command.getResponse();

                    // The raw response is parsed into LoginParameters; the checks below cover a
                    // missing or unusable result.
                    LoginParameters loginParameters = EfunHelper.StrToLoginParameters(response);
                    // A missing response, a null code or an empty code shows the time-out toast and
                    // reports a failed login to the listener.
                    if (loginParameters == null || loginParameters.getCode() == null || "".equals(loginParameters.getCode())) {
                        String timeOut = ctx.getString(EfunResourceUtil.findStringIdByName(ctx, "notify_internet_time_out"));
                        Toast.makeText(ctx, timeOut, Toast.LENGTH_SHORT).show();
                        efunThirdLoginFail(onEfunLoginListener, timeOut);
                        return;
                    }
                    // From here the code is known to be non-null and non-empty.
                    String resultCode = loginParameters.getCode();
                    String resultMessage = loginParameters.getMessage();

                    // Both "1000" and "1006" count as success: the listener receives the parsed
                    // parameters and a toast follows.
                    if ("1000".equals(resultCode) || "1006".equals(resultCode)) {

                        //登录成功
                        EfunLogUtil.logI("userId:" + loginParameters.getUserId());

                        //回调值
                        onEfunLoginListener.onFinishLoginProcess(loginParameters);
                        Toast.makeText(ctx, "登陆成功", Toast.LENGTH_SHORT).show();
                    } else {
                        // Any other code only shows the server message as a toast; this branch
                        // makes no listener call.
                        Toast.makeText(ctx, resultMessage, Toast.LENGTH_SHORT).show();
                    }
                } catch (Exception e) {
                    // Exceptions in the callback, including ones thrown by the listener, are
                    // printed and swallowed. The listener may then get no call at all.
                    e.printStackTrace();
                }
            }
        });
        // Execution is asynchronous, so this method returns before the callback runs.
        EfunCommandExecute.getInstance().asynExecute(ctx, efunCommon);
    }

    /**
     * 第三登录失败，返回错误
     *
     * @param information 错误信息
     */
    public static void efunThirdLoginFail(OnEfunLoginListener onEfunLoginListener, String information) {
        // Builds a failure result with code "1002" and the given message. Failures therefore reach
        // the listener through the same onFinishLoginProcess as successes. A null listener throws
        // NullPointerException.
        LoginParameters loginParameters = new LoginParameters();
        loginParameters.setCode("1002");
        loginParameters.setMessage(information);
        //回调值
        onEfunLoginListener.onFinishLoginProcess(loginParameters);
    }

    /**
     *** 跳转至客服中心
     *
     * @param ac
     * @param svrId
     * @param userId
     * @param roleId
     * @param roleName
     * @param svrName
     * @param lv
     * @param remark 角色等级或备注
     */
    public static void efunCustomerService(Activity ac, String svrId, String userId, String roleId, String roleName, String svrName, String lv, String remark) {
        // Explicit intent for EfunCustomerService; it receives its data only through the extras
        // below.
        Intent intent = new Intent(ac, EfunCustomerService.class);
        // 启动activity需要的数据
        intent.putExtra("gameType", EfunResourceUtil.findStringByName(ac, "efunGameCode"));
        // "gameType" and "gameCode" are both filled from the efunGameCode resource. The server,
        // user and role values pass through unchanged, so null arguments arrive as null extras.
        intent.putExtra("serverId", svrId);
        intent.putExtra("userId", userId);
        intent.putExtra("roleId", roleId);
        intent.putExtra("roleName", roleName);
        intent.putExtra("serverName", svrName);
        intent.putExtra("vipLevel", lv);
        intent.putExtra("language", EfunResourceUtil.findStringByName(ac, "efunLanguage"));
        intent.putExtra("gameCode", EfunResourceUtil.findStringByName(ac, "efunGameCode"));
        intent.putExtra("remark", remark);
        // Starts the activity from the caller's Activity; nothing is returned to this code.
        ac.startActivity(intent);
    }

    /**
     * Builds and shows the "more" dialog. Each button delegates to mEfunSdk, and sizes come from
     * the screen dimensions. Views are found by resource name, and each cast assumes the view type
     * in the activity_more layout.
     */
    public static void createMoreDialog(final Activity ctx, final EfunSdkMoreApi mEfunSdk) {
        // Created here but shown only at the end. It is final so the click listeners can dismiss
        // it.
        final AlertDialog myDialog = new AlertDialog.Builder(ctx).create();
        // The view is inflated without a parent because it becomes the dialog's content view at
        // the end.
        LinearLayout view = (LinearLayout) ctx.getLayoutInflater().inflate(EfunResourceUtil.findLayoutIdByName(ctx, "activity_more"), null);

        final LinearLayout lyContent = (LinearLayout) view.findViewById(EfunResourceUtil.findViewIdByName(ctx, "ly_list"));
        RelativeLayout rlyContent = (RelativeLayout) view.findViewById(EfunResourceUtil.findViewIdByName(ctx, "rly_content"));

        Button btnOpenCenter = (Button) view.findViewById(EfunResourceUtil.findViewIdByName(ctx, "btn_open_center"));
        Button btnPayUBi = (Button) view.findViewById(EfunResourceUtil.findViewIdByName(ctx, "btn_pay_ubi"));
        ImageView ivClose = (ImageView) view.findViewById(EfunResourceUtil.findViewIdByName(ctx, "iv_close"));
        Button btnOpenBBS = (Button) view.findViewById(EfunResourceUtil.findViewIdByName(ctx, "btn_open_bbs"));
        Button btnSwitchAccount = (Button) view.findViewById(EfunResourceUtil.findViewIdByName(ctx, "btn_switch_account"));
        Button btnShowWall = (Button) view.findViewById(EfunResourceUtil.findViewIdByName(ctx, "btn_show_wall"));
        //user center
        btnOpenCenter.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // A null listener means no callback when the center closes; the dialog stays open.
                mEfunSdk.efunOpenCenter(ctx, null);
            }
        });

        //pay
        btnPayUBi.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mEfunSdk.efunPayUBi(ctx, null);
            }
        });

        // The close icon only dismisses the dialog.
        ivClose.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (myDialog != null && myDialog.isShowing()) {
                    myDialog.dismiss();
                }
            }
        });

        //open community
        btnOpenBBS.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mEfunSdk.efunSdkBBS(ctx);
            }
        });
        //open switchAccount
        btnSwitchAccount.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Switching account also dismisses the dialog, unlike the other actions.
                mEfunSdk.efunSwitchAccount(ctx);
                if (myDialog != null && myDialog.isShowing()) {
                    myDialog.dismiss();
                }
            }
        });
        //open offerwall
        btnShowWall.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mEfunSdk.showOfferWall(ctx);
            }
        });


        // The screen size in pixels drives every dimension below, so the dialog scales with the
        // device.
        boolean isPortrait = EfunScreenUtil.getInStance(ctx).isPortrait(ctx);
        int mWidth = EfunScreenUtil.getInStance(ctx).getPxWidth();
        int mHeight = EfunScreenUtil.getInStance(ctx).getPxHeight();
        LinearLayout.LayoutParams lyParams = (LinearLayout.LayoutParams) lyContent.getLayoutParams();


        EfunLogUtil.logI("isPortrait:" + isPortrait);
        //设置灰色弹出式窗口内部page布局的width大小和height大小
        if (isPortrait) {
            // Portrait: width is four fifths of screen width, divided as integers first, and
            // height is 0.89 of that. For a width of 1080: 1080/5 = 216, times 4 = 864; 864 × 0.89
            // = 768.96, truncated to 768.
            lyParams.width = mWidth / 5 * 4;
            lyParams.height = (int) (lyParams.width * 0.89);
        } else {
            // Landscape: height is four fifths of screen height, and width is height × 1.1236
            // (about 1/0.89). This gives both orientations about the same shape. For a height of
            // 1080: 864 high, and 864 × 1.1236 ≈ 970.8, so 970 wide.
            lyParams.height = mHeight / 5 * 4;
            lyParams.width = (int) (lyParams.height * 1.1235955056179776d);
        }
        // Top margin is about 1.35% of the height; 864 gives 11.
        lyParams.topMargin = (int) (lyParams.height * 0.01348314606741573);
        // Logs the values just written; lyParams is the same object as lyContent's layout params.
        EfunLogUtil.logI("dswidth==>" + lyContent.getLayoutParams().width);
        EfunLogUtil.logI("dsheight==>" + lyContent.getLayoutParams().height);

        //设置关闭按钮所在布局的底部和右侧边距
        LinearLayout.LayoutParams rlyParams = (LinearLayout.LayoutParams) rlyContent.getLayoutParams();
        // Offsets of the close button's container: about 11.2% of height at the bottom and 1.2% of
        // width on the right. For 970×864 that is 97 and 11.
        rlyParams.bottomMargin = (int) (lyParams.height * 0.11235955056179775);
        rlyParams.rightMargin = (int) (lyParams.width * 0.012);

        //设置关闭按钮的大小
        RelativeLayout.LayoutParams ivCloseParams = (RelativeLayout.LayoutParams) ivClose.getLayoutParams();
        // The close icon is 13.2% of the width and about 14.4% of the height.
        ivCloseParams.width = (int) (lyParams.width * 0.132);
        ivCloseParams.height = (int) (lyParams.height * 0.14382022471910114);


        // 设置各按钮的大小，并且设置和上面的按钮距离
        LinearLayout.LayoutParams btnOpenCenterParams = (LinearLayout.LayoutParams) btnOpenCenter.getLayoutParams();
        // Each button is 37% of the width and about 19.6% of the height. For 864×768 that is
        // 319×150 after truncation.
        btnOpenCenterParams.width = (int) (lyParams.width * 0.37);
        btnOpenCenterParams.height = (int) (lyParams.height * 0.19550561797752808);

        LinearLayout.LayoutParams btnPayUBiParams = (LinearLayout.LayoutParams) btnPayUBi.getLayoutParams();
        // The buttons after the first get a gap of about 2.25% of the height; the first button has
        // no top margin.
        btnPayUBiParams.topMargin = (int) (lyParams.height * 0.02247191011235955);
        btnPayUBiParams.width = (int) (lyParams.width * 0.37);
        btnPayUBiParams.height = (int) (lyParams.height * 0.19550561797752808);

        LinearLayout.LayoutParams btnOpenBBSParams = (LinearLayout.LayoutParams) btnOpenBBS.getLayoutParams();
        btnOpenBBSParams.topMargin = (int) (lyParams.height * 0.02247191011235955);
        btnOpenBBSParams.width = (int) (lyParams.width * 0.37);
        btnOpenBBSParams.height = (int) (lyParams.height * 0.19550561797752808);

        LinearLayout.LayoutParams btnSwitchAccountParams = (LinearLayout.LayoutParams) btnSwitchAccount.getLayoutParams();
        btnSwitchAccountParams.topMargin = (int) (lyParams.height * 0.02247191011235955);
        btnSwitchAccountParams.width = (int) (lyParams.width * 0.37);
        btnSwitchAccountParams.height = (int) (lyParams.height * 0.19550561797752808);

        LinearLayout.LayoutParams btnShowWallParams = (LinearLayout.LayoutParams) btnShowWall.getLayoutParams();
        btnShowWallParams.topMargin = (int) (lyParams.height * 0.02247191011235955);
        btnShowWallParams.width = (int) (lyParams.width * 0.37);
        btnShowWallParams.height = (int) (lyParams.height * 0.19550561797752808);


        // Taps outside the dialog do not close it; the close icon or switching account does.
        myDialog.setCanceledOnTouchOutside(false);
        // Shown first, then the window is sized to the computed width and height. The inflated
        // view replaces the default AlertDialog content.
        myDialog.show();
        myDialog.getWindow().setLayout(lyParams.width, lyParams.height);
        myDialog.setContentView(view);
    }

    /**
     *** 跳转至活动公告页
     *
     * @param ac
     * @param svrId
     * @param userId
     * @param roleId
     * @param roleName
     * @param svrName
     * @param lv
     * @param remark 角色等级或备注
     * @param url 活动公告页链接
     */
    public static void efunActivityPage(Activity ac, String svrId, String userId, String roleId, String roleName, String svrName, String lv, String remark, String url) {
        // Same extras as efunCustomerService, sent to EfunActivityPage, with the page URL added.
        Intent intent = new Intent(ac, EfunActivityPage.class);
        // 启动activity需要的数据
        intent.putExtra("gameType", EfunResourceUtil.findStringByName(ac, "efunGameCode"));
        intent.putExtra("serverId", svrId);
        intent.putExtra("userId", userId);
        intent.putExtra("roleId", roleId);
        intent.putExtra("roleName", roleName);
        intent.putExtra("serverName", svrName);
        intent.putExtra("vipLevel", lv);
        intent.putExtra("language", EfunResourceUtil.findStringByName(ac, "efunLanguage"));
        intent.putExtra("gameCode", EfunResourceUtil.findStringByName(ac, "efunGameCode"));
        intent.putExtra("remark", remark);
        // The URL is passed unchanged; the activity page decides what to load from it.
        intent.putExtra("url", url);
        ac.startActivity(intent);
    }

}

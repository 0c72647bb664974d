/*
 * Demo screen that drives a game platform SDK through the EfunPlatform singleton. onCreate sets
 * the SDK up with init and logout callbacks, then wires six buttons: login, payment, role
 * submission, exit, more functions and customer service. Each Activity lifecycle callback is
 * passed on to the matching EfunPlatform method. The floating view is created after init succeeds,
 * shown in onResume, hidden in onPause and destroyed in onDestroy. The back key and the exit
 * button share one exit flow, which finishes the Activity from either listener method.
 */
package demo.com.efun.cn.mbsdk;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Toast;

import com.talnora.cn.framework.entrance.EfunPlatform;
import com.talnora.cn.template.utils.callback.EfunExitListener;
import com.talnora.cn.template.utils.callback.EfunInitCallback;
import com.talnora.cn.template.utils.callback.EfunLogoutCallback;
import com.talnora.cn.template.utils.callback.EfunXgCallBack;
import com.talnora.core.tools.EfunLogUtil;
import com.talnora.platform.login.comm.bean.LoginParameters;
import com.talnora.platform.login.comm.callback.OnEfunLoginListener;
import com.velreren.R;

public class MainActivity extends Activity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main);
        /**显示log*/
        EfunLogUtil.enableInfo(true);
        // The platform receives onCreate with this Activity before efunAds is called, so the SDK
        // is set up before initialization starts and its callbacks are registered.
        EfunPlatform.getInstance().onCreate(this);
        // Both callbacks are registered in one call: the first reports the result of
        // initialization, and the second reports logouts. Both fail branches are empty, so a
        // failed init shows no message and leaves the floating view uncreated.
        EfunPlatform.getInstance().efunAds(this, false, new EfunInitCallback() {

            @Override
            public void success() {
                Toast.makeText(MainActivity.this, "初始化成功", Toast.LENGTH_SHORT).show();
                //初始化成功后创建浮标
               EfunPlatform.getInstance().efunCreatFloatingView(MainActivity.this);
            }

            @Override
            public void fail() {

            }
        },new EfunLogoutCallback() {
            @Override
            public void success() {
                Toast.makeText(MainActivity.this, "注销成功",Toast.LENGTH_SHORT).show();
            }

            @Override
            public void fail() {

            }
        });

        // The view ids come from com.yh.hyzb.uc.R while the layout comes from com.velreren.R. Each
        // id must resolve to a view in activity_main for its listener to be attached.
        findViewById(com.yh.hyzb.uc.R.id.login).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                EfunPlatform.getInstance().efunLogin(MainActivity.this, new OnEfunLoginListener() {
                    @Override
                    public void onFinishLoginProcess(LoginParameters loginParameters) {
                        EfunLogUtil.logD("userId:" + loginParameters.getUserId());
                        String code = loginParameters.getCode();
                        // Only codes 1006 and 1000 show the user id and call efunXgInit. Code 1101
                        // shows a "back" toast. Any other code, including null, does nothing;
                        // putting the literal first means a null code cannot throw.
                        if ("1006".equals(code) || "1000"
                                .equals(code)) {
                            Toast.makeText(MainActivity.this, loginParameters.getUserId() + "", Toast.LENGTH_LONG)
                                    .show();
                            // efunXgInit runs after every login that takes this branch, keyed by
                            // the user id turned into a String. Its callback ignores phonecode and
                            // message.
                            EfunPlatform.getInstance().efunXgInit(MainActivity.this,
                                    loginParameters.getUserId() + "", new EfunXgCallBack() {
                                        @Override
                                        public void callBack(String phonecode, String message) {

                                        }
                                    });
                        } else if ("1101".equals(code)) {
                            Toast.makeText(MainActivity.this, "back", Toast.LENGTH_LONG)
                                    .show();
                        }
                    }
                });
            }
        });

        //点击充值按钮
        findViewById(com.yh.hyzb.uc.R.id.pay).setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                // items and diamonds are parallel arrays: the same index picks a price and its
                // matching amount, so both must keep the same length and order (e.g. index 1 is 6
                // CNY and 60 diamonds, ten per yuan).
                final String[] items = new String[] { "0.1", "6", "30", "100", "300", "900", "3000" };//RMB
                final String[] diamonds = new String[] { "1", "60", "300", "1000", "3000", "9000", "30000" }; //zuanshi
                AlertDialog.Builder builder = new AlertDialog.Builder(MainActivity.this);
                builder.setTitle("LIST")
                        .setIcon(android.R.drawable.ic_lock_lock)
                        .setSingleChoiceItems(items, -1, new DialogInterface.OnClickListener() {

                            @Override
                            public void onClick(DialogInterface dialog, int which) {
                                // which is the tapped row index, and it picks from both parallel
                                // arrays. For example, row 0 passes 0.1f as the amount, with
                                // "0.1CNY" and "1钻石" as labels, plus fixed demo strings. Tapping a
                                // row does not close the dialog, so each further tap calls efunPay
                                // again.
                                Toast.makeText(getApplicationContext(), "你点击的是" + items[which], Toast.LENGTH_SHORT).show();
                                //调用充值接口
                                EfunPlatform.getInstance().efunPay(MainActivity.this, "1", "1", "tink", "11", "1", "0", Float.parseFloat(items[which]), items[which]+"CNY", diamonds[which]+"钻石", "");
                            }
                        }).create().show();
                builder.setCancelable(true);

            }
        });

        //提交角色信息
        findViewById(com.yh.hyzb.uc.R.id.sumbit_data).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Role data is sent with fixed demo values, and the last argument is passed as a
                // long.
                EfunPlatform.getInstance().efunSubmitData(MainActivity.this,"tink", "11", "jssg", "jssg", "", 1435321653L);
            }
        });

        //退出游戏
        findViewById(com.yh.hyzb.uc.R.id.exit).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Both listener methods call finish(), so the screen closes whichever exit path
                // the SDK reports. finish() then leads to onPause, onStop and onDestroy, which
                // pass those steps on to the platform.
                EfunPlatform.getInstance().efunExit(MainActivity.this, new EfunExitListener() {
                    @Override
                    public void onThirdExit() {
                        finish();
                    }

                    @Override
                    public void exit() {
                        finish();
                    }
                });
            }
        });

        //更多功能
        findViewById(com.yh.hyzb.uc.R.id.more).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                EfunPlatform.getInstance().efunMoreFunctions(MainActivity.this);
            }
        });

        //客服中心
        findViewById(com.yh.hyzb.uc.R.id.cs).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Customer service is opened with fixed demo arguments only; nothing from the
                // login result is used.
                EfunPlatform.getInstance().efunCustomerService(MainActivity.this, "1", "1", "1", "tink", "ewar", "1", "1");
            }
        });
    }

    @Override
    protected void onResume() {
        super.onResume();
        EfunLogUtil.logI("onResume");
        EfunPlatform.getInstance().onResume(this);
        // The floating view is shown on each resume and hidden on each pause, so it is visible
        // only while this Activity is in the foreground.
        EfunPlatform.getInstance().efunShowFloatingView(this);
    }
    @Override
    protected void onPause() {
        super.onPause();
        EfunLogUtil.logI("onPause");
        EfunPlatform.getInstance().onPause(this);
        EfunPlatform.getInstance().efunDismissFloatingView(this);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        //销毁浮标
        EfunPlatform.getInstance().onDestroy(this);
        // Teardown first calls the platform's onDestroy and then destroys the floating view that
        // was created in the init success callback.
        EfunPlatform.getInstance().efunDestroyFloatingView(this);
    }

    @Override
    protected void onStart() {
        super.onStart();
        EfunLogUtil.logI("onStart");
        // onStart, onRestart and onStop only log and pass the event on to the platform.
        EfunPlatform.getInstance().onStart(this);
    }

    @Override
    protected void onRestart() {
        super.onRestart();
        EfunPlatform.getInstance().onRestart(this);
    }

    @Override
    protected void onStop() {
        super.onStop();
        EfunLogUtil.logI("onstop");
        EfunPlatform.getInstance().onStop(this);
    }

    @Override
    public void onBackPressed() {
        // super.onBackPressed is not called, so the back key never closes the Activity directly.
        // It closes only through one of the exit listener's methods.
        Toast.makeText(this, "返回",Toast.LENGTH_SHORT).show();
        EfunPlatform.getInstance().efunExit(this, new EfunExitListener() {
            @Override
            public void onThirdExit() {
                finish();
            }

            @Override
            public void exit() {
                finish();
            }
        });
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Every activity result is passed on to the platform whatever its request code, and the
        // Activity handles none of them itself.
        EfunPlatform.getInstance().onActivityResult(this, requestCode, resultCode, data);
    }

}

package com.talnora.cn.entrance.sdk.impl;

public final class R {
	public static final class color {
		public static final int tq_transparent = 0x7f040000;
	}
	public static final class dimen {
		/** Default screen margins, per the Android Design guidelines. */
		public static final int activity_horizontal_margin = 0x7f050000;
		public static final int activity_vertical_margin = 0x7f050001;
	}
	public static final class drawable {
		public static final int bg_efun_more = 0x7f020000;
		public static final int btn_efun_bbs_normal = 0x7f020001;
		public static final int btn_efun_bbs_pressed = 0x7f020002;
		public static final int btn_efun_bbs_selector = 0x7f020003;
		public static final int btn_efun_close_normal = 0x7f020004;
		public static final int btn_efun_close_pressed = 0x7f020005;
		public static final int btn_efun_close_selector = 0x7f020006;
		public static final int btn_efun_personal_normal = 0x7f020007;
		public static final int btn_efun_personal_pressed = 0x7f020008;
		public static final int btn_efun_personal_selector = 0x7f020009;
		public static final int btn_efun_showwall_normal = 0x7f02000a;
		public static final int btn_efun_showwall_pressed = 0x7f02000b;
		public static final int btn_efun_showwall_selector = 0x7f02000c;
		public static final int btn_efun_switchaccount_normal = 0x7f02000d;
		public static final int btn_efun_switchaccount_pressed = 0x7f02000e;
		public static final int btn_efun_switchaccount_selector = 0x7f02000f;
		public static final int btn_efun_ub_normal = 0x7f020010;
		public static final int btn_efun_ub_pressed = 0x7f020011;
		public static final int btn_efun_ub_selector = 0x7f020012;
		public static final int efun_app_icon = 0x7f020013;
		public static final int efun_btn_close = 0x7f020014;
		public static final int efun_close = 0x7f020015;
		public static final int ic_hhgl = 0x7f020016;
		public static final int ic_launcher = 0x7f020017;
		public static final int shipandlogo = 0x7f020018;
		public static final int string = 0x7f020019;
		public static final int stringbg = 0x7f02001a;
		public static final int textbg = 0x7f02001b;
		public static final int tq_back = 0x7f02001c;
		public static final int tq_button = 0x7f02001d;
		public static final int tq_exit = 0x7f02001e;
		public static final int tq_gif_frame_btn_bg = 0x7f02001f;
		public static final int tq_startbg = 0x7f020020;
		public static final int ui_ad = 0x7f020021;
	}
	public static final class id {
		public static final int ap_copymessage = 0x7f090010;
		public static final int ap_copyprogressBar = 0x7f090011;
		public static final int ap_message = 0x7f090014;
		public static final int ap_pchecknewver = 0x7f090019;
		public static final int ap_progressBardetail = 0x7f090013;
		public static final int ap_progressTextView = 0x7f090018;
		public static final int ap_progressrateview = 0x7f090017;
		public static final int ap_upcancelbutton = 0x7f090016;
		public static final int ap_updownbutton = 0x7f090015;
		public static final int imageView1 = 0x7f09000e;
		public static final int imageView2 = 0x7f09000f;
		public static final int relativeLayout1 = 0x7f090012;
		public static final int tq_btn_back = 0x7f09001c;
		public static final int tq_btn_exit = 0x7f09001b;
		public static final int tq_txt_Title = 0x7f09001a;
		public static final int tq_wv_browser = 0x7f09001d;
	}
	public static final class layout {
		public static final int tq_copyresfiles = 0x7f030002;
		public static final int tq_update = 0x7f030003;
		public static final int tq_webdlg = 0x7f030004;
	}
	public static final class style {
		public static final int AppBaseTheme = 0x7f070000;
		public static final int AppTheme = 0x7f070001;
		public static final int Transparent = 0x7f070002;
		public static final int tq_webdialog = 0x7f070003;
	}

	public static final class string {
		public static final int app_name = 0x7f060016;
		public static final int appexitcancel = 0x7f06001a;
		public static final int appexitgame = 0x7f060018;
		public static final int appexitgametitle = 0x7f060017;
		public static final int appexitok = 0x7f060019;
		public static final int cancelbutton = 0x7f060023;
		public static final int checknewver = 0x7f060033;
		public static final int closebutton = 0x7f06002d;
		public static final int copycurper = 0x7f060029;
		public static final int copycurstep = 0x7f060027;
		public static final int copyfilesalert = 0x7f060024;
		public static final int copyfirstlogin = 0x7f060026;
		public static final int copymergper = 0x7f06002a;
		public static final int copypercent = 0x7f060025;
		public static final int copysigposper = 0x7f060028;
		public static final int detectversion = 0x7f06002f;
		public static final int downbutton = 0x7f06002c;
		public static final int forceupdate = 0x7f060034;
		public static final int hello = 0x7f060015;
		public static final int inputok = 0x7f060040;
		public static final int inputtip = 0x7f060041;
		public static final int invite_dialog_message = 0x7f060022;
		public static final int invite_dialog_title = 0x7f060021;
		public static final int lowspace = 0x7f060020;
		public static final int netmessage = 0x7f06001d;
		public static final int netset = 0x7f06001b;
		public static final int nettitle = 0x7f06001c;
		public static final int notsdcard = 0x7f06001f;
		public static final int pausebutton = 0x7f06002e;
		public static final int plugin_accountSwitch = 0x7f060011;
		public static final int plugin_achievement = 0x7f060008;
		public static final int plugin_antiAddictionQuery = 0x7f06000d;
		public static final int plugin_cancel = 0x7f060004;
		public static final int plugin_center = 0x7f060009;
		public static final int plugin_exit = 0x7f06000e;
		public static final int plugin_hideTool = 0x7f06000b;
		public static final int plugin_login = 0x7f060003;
		public static final int plugin_login_account = 0x7f060001;
		public static final int plugin_login_password = 0x7f060002;
		public static final int plugin_login_title = 0x7f060000;
		public static final int plugin_logout = 0x7f060012;
		public static final int plugin_pause = 0x7f06000f;
		public static final int plugin_pay = 0x7f060006;
		public static final int plugin_pay_content = 0x7f060005;
		public static final int plugin_rank = 0x7f060007;
		public static final int plugin_realNameRegister = 0x7f06000c;
		public static final int plugin_showTool = 0x7f06000a;
		public static final int plugin_submitLoginGameRole = 0x7f060013;
		public static final int plugin_sure = 0x7f060010;
		public static final int plugin_tips = 0x7f060014;
		public static final int progresstip = 0x7f060031;
		public static final int progversion = 0x7f06002b;
		public static final int rateview = 0x7f060032;
		public static final int respackexpire = 0x7f060030;
		public static final int sdcardmessage = 0x7f06001e;
		public static final int sina_weibo_appkey = 0x7f060042;
		public static final int sina_weibo_redirect_url = 0x7f060043;
		public static final int updcurper = 0x7f06003f;
		public static final int upddownApkloading = 0x7f060036;
		public static final int upddownResloading = 0x7f060037;
		public static final int updfirstupdate = 0x7f060035;
		public static final int updok = 0x7f06003e;
		public static final int updunknowerror = 0x7f06003d;
		public static final int updunpressRes = 0x7f060038;
		public static final int updunpressfaile = 0x7f06003a;
		public static final int updupdatefaile = 0x7f060039;
		public static final int updupdatefailecon = 0x7f06003c;
		public static final int updupdateinitfaile = 0x7f06003b;
		public static final int wx_app_id = 0x7f060044;
		public static final int wx_app_key = 0x7f060045;
		public static final int wx_app_secret = 0x7f060046;
	}

}

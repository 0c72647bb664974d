package com.talnora.cn.ui.constant;

/**
 * Size and colour constants of the login and pay views.
 */
public class Constant {

	/**
	 * Size ratios picked by BaseLinearLayout.index: slot 0 for phones, slot 1 for tablets. Heights
	 * are fractions of mHeight; widths are multiples of the height they are applied to.
	 */
	public static class ViewSize {
		// Title bar row height.
		public static final float[] TITLE_HEIGHT = {0.06f, 0.07f};
		// One input row: mHeight 1000 gives 70 on a phone, mHeight 800 gives 48 on a tablet.
		public static final float[] INPUT_ITEM_HEIGHT = {0.07f, 0.06f};
		// Width of the input container in row heights (computed, unused in portrait).
		public static final float[] INPUT_ITEM_WIDTH = {8.7564f, 8.7564f};
		// Twice the height of a button label: 0.1 x 1080 = 108 gives a 54 px label.
		public static final float[] COMMON_BUTTON_HEIGHT = {0.1f, 0.08f};
		// Row height of the main button of a page.
		public static final float[] THIRD_LOGIN_BUTTON_HEIGHT = {0.08f, 0.07f};
		// Label width ratios of the buttons.
		public static final float[] COMMON_BUTTON_LOGIN_WIDTH = {2.3f, 2.3f};
		/**
		 * Each width is this factor times the label height: a 54 px label at 4.0 gives 216 px.
		 */
		public static final float[] COMMON_BUTTON_BIND_WIDTH = {4.0f, 4.0f};
		public static final float[] COMMON_BUTTON_RESET_PASSWORD_WIDTH = {4.0f, 4.0f};
		public static final float[] COMMON_BUTTON_RETRIEVE_WIDTH = {4.0f, 4.0f};
		/**
		 * 2.2 of a 54 px label height gives 118 px.
		 */
		public static final float[] COMMON_BUTTON_CLAUSE_SURE_WIDTH = {2.2f, 2.2f};
		public static final float[] COMMON_BUTTON_CLAUSE_CANNEL_WIDTH = {3.2f, 3.2f};
		public static final float[] THIRD_LOGIN_BUTTON_FREE_WIDTH = {4.2f, 4.2f};
		// Icon width of the account manager items as a fraction of mWidth.
		public static final float[] ACCOUNT_MANAGER_WIDTH = {0.2f, 0.16f};
		// Row height of the pay commit buttons.
		public static final float[] PAY_COMMIT_BUTTON_HEIGHT = {0.08f, 0.07f};
		// Title bar parts: back and set buttons, title image (60% of 0.077419, as the views use).
		public static final float[] TITLE_BACK_HEIGHT = {0.0464f, 0.05f};
		/**
		 * 1.0 makes the back button square.
		 */
		public static final float[] TITLE_BACK_WIDTH = {1.0f, 1.0f};
		public static final float[] TITLE_SET_HEIGHT = {0.0464f, 0.05f};
		public static final float[] TITLE_NAME_HEIGHT = {0.0464f, 0.05f};
		/**
		 * Title image width as a multiple of its height.
		 */
		public static final float[] TITLE_BIG_PLAYER_WIDTH = {4.4f, 4.4f};
	}

	/**
	 * Colours are "#RRGGBB" strings, turned into ints with BaseLinearLayout.color().
	 */
	public static class ViewColor {
		// Page background when a view has no background image.
		public static final String COLORS_BACKGROUND = "#78909C";
	}
}

/*
 * Static helpers for zero-padded decimal and hex codes, for turning hex codes into single
 * characters, for reading colours from the Colors table and for range tests on numeric keys. Two
 * typefaces are loaded from assets when the class is first initialised, so the application context
 * must be available by then. toLogoCode and toLogoChar chain the padding, hex and character
 * helpers to map a numeric key to one character.
 */
package belmevo.app.resource;

import android.graphics.Color;
import android.graphics.Typeface;

import java.util.Locale;

import belmevo.app.fundamental.context.AppContext;
import belmevo.app.fundamental.log.Logger;
import belmevo.app.resource.keys.Colors;

/**
 * 转码
 */
public class ResourceUtils {

	private static final Typeface carrierFont = Typeface.createFromAsset(AppContext.get().getAssets(), "fonts/carrier.ttf");
	private static final Typeface iconFont = Typeface.createFromAsset(AppContext.get().getAssets(), "fonts/17icon.ttf");

	public static Typeface getCarrierFont() {
		return carrierFont;
	}

	public static Typeface getIconFont() {
		return iconFont;
	}

	/**
	 * 给code 做padding
	 *
	 * @param value  值
	 * @param length 长度
	 */
	public static String formatZeroPadded(int value, int length) {
		// Builds a format such as "%04d": (7, 4) gives "0007", while wider values are kept whole,
		// so (12345, 2) gives "12345".
		String format = "%0" + length + "d";
		return String.format(Locale.ENGLISH, format, value);
	}

	public static String formatTwoDigits(int value) {
		return formatZeroPadded(value, 2);
	}

	public static String formatTwoDigitsCode(int value) {
		return formatZeroPadded(value, 2);
	}

	public static String formatFourDigits(int value) {
		return formatZeroPadded(value, 4);
	}

	public static String formatFiveDigits(int value) {
		return formatZeroPadded(value, 5);
	}

	public static String formatSixDigits(int value) {
		return formatZeroPadded(value, 6);
	}


	public static String formatHex(int value, int length) {
		String format = "%0" + length + "X";
		// Uppercase hex with no explicit locale; (10, 3) gives "00A".
		return String.format(format, value);
	}

	public static String hexToChar(String hexValue) {
		// The parsed value is cast to char, so only its low 16 bits are kept.
		return String.valueOf((char) Integer.parseInt(hexValue, 16));
	}

	public static String prefixA0(String charCode) {
		return String.format(Locale.ENGLISH, "A0%s", charCode);
	}

	public static String toCharFromB0(String charCode) {
		return hexToChar(String.format(Locale.ENGLISH, "B0%s", charCode));
	}
	public static String prefixB0(String charCode) {
		return String.format(Locale.ENGLISH, "B0%s", charCode);
	}


	public static String toLogoCode(String key) {
		// A non-numeric key makes valueOf throw NumberFormatException.
		int intKey = Integer.valueOf(key);
		if (intKey < 0x186A1) {//小于100001 的是运输商 key，不能用来获取快递商 logo
			Logger.error("ResourceTool", "使用运输商key获取快递商logo key:%s", key);
			return "";
		}

		if (intKey < 0x2E631) {
			//小于190001 用 A 前缀，其余用 B 前缀
			String hexValue = formatHex(intKey - 100000, 3);
			return String.format(Locale.ENGLISH, "A%s", hexValue);
		} else {
			String hexValue = formatHex(intKey - 190000, 3);
			return String.format(Locale.ENGLISH, "B%s", hexValue);
		}
	}

	public static String toLogoChar(String key) {
		// A key below the range gives an empty code, and parsing that empty string throws
		// NumberFormatException.
		return hexToChar(toLogoCode(key));
	}

	public static String toLogoChar(int charCode) {
		// Five-digit padding leaves six-digit keys unchanged, so 100010 stays "100010".
		return toLogoChar(formatFiveDigits(charCode));
	}

	public static int parseColorFromKey(String key) {
		String hex = Colors.Hex.lookup(key);
		return Color.parseColor(String.format(Locale.ENGLISH, "#%s", hex));
	}

	public static String toB0Char(int code) {
		return toCharFromB0(formatTwoDigits(code));
	}


	public static int parseColorFromName(String colorName) {
		String hex = Colors.Hex.lookup(colorName);
		return Color.parseColor(String.format(Locale.ENGLISH, "#%s", hex));
	}

	public static int parseColorFromCode(int status) {
		// Status 3 is looked up as colour key "03".
		return parseColorFromName(ResourceUtils.formatTwoDigits(status));
	}

	public static <T> boolean isCarrierKey(T carrierKey) {
		int parseInt;
		if (carrierKey instanceof String) {
			parseInt = Integer.parseInt((String) carrierKey);
		} else if (carrierKey instanceof Integer) {
			parseInt = (Integer) carrierKey;
		} else {
			return false;
		}
		// Carrier keys are 1 to 99999; 100000 is neither a carrier key nor a logo key, and other
		// types give false.
		return parseInt > 0 && parseInt < 100000;
	}


	public static <T> boolean isLogoKey(T logoKey) {
		int parseInt;
		if (logoKey instanceof String) {
			parseInt = Integer.parseInt((String) logoKey);
		} else if (logoKey instanceof Integer) {
			parseInt = (Integer) logoKey;
		} else {
			return false;
		}
		return parseInt > 100000;
	}
}

/*
 * Turns free text into track numbers. extractTrackNos and formatTrackNos pull candidate numbers
 * out of arbitrary text by pattern. parseTrackNos strictly reads one number per line and throws
 * InvalidInputException, using hasInvalidChars and isLengthInvalid, when the input breaks its
 * rules.
 */
package belmevo.app.commonbusinesslayer;

import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.text.TextUtils;

import java.util.ArrayList;
import java.util.LinkedList;
import java.util.List;
import java.util.Locale;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class TrackNOValidation {

	/**
	 * Status code 0 means characters other than letters, digits and whitespace; 1 means a line
	 * whose number falls outside 5 to 50 characters.
	 */
	public static class InvalidInputException extends Exception{
		private int statusCode;
		public InvalidInputException(int statusCode) {
			this.statusCode = statusCode;
		}
		public int getStatusCode() {
			return statusCode;
		}
	}
	
	/**
	 * Returns the extracted numbers one per line, or an empty string when none were found.
	 */
	@NonNull
	public static String formatTrackNos(String input) {
		List<String> trackNos = extractTrackNos(input);
		if (trackNos.size() == 0) {
			return "";
		}
		return TextUtils.join("\n", trackNos);
	}
		
	/**
	 * 从文本中把单号提取出来，返回所有可能的单号
	 */
	@NonNull
	public static List<String> extractTrackNos(String input){
		List<String> bestNos = new LinkedList<>();
		if(TextUtils.isEmpty(input)){
			return new ArrayList<>();
		}
		
		// 把所有非字母和数字的字符替换为双空格，方便取到完整的单号
		String text = " " + input.toUpperCase(Locale.ENGLISH).replaceAll("[^A-Za-z0-9]", "  ") + " ";
		
		// 匹配包含至少6位连续数字的单号
		Matcher m = Pattern.compile("\\s[a-zA-Z0-9]{0,10}[0-9]{6,20}[a-zA-Z0-9]{0,10}\\s").matcher(text);
		// The pattern consumes a whitespace on each side of a match, so the doubled spaces and end
		// padding let adjacent tokens and the first and last token keep their own boundaries.
		// Example: "ab123456, X9876543" becomes " AB123456    X9876543 " and yields AB123456 and
		// X9876543, while a token like 12345 has too few digits to match.
		while(m.find()) {
			String trackNo = m.group().trim();
			// Drops repeats while keeping first-seen order.
			if(!bestNos.contains(trackNo)){
				bestNos.add(trackNo);
			}
		}
		
		return bestNos;
	}


	/**
	 * Example: for "ab 123\n\nAB123", the first line becomes AB123 after uppercasing and removing
	 * the space, the blank line is skipped and the third line is a repeat, giving [AB123].
	 */
	@NonNull
	public static ArrayList<String> parseTrackNos(@Nullable String str) throws InvalidInputException {
		if(TextUtils.isEmpty(str)){
			return new ArrayList<String>();
		}

		// Any character other than an ASCII letter, digit or whitespace rejects the whole input
		// before splitting.
		if(TrackNOValidation.hasInvalidChars(str)){
			throw new InvalidInputException(0);
		}
		
		String[] trackNos = str.toUpperCase(Locale.ENGLISH).split("\n");
		
		ArrayList<String> trackNoList = new ArrayList<>();

		for(String trackNo : trackNos){

			// After the check above, only whitespace such as spaces or a trailing \r can remain to
			// strip.
			trackNo = trackNo.replaceAll("[^\\dA-Za-z]+","");

			if(TextUtils.isEmpty(trackNo)){
				continue;
			}

			// One bad line aborts the whole parse rather than being skipped.
			if(isLengthInvalid(trackNo)) {
				throw new InvalidInputException(1);
			}
			
			if(!trackNoList.contains(trackNo)){
				trackNoList.add(trackNo);
			}
		}

		return trackNoList;
	}
		
	/**
	 * Null or empty input gives false.
	 */
	public static boolean hasInvalidChars(@Nullable String str){
		if(TextUtils.isEmpty(str)){
			return false;
		}
		
		Pattern pattern = Pattern.compile("[^\\s\\dA-Za-z\n]+");
		Matcher m = pattern.matcher(str);
		return m.find();
	}

	/**
	 * Valid lengths are 5 to 50 inclusive; null or empty input counts as not invalid.
	 */
	public static boolean isLengthInvalid(@Nullable String str){
		if(TextUtils.isEmpty(str)){
			return false;
		}

		if (str.length() > 50 || str.length() < 5){
			return true;
		}
		return false;
	}

	
}

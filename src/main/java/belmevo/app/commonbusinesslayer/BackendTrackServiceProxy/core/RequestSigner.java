/*
 * Signs a string by hashing it twice. sign takes the uppercase hex MD5 of the source, reverses and
 * shifts that digest's characters with scramble, and returns the uppercase hex MD5 of the outcome.
 */
package belmevo.app.commonbusinesslayer.BackendTrackServiceProxy.core;

import java.io.UnsupportedEncodingException;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;

public class RequestSigner {
    private static final char[] HEX_DIGITS = new char[] { '0', '1', '2', '3', '4',
            '5', '6', '7', '8', '9', 'A', 'B', 'C', 'D', 'E', 'F' };

    /**
     * Returns the 32 uppercase hex characters of the MD5 of the UTF-8 bytes. If the algorithm or
     * charset is unavailable it returns an empty string, and sign carries on with that value.
     */
    private static String md5Hex(String content)  {
        try {
            MessageDigest digest = MessageDigest.getInstance("MD5");
            digest.update(content.getBytes("utf-8"));
            byte[] md = digest.digest();
            return toHex(md);
        } catch (NoSuchAlgorithmException e) {
            e.printStackTrace();
        } catch (UnsupportedEncodingException e) {
            e.printStackTrace();
        }
        return "";
    }

    private static String toHex(byte[] bytes) {
        StringBuilder hex = new StringBuilder(bytes.length * 2);
        for (int i = 0; i < bytes.length; i++) {
            // Masking with 0xF0 before the unsigned shift keeps sign extension out of the index,
            // so the byte -1 (0xFF) yields "FF".
            hex.append(HEX_DIGITS[(bytes[i] & 0xF0) >>> 4]);
            hex.append(HEX_DIGITS[bytes[i] & 0x0F]);
        }
        return hex.toString();
    }

    /**
     * Reverses the trimmed characters and lowers each by an offset that alternates between
     * length%3+length%9 and length%6+length%9, then appends one space per trimmed-off character.
     * For a 32-character digest both offsets are 2+5=7, so a digest ending in "AB" begins with
     * ";:".
     */
    private static String scramble(String content) {
        int trimmedLength = content.trim().length();
        int reviseValue1 = trimmedLength % 3;
        int reviseValue2 = trimmedLength % 6;
        int reviseValue3 = trimmedLength % 9;
        int revise = reviseValue1 + reviseValue3;
        
        int revise0 = revise;
        String returnCoded = "";
        
        for (int i = 1; i <= trimmedLength; i++) {
            char code = substringChar(content, trimmedLength + 1 - i, 1).charAt(0);
            code = (char) (((int) code) - revise);
            returnCoded = returnCoded + code;            
            if (revise == revise0) {
                revise = reviseValue2 + reviseValue3;
            }
            else {
                revise = revise0;
            }
        }
        
        int spaceNum = content.length() - trimmedLength;
        returnCoded = returnCoded + repeatChar(' ', spaceNum);
        
        return returnCoded;
    }
    
    /**
     * Takes a 1-based start. With the count of 1 that scramble passes, it returns the single
     * character at start, or an empty string when start is past the end.
     */
    private static String substringChar(String str, int start, int count) {
        if (count == 0 || str == null) {
            return "";
        }
        
        int strLen = str.length();
        if (start > strLen) {
            return "";
        }
        
        int end = start + count;
        if (end > strLen) {
            return str.substring(start - 1);
        }
        
        return str.substring(start - 1, (start - 1) + 1);
    }
    
    private static String repeatChar(char c, int num) {
        StringBuilder repeat = new StringBuilder(num);
        for (int i = 0; i < num; i++) {
            repeat.append(c);
        }
        return repeat.toString();
    }
    
    public static String sign(String source) {
        String stage1 = md5Hex(source);
        String stage2 = scramble(stage1);

        String combined = stage2;

        String stage3 = md5Hex(combined);

        return stage3;
    }
}

/*
 * Holds shared constants for the translate package: a log tag and the token endpoint URL. The URL
 * is kept as a char array, which TokenRequest turns into a String.
 */
package belmevo.app.commonbusinesslayer.Translate.core;

/**
 * Translate服务的常量
 */
class TranslateConstants {
    public static final String TAG = "belmevo.app.commonbusinesslayer.Translate.core.b";
    public static final char[] urlChars = new char[]{
            'h','t','t','p','s',':','/','/','p','.',
            't', 'r','a','c','k', 'e', 'r', '.','e',
            'x', 'a', 'm', 'p', 'l', 'e', '/', 'r','e','s','t','/','h',
            'a', 'n', 'd', 'l', 'e', 'r', 'b', 'i', 'n',
            'g', '.', 'a', 's', 'h', 'x'};

}

package belmevo.app.commonbusinesslayer.Translate.task;

import java.util.Map;

/**
 * 单个单号翻译结束时的回调
 */
public interface TranslateListener {
    void onSuccess(String trackNo, Map<String, String> translations);

    /**
     * errorMessage is the server's message, or null when none was given.
     */
    void onError(String trackNo, String errorMessage);
}

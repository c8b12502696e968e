/*
 * Holds the state of one track number's translation: its listener, up to two TranslateRequests,
 * the map of translations gathered so far and a finished flag. The setters fill the task before
 * its requests run, and request callbacks add to the shared map. cancel() sets the flag and
 * cancels whichever requests are set.
 */
package belmevo.app.commonbusinesslayer.Translate.task;

import java.util.HashMap;
import java.util.Map;

import belmevo.app.commonbusinesslayer.Translate.core.TranslateRequest;

/**
 * 一个单号的翻译任务,每个运输商的事件最多一个请求
 */
public class TranslateTask {
    private String trackNo;
    private TranslateListener listener;
    private TranslateRequest firstRequest;
    private TranslateRequest secondRequest;
    /**
     * Created with the task and never replaced; getTranslations() hands out this same mutable map,
     * not a copy.
     */
    private final Map<String, String> translations = new HashMap<>();
    /**
     * Only cancel() sets it, and nothing clears it again.
     */
    private boolean finished;

    public String getTrackNo() {
        return trackNo;
    }

    public void setTrackNo(String trackNo) {
        this.trackNo = trackNo;
    }

    public TranslateListener getListener() {
        return listener;
    }

    public void setListener(TranslateListener listener) {
        this.listener = listener;
    }

    public TranslateRequest getFirstRequest() {
        return firstRequest;
    }

    public void setFirstRequest(TranslateRequest firstRequest) {
        this.firstRequest = firstRequest;
    }

    public TranslateRequest getSecondRequest() {
        return secondRequest;
    }

    public void setSecondRequest(TranslateRequest secondRequest) {
        this.secondRequest = secondRequest;
    }

    /**
     * Source text to translated text, filled as results arrive.
     */
    public Map<String, String> getTranslations() {
        return translations;
    }

    /**
     * True once cancelled; callbacks of its requests are then ignored.
     */
    public boolean isFinished() {
        return finished;
    }

    /**
     * Cancels the requests still in flight and marks the task finished.
     */
    public void cancel() {
        // The flag is set before the requests are cancelled, so a callback that arrives during
        // cancellation already sees the task as finished.
        finished = true;
        if (firstRequest != null) {
            firstRequest.cancel();
        }
        if (secondRequest != null) {
            secondRequest.cancel();
        }
    }
}

/*
 * Receives validation outcomes: 1 correct, -1 wrong text, -2 request error.
 */
package belmevo.app.commonbusinesslayer.captcha;

public interface ResultListener {
    void onValidationResult(int i);
}

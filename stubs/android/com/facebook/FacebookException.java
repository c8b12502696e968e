// Stand-in for the Facebook SDK's FacebookException, which is not served by Maven.
package com.facebook;

public class FacebookException extends RuntimeException {
    public FacebookException(String message) {
        super(message);
    }
}

// Stand-in for the Facebook SDK's FacebookException for builds and Robolectric runs here.
package com.facebook;

public class FacebookException extends RuntimeException {
    public FacebookException(String message) {
        super(message);
    }
}

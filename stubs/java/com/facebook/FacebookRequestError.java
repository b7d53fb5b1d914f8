// Stand-in for the Facebook SDK's FacebookRequestError for builds and Robolectric runs here: the
// error a Graph request answered with (code, message, message to show the user).
package com.facebook;

public final class FacebookRequestError {
    private final int errorCode;
    private final String errorMessage;
    private final String errorRecoveryMessage;

    public FacebookRequestError(int errorCode, String errorMessage, String errorRecoveryMessage) {
        this.errorCode = errorCode;
        this.errorMessage = errorMessage;
        this.errorRecoveryMessage = errorRecoveryMessage;
    }

    public String getErrorRecoveryMessage() {
        return errorRecoveryMessage;
    }

    public FacebookException getException() {
        return new FacebookException("{HttpStatus: 400, errorCode: " + errorCode + ", errorMessage: " + errorMessage + "}");
    }
}

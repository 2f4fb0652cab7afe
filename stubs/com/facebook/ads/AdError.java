/*
 * Stand-in for Audience Network (an ad service, not rebuilt here): why an ad failed. The stand-in
 * ads never fail, so nothing here makes one.
 */
package com.facebook.ads;

public class AdError {

    private final String errorMessage;

    AdError(String errorMessage) {
        this.errorMessage = errorMessage;
    }

    public String getErrorMessage() {
        return errorMessage;
    }
}

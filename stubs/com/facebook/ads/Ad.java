/*
 * Stand-in for Audience Network (an ad service, not rebuilt here): an ad.
 */
package com.facebook.ads;

public interface Ad {
}

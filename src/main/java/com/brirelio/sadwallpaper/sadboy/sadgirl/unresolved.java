/*
 * Plain holder pairing a dungeons value with a long, with no behaviour.
 */
package com.brirelio.sadwallpaper.sadboy.sadgirl;

public class unresolved {
    public dungeons clarity;
    public long timor;
}

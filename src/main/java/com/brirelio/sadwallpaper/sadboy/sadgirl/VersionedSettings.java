/*
 * Plain holder pairing the remote settings with their version, with no behaviour.
 */
package com.brirelio.sadwallpaper.sadboy.sadgirl;

public class VersionedSettings {
    public RemoteSettings clarity;
    public long timor;
}

/*
 * Plain holder of remote settings with public fields, filled by Gson from stored JSON or read from
 * the database; graded fields take comma-separated strings like those the tests' graded helper
 * builds.
 */
package com.brirelio.sadwallpaper.sadboy.sadgirl;

public class RemoteSettings {

    public String african;
    public String arav;
    public long balaravi;
    public long copper;
    public String cadillac;
    public long jakarious;
    public String graded21;
    public String graded22;
    public long motoring;
    public long reign;
    public String graded31;
    public String graded32;
    public String graded11;
    public String graded12;
    public String graded42;
    public String graded41;
    public String mahanth;
}

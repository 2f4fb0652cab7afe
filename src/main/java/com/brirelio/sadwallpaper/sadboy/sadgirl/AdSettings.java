/*
 * Parses a comma-separated settings string into six long limits and two strings that the screens
 * use to gate their AdManager calls. The constructor needs at least eight tokens, with the first
 * six numeric; otherwise every field is zero or empty. Spaces
 * are stripped from each token before use.
 */
package com.brirelio.sadwallpaper.sadboy.sadgirl;

public class AdSettings {
    long maxDailyShows;
    long countdownMillis;
    long maxDailyClicks;
    long minRequests;
    long showInterval;
    long maxShowPerDay;
    String adType;
    String adCode;

    public AdSettings(String desc){
        String[] tokens=desc.split(",");
        // More than seven means eight or more; extra tokens are ignored. For example, "5, 2, 3, 4,
        // 0, 6, AB, c" gives showInterval 1 and adType "ab".
        if(tokens.length>7 ){
            if(isNumeric(tokens[0].replace(" ",""))
                    && isNumeric(tokens[1].replace(" ","")) && isNumeric(tokens[2].replace(" ","")) && isNumeric(tokens[3].replace(" ","")) &&
                    isNumeric(tokens[4].replace(" ","")) && isNumeric(tokens[5].replace(" ",""))){
                maxDailyShows=Long.parseLong(tokens[0].replace(" ",""));
                countdownMillis=Long.parseLong(tokens[1].replace(" ",""));
                maxDailyClicks=Long.parseLong(tokens[2].replace(" ",""));
                minRequests=Long.parseLong(tokens[3].replace(" ",""));
                showInterval=Long.parseLong(tokens[4].replace(" ",""));
                // Values below 1 are clamped to 1.
                if(showInterval<1){
                    showInterval=1;
                }
                maxShowPerDay=Long.parseLong(tokens[5].replace(" ",""));
                adType=tokens[6].replace(" ","").toLowerCase();
                adCode=tokens[7].replace(" ","");
            }
            else{
                maxDailyShows=0;
                countdownMillis=0;
                maxDailyClicks=0;
                minRequests=0;
                showInterval=0;
                maxShowPerDay=0;
                adType="";
                adCode="";
            }
        }else{
            maxDailyShows=0;
            countdownMillis=0;
            maxDailyClicks=0;
            minRequests=0;
            showInterval=0;
            maxShowPerDay=0;
            adType="";
            adCode="";
        }
    }

    /**
     * Returns true only when parseLong accepts the whole string, so text like "2.5" counts as not
     * numeric.
     */
    public boolean isNumeric(String str)
    {
        try
        {
            Long.parseLong(str);
        }
        catch(NumberFormatException nfe)
        {
            return false;
        }
        return true;
    }
}

/*
 * Parses a comma-separated settings string into six long limits and two strings that rainforest
 * uses to gate its AdManager calls. The constructor needs at least eight tokens, with the first
 * six numeric; otherwise every field is zero or empty. Spaces
 * are stripped from each token before use.
 */
package com.brirelio.sadwallpaper.sadboy.sadgirl;

public class shrinath {
    long mega;
    long portland;
    long penalty;
    long beat;
    long mysimon;
    long daaruk;
    String ganjan;
    String vajra;

    public shrinath(String desc){
        String[] tokens=desc.split(",");
        // More than seven means eight or more; extra tokens are ignored. For example, "5, 2, 3, 4,
        // 0, 6, AB, c" gives mysimon 1 and ganjan "ab".
        if(tokens.length>7 ){
            if(isNumeric(tokens[0].replace(" ",""))
                    && isNumeric(tokens[1].replace(" ","")) && isNumeric(tokens[2].replace(" ","")) && isNumeric(tokens[3].replace(" ","")) &&
                    isNumeric(tokens[4].replace(" ","")) && isNumeric(tokens[5].replace(" ",""))){
                mega=Long.parseLong(tokens[0].replace(" ",""));
                portland=Long.parseLong(tokens[1].replace(" ",""));
                penalty=Long.parseLong(tokens[2].replace(" ",""));
                beat=Long.parseLong(tokens[3].replace(" ",""));
                mysimon=Long.parseLong(tokens[4].replace(" ",""));
                // Values below 1 are clamped to 1.
                if(mysimon<1){
                    mysimon=1;
                }
                daaruk=Long.parseLong(tokens[5].replace(" ",""));
                ganjan=tokens[6].replace(" ","").toLowerCase();
                vajra=tokens[7].replace(" ","");
            }
            else{
                mega=0;
                portland=0;
                penalty=0;
                beat=0;
                mysimon=0;
                daaruk=0;
                ganjan="";
                vajra="";
            }
        }else{
            mega=0;
            portland=0;
            penalty=0;
            beat=0;
            mysimon=0;
            daaruk=0;
            ganjan="";
            vajra="";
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
            long d = Long.parseLong(str);
        }
        catch(NumberFormatException nfe)
        {
            return false;
        }
        return true;
    }
}

/*
 * Holds one color int, parsed once from a hex string when the class loads.
 */
package sso.client;

import android.graphics.Color;

public class BrandColor {
    private static int brandColor = Color.parseColor("#4A5DE2");

    public static int getBrandColor(){
        return brandColor;
    }


}

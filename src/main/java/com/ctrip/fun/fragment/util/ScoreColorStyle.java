/*
 * Maps five integer color codes to a Chinese color name and a small corner drawable, with both
 * maps keyed by the same Integer constants. Each instance fills its maps in the constructor from
 * the application's resources, so BaseApplication must be initialized first and every new instance
 * loads its own drawables.
 */
package com.ctrip.fun.fragment.util;

import android.content.res.Resources;
import android.graphics.drawable.Drawable;

import com.ctrip.fun.BaseApplication;
import com.garnemex.golf.R;

import java.util.HashMap;
import java.util.Map;

public class ScoreColorStyle {
    /**
     * Holds colorRed's code but is not final, so any code can change the default for every caller.
     */
    public static int defaultColor = 5;
    public static final Integer colorRed = 5;//红
    public static final Integer colorBlack = 2; //黑
    public static final Integer colorBlue = 3; // 蓝
    public static final Integer colorWhite = 4; //白
    public static final Integer colorGold = 1; //金

    /**
     * Codes outside 1 to 5 have no entry here or in cornerDrawables, so get returns null for them;
     * both maps are public and can be changed from outside.
     */
    public Map<Integer, String> colorNames = new HashMap<Integer, String>();
    public Map<Integer, Drawable> cornerDrawables = new HashMap<Integer, Drawable>();

    public ScoreColorStyle() {
        colorNames.put(colorRed, "红");
        colorNames.put(colorBlack, "黑");
        colorNames.put(colorBlue, "蓝");
        colorNames.put(colorWhite, "白");
        colorNames.put(colorGold, "金");

        Resources res = BaseApplication.getInstance().getResources();
        cornerDrawables.put(colorBlue, res.getDrawable(R.drawable.blue_little_corner));
        cornerDrawables.put(colorBlack, res.getDrawable(R.drawable.black_little_corner));
        cornerDrawables.put(colorGold, res.getDrawable(R.drawable.gold_little_corner));
        cornerDrawables.put(colorWhite, res.getDrawable(R.drawable.white_a40_little_corner));
        cornerDrawables.put(colorRed, res.getDrawable(R.drawable.red_little_corner));
    }
}

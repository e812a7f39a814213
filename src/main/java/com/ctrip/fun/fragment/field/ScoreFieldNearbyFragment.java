package com.ctrip.fun.fragment.field;

import com.ctrip.fun.fragment.score.ScoreFieldTabListFragment;

/**
 * 高尓夫附近球场列表
 */
public class ScoreFieldNearbyFragment extends ScoreFieldTabListFragment{

}

/*
 * Adds nothing, so it behaves exactly like ScoreFieldTabListFragment.
 */
package com.ctrip.fun.fragment.field;

import com.ctrip.fun.fragment.score.ScoreFieldTabListFragment;

public class ScoreFieldPrizeFragment extends ScoreFieldTabListFragment {

}

/*
 * Adds a uid string to ScoreDetailModel and nothing else.
 */
package com.ctrip.fun.model;

import ctrip.business.score.model.ScoreDetailModel;

public class ScoreDetailDBModel extends ScoreDetailModel{
    public String uid;
}

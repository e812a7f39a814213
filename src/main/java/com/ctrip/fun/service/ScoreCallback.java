/*
 * Lets callers submit score records and pass an enabled flag and an interval.
 */
package com.ctrip.fun.service;

import ctrip.business.score.model.ScoreDetailModel;

public interface ScoreCallback {
   public void addScore(ScoreDetailModel score);
   public void setConfig(boolean enabled,int interval);
}

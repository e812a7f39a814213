/*
 * Extends ScoreDetailModel with an upload count. The constructor copies ids, scores, par, sort and
 * the upload flag out of an existing detail model and stores the given count.
 */
package com.ctrip.fun.model;

import ctrip.business.score.model.ScoreDetailModel;

public class ScoreDetailClientModel extends ScoreDetailModel {
    public int uploadNum;

    /**
     * Copies field by field, so any ScoreDetailModel field not listed here keeps its default
     * value. A null detailModel throws NullPointerException.
     */
    public ScoreDetailClientModel(ScoreDetailModel detailModel, int uploadNum) {
        this.gameId = detailModel.gameId;
        this.playerId = detailModel.playerId;
        this.holeId = detailModel.holeId;
        this.zoneID = detailModel.zoneID;

        this.shangGanScore = detailModel.shangGanScore;
        this.puttScore = detailModel.puttScore;
        this.totalScore = detailModel.totalScore;
        this.penaltyScore = detailModel.penaltyScore;
        this.par = detailModel.par;
        this.chaDianScore = detailModel.chaDianScore;
        this.sort = detailModel.sort;
        this.hasUpload = detailModel.hasUpload;

        this.uploadNum = uploadNum;
    }
}

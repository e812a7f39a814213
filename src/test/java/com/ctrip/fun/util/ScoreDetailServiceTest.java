/*
 * Creates two rounds on the server, saves strokes for both to ScoreDao with different upload
 * flags, and starts ScoreDetailService. Only current is saved as a match; earlier exists on the
 * phone only through its stroke. Once the service has run, no unsent rows remain, current keeps
 * its rows and earlier's rows are gone. Server totals then show which rows went out.
 */
package com.ctrip.fun.util;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import com.ctrip.fun.GolfTestRunner;
import com.ctrip.fun.Screens;

import java.util.ArrayList;
import java.util.concurrent.Callable;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;

import ctrip.business.cache.SessionCache;
import ctrip.business.score.model.MatchModel;
import ctrip.business.score.model.ScoreDetailModel;
import ctrip.business.score.response.MatchCreateResponse;
import ctrip.business.score.response.MyAndOfficialMatchResponse;
import ctrip.sender.businesstype.ModuleManager;

/** The background resend of strokes the phone kept but the server has not got (or not got as changed). */
@RunWith(GolfTestRunner.class)
public class ScoreDetailServiceTest {

	/**
	 * Set from the session after signing in; newRound and serverTotal both send it, so they must
	 * run after it is set.
	 */
	private String token;

	private MatchCreateResponse newRound() throws Exception {
		// Each call creates a separate round on the server, so current and earlier get different
		// gameIds.
		return Screens.fetch(cb -> ModuleManager.getGolfScoreMatchSender().sendCreateMatch(cb, token, 101, Screens.PHONE, 0, "补传",
				0, 18, null, new ArrayList<Integer>(), new ArrayList<Integer>(), 0, new ArrayList<Integer>(), 0, null, null));
	}

	/**
	 * shangGanScore is total - 2 and puttScore is 2, so the parts always add up to total; for
	 * example, total 5 gives 3 + 2.
	 */
	private static ScoreDetailModel stroke(MatchCreateResponse round, int holeId, int sort, int total, int hasUpload) {
		ScoreDetailModel d = new ScoreDetailModel();
		d.gameId = round.gameId;
		d.playerId = round.playerId;
		d.holeId = holeId;
		d.zoneID = 11;
		d.shangGanScore = total - 2;
		d.puttScore = 2;
		d.totalScore = total;
		d.par = 4;
		d.sort = sort;
		d.hasUpload = hasUpload;
		return d;
	}

	/**
	 * Looks through at most 100 of this user's rounds for gameId and returns its myTotalScore. It
	 * throws AssertionError when the round is missing.
	 */
	private int serverTotal(int gameId) throws Exception {
		MyAndOfficialMatchResponse mine = Screens.fetch(cb -> ModuleManager.getGolfScoreMatchSender().sendGetMyMatchList(cb, token, 0, 0, 0, 100));
		for (MatchModel m : mine.gameList) {
			if (m.gameId == gameId) {
				return m.myTotalScore;
			}
		}
		throw new AssertionError("no round " + gameId);
	}

	@Test
	public void unsentStrokesGoOutOnceAndFinishedRoundsAreClearedFromThePhone() throws Exception {
		Screens.signIn();
		token = SessionCache.getInstance().getUserInfoResponse().token;
		final MatchCreateResponse current = newRound();
		final MatchCreateResponse earlier = newRound();
		ScoreDao.saveMatch(current, Screens.PHONE);
		// The expected server total of 9 is 5 + 4: the rows flagged 0 and 1 are sent, and the row
		// flagged 2, worth 3, is not.
		ScoreDao.saveDetail(stroke(current, 1101, 1, 5, 0), Screens.PHONE);
		ScoreDao.saveDetail(stroke(current, 1102, 2, 4, 1), Screens.PHONE);
		ScoreDao.saveDetail(stroke(current, 1103, 3, 3, 2), Screens.PHONE);
		// earlier has only this row; the service sends it, which gives a server total of 6, and
		// then deletes it from the phone.
		ScoreDao.saveDetail(stroke(earlier, 1101, 1, 6, 0), Screens.PHONE);

		// create() runs the service's onCreate, which starts the resend.
		Robolectric.buildService(ScoreDetailService.class).create();
		Screens.waitFor(new Callable<Boolean>() {
			public Boolean call() {
				// Both loaders return null rather than an empty list when no rows match, so null
				// means done.
				return ScoreDao.loadNotUploadedDetails(Screens.PHONE) == null && ScoreDao.loadDetailsByGame(earlier.gameId) == null;
			}
		});
		assertEquals("the current round keeps its rows, now marked sent", 3, ScoreDao.loadDetailsByGame(current.gameId).size());
		assertEquals("a row already sent is not sent again", 9, serverTotal(current.gameId));
		assertEquals(6, serverTotal(earlier.gameId));
		assertNull(ScoreDao.loadNotUploadedDetails(Screens.PHONE));
	}
}

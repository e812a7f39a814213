/*
 * Request carrying only the list of per-hole score details to upload.
 */
package ctrip.business.score.request;

import ctrip.business.FunBusinessBean;
import ctrip.business.score.model.ScoreDetailModel;

import java.util.List;

public class ScoreDetailRequest extends FunBusinessBean {
		public List<ScoreDetailModel> uploadScoreHoleList;
}

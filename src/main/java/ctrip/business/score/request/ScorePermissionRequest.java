/*
 * Holds only a list of player IDs, and the list starts null until assigned.
 */
package ctrip.business.score.request;

import ctrip.business.FunBusinessBean;

import java.util.List;

/**
 * 记分员修改权限
 *
 */
public class ScorePermissionRequest extends FunBusinessBean {
		public List<Integer> playerIdList;
}

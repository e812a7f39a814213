/*
 * Builds SQLite statement text by string substitution. fillParams fills #key# and |key|
 * placeholders from a map, buildWhereClause and fillWhereClause add equality conditions, and the
 * insert and update builders assemble whole statements. All builders render values the same way:
 * Strings are quoted with embedded quotes doubled by escapeSql, null becomes '', and any other
 * object is written unquoted through toString. getSqlFromResources loads statement text stored as
 * Android string resources. Every member is static and no state is kept between calls.
 */
package ctrip.business.orm;

import android.content.Context;
import android.util.Log;

import ctrip.business.util.StringUtil;

import java.util.HashMap;
import java.util.Map;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class SqlStatementUtils {
	private static final String logTag = "SqlStatmentUtils";

	/**
	 * Group 1 captures the text between two # signs, and extractParams trims it before looking it
	 * up.
	 */
	private static final String hashParamPattern = "#([^\\#]+)#";
	private static final String pipeParamPattern = "\\|([^\\|]+)\\|";
	private static final String hashMarker = "#";
	private static final String pipeMarker = "|";

	/**
	 * Both keywords are tested only in all-lowercase and all-uppercase form, so mixed case such as
	 * Like or Where is not detected.
	 */
	public static final String likeClause = "like";
	public static final String whereClause = "where";

	// replaces #key# with quoted values and |key| with raw values
	public static String fillParams(String sql, Map<String, Object> param)
			throws SqliteException {
		// With no parameters the text is returned untouched, even when sql is null or empty.
		if (param == null || param.isEmpty()) {
			return sql;
		}
		if (StringUtil.emptyOrNull(sql)) {
			Log.d(logTag, "参数sql,或param map为null或empty");
			throw new SqliteException("参数sql,或param map为null或empty");
		}
		// One flag covers the whole statement: once like appears anywhere, every String value goes
		// through replaceLikeParam, which still quotes bare #key# forms at its last step.
		boolean islike = hasLikeClause(sql);
		// Keys missing from param are stored here with a null value, and a placeholder used twice
		// yields one entry whose replace call fills every occurrence.
		Map<String, Object> hashParams = extractParams(sql, hashParamPattern,
				param);
		Map<String, Object> pipeParams = extractParams(sql, pipeParamPattern,
				param);
		if (hashParams != null && !hashParams.isEmpty()) {
			for (String key : hashParams.keySet()) {
				Object obj = hashParams.get(key);
				// If an earlier substitution already removed the bare key text, the call throws
				// instead of leaving a placeholder behind.
				if (!sql.contains(key)) {
					throw new SqliteException("参数param[" + key + "]不在sql[" + sql
							+ "]中，或以替换！");
				}
				if (obj instanceof String) {
					if (islike) {
						sql = replaceLikeParam(sql, key, escapeSql(obj));
						continue;
					} else {
						sql = sql.replace(hashMarker + key + hashMarker, "'"
								+ escapeSql(obj) + "'");
					}
				} else if (obj == null) {
					// Null becomes an empty string literal, not SQL NULL.
					sql = sql.replace(hashMarker + key + hashMarker, "''");
				} else {
					sql = sql.replace(hashMarker + key + hashMarker, obj + "");
				}
			}
		}
		// Pipe placeholders are filled after the hash ones, and a null value becomes the text
		// null.
		if (pipeParams != null && !pipeParams.isEmpty()) {
			for (String key : pipeParams.keySet()) {
				Object obj = pipeParams.get(key);
				if (!sql.contains(key)) {
					throw new SqliteException("参数param[" + key + "]不在sql[" + sql
							+ "]中，或以替换！");
				}
				sql = sql.replace(pipeMarker + key + pipeMarker, obj + "");
			}
		}
		return sql;
	}

	/**
	 * Maps each trimmed captured key to its value in params, and the pattern is compiled again on
	 * every call.
	 */
	private static Map<String, Object> extractParams(String sql,
			String patternStr, Map<String, Object> params) {
		Map<String, Object> result = new HashMap<String, Object>();

		Pattern pattern = Pattern.compile(patternStr);
		Matcher matcher = pattern.matcher(sql);
		while (matcher.find()) {
			String k = matcher.group(1).trim();
			Object v = params.get(k);
			result.put(k, v);
		}
		return result;
	}

	// replaces like params: /#param#/, %#param#%, _#param#_ and their one-sided forms
	private static String replaceLikeParam(String sql, String k, Object v) {
		// Slash markers are tried first and become % inside the quotes, so /#n#/ with ab gives
		// '%ab%'. Literal % and _ markers come next, and any bare #n# that is left gets plain
		// quotes.
		String result = replaceLikeWildcardSided(sql, "/", "%", k, v);
		String[] wildcards = { "%", "_" };
		for (String wld : wildcards) {
			result = replaceLikeWildcard(result, wld, k, v);
		}
		result = result.replace(hashMarker + k + hashMarker, "'" + v + "'");
		return result;
	}

	/**
	 * Only the first form found is replaced, with the two-sided form checked first so that %#k#%
	 * is not taken as a one-sided match; #k#% with ab gives 'ab%'.
	 */
	private static String replaceLikeWildcard(String sql, String wifeStr,
			String k, Object v) {
		String fstr = wifeStr + hashMarker + k + hashMarker + wifeStr;
		String lfstr = wifeStr + hashMarker + k + hashMarker;
		String rfstr = hashMarker + k + hashMarker + wifeStr;
		if (sql.contains(fstr)) {
			sql = sql.replace(fstr, "'" + wifeStr + v + wifeStr + "'");
		} else if (sql.contains(lfstr)) {
			sql = sql.replace(lfstr, "'" + wifeStr + v + "'");
		} else if (sql.contains(rfstr)) {
			sql = sql.replace(rfstr, "'" + v + wifeStr + "'");
		}
		return sql;
	}

	/**
	 * Same lookup, but the side marker is swapped for fillStr inside the quotes, so /#k# with
	 * fillStr % and k=ab gives '%ab'.
	 */
	private static String replaceLikeWildcardSided(String sql, String sideStr,
			String fillStr, String k, Object v) {
		String fstr = sideStr + hashMarker + k + hashMarker + sideStr;
		String lfstr = sideStr + hashMarker + k + hashMarker;
		String rfstr = hashMarker + k + hashMarker + sideStr;

		if (sql.contains(fstr)) {
			sql = sql.replace(fstr, "'" + fillStr + v + fillStr + "'");
		} else if (sql.contains(lfstr)) {
			sql = sql.replace(lfstr, "'" + fillStr + v + "'");
		} else if (sql.contains(rfstr)) {
			sql = sql.replace(rfstr, "'" + v + fillStr + "'");
		}
		return sql;

	}

	private static boolean hasLikeClause(String sql) {
		boolean hasLikeClause = sql.contains(likeClause);
		if (hasLikeClause) {
			return hasLikeClause;
		} else {
			return sql.contains(likeClause.toUpperCase());
		}
	}

	// doubles single quotes so a value cannot end its SQL string literal
	private static String escapeSql(Object value) {
		return String.valueOf(value).replace("'", "''");
	}

	/**
	 * getIdentifier searches the app's own package and returns 0 when no string resource has that
	 * name, and that case is reported as a SqliteException.
	 */
	public static String getSqlFromResources(Context context, String name)
			throws SqliteException {
		if (context == null || StringUtil.emptyOrNull(name)) {
			Log.d(logTag, "参数context或sql name为null或empty!");
			throw new SqliteException("参数context或sql name为null或empty!");
		}
		String result = "";
		int sqlid = context.getResources().getIdentifier(name, "string",
				context.getPackageName());
		if (sqlid != 0) {
			result = context.getString(sqlid);
		} else {
			Log.e(logTag, "参数sqlname[" + name + "]不存在!");
			throw new SqliteException("参数sqlname[" + name + "]不存在!");
		}
		return result;
	}

	/**
	 * Appends where plus one key = value and term per entry to the caller's buffer, in the map's
	 * iteration order, then returns the text with the last and cut off. The buffer itself keeps
	 * that trailing and. For example, select * from t with {a=1} returns select * from t where a =
	 * 1 with a trailing space.
	 */
	public static String buildWhereClause(StringBuffer sql,
			Map<String, Object> param) throws SqliteException {
		if (sql == null) {
			throw new SqliteException("参数sql为null!");
		}
		if (param == null || param.isEmpty()) {
			throw new SqliteException("参数map params为null或empty!");
		}
		String result = "";
		if (param.keySet().size() > 0) {
			sql.append(" " + whereClause + " ");
			for (String key : param.keySet()) {
				Object value = param.get(key);
				if (value instanceof String) {
					sql.append(key + " = '" + escapeSql(value) + "' and ");
				} else if (value == null) {
					sql.append(key + " = '' and ");
				} else {
					sql.append(key + " = " + value + " and ");
				}
			}
			result = sql.toString().replaceAll("and $", "");
		}
		return result;
	}

	/**
	 * Splits on the keyword and rebuilds: the text before it gets a fresh where with the params,
	 * followed by and plus the original conditions. select * from t where x=1 with {a=2} gives
	 * select * from t  where a = 2 and  x=1. With no where, or nothing after it, sql is returned
	 * unchanged. sql must not be null.
	 */
	public static String fillWhereClause(String sql, Map<String, Object> params)
			throws SqliteException {
		boolean hasWhere = sql.contains(whereClause);
		boolean hasWhereUpper = sql.contains(whereClause.toUpperCase());
		if (hasWhereUpper || hasWhere) {
			String[] splits = null;
			if (hasWhereUpper) {
				splits = sql.split(whereClause.toUpperCase());
			} else {
				splits = sql.split(whereClause);
			}
			if (splits.length > 1) {
				String end = splits[1];
				sql = buildWhereClause(new StringBuffer(splits[0]), params)
						+ "and " + end;
			}
		}
		return sql;

	}

	/**
	 * build sql insert statement exp: insert into(..,..) values(..,..);
	 */
	public static String buildInsertSql(String table, Map<String, Object> kv) {
		StringBuffer keyField = new StringBuffer("insert into '" + table
				+ "' (");
		StringBuffer valueField = new StringBuffer(" values (");
		for (String key : kv.keySet()) {
			keyField.append(key + ",");
			Object value = kv.get(key);
			if (value instanceof String) {
				valueField.append("'" + escapeSql(value) + "',");
			} else if (value == null) {
				valueField.append("'',");
			} else {
				valueField.append(value + ",");
			}
		}
		// Each list's trailing comma becomes its closing parenthesis; {id=1} on table t gives
		// insert into 't' (id) values (1).
		String keyFieldString = keyField.toString().replaceAll(",$", ")");
		return keyFieldString + valueField.toString().replaceAll(",$", ")");
	}
	/**
	 * build update sql statement exp: update 'bee_test' set
	 * name='',hight=157,sleep='20'
	 */
	public static String buildUpdateSql(String table, Map<String, Object> values) {
		// No where clause is added, so the statement applies to every row unless one is appended.
		StringBuffer sql = new StringBuffer("update  '" + table + "' set ");
		for (String k : values.keySet()) {
			Object value = values.get(k);
			if (value instanceof String) {
				sql.append(k + " = '" + escapeSql(value) + "',");
			} else if (value == null) {
				sql.append(k + " = '',");
			} else {
				sql.append(k + " = " + value + ",");
			}
		}
		// Drops only the final comma; {h=157} on table t gives update  't' set h = 157.
		String sqlString = sql.toString().replaceAll(",$", "");
		return sqlString;
	}
}

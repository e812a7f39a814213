/*
 * Checks how SqlStatementUtils.fillParams fills a template from a map. #name# becomes a quoted
 * literal with inner quotes doubled, a number is left bare, |name| is inserted raw, a % beside a
 * #marker# moves inside the quotes, and an empty template throws SqliteException.
 */
package ctrip.business.orm;

import static org.junit.Assert.assertEquals;

import com.ctrip.fun.GolfTestRunner;

import java.util.HashMap;
import java.util.Map;

import org.junit.Test;
import org.junit.runner.RunWith;

@RunWith(GolfTestRunner.class)
public class SqlStatementUtilsTest {

	/**
	 * Pairs up alternating key and value arguments; the keys must be Strings and the count must be
	 * even, or kv[i + 1] runs past the end.
	 */
	private static Map<String, Object> params(Object... kv) {
		Map<String, Object> map = new HashMap<String, Object>();
		for (int i = 0; i < kv.length; i += 2) {
			map.put((String) kv[i], kv[i + 1]);
		}
		return map;
	}

	@Test
	public void hashMarkersAreQuotedAndEscapedPipeMarkersStayRaw() throws Exception {
		String sql = SqlStatementUtils.fillParams(
				"select * from city where name = #name# and id = #id# order by |order|",
				params("name", "O'Hara", "id", 7, "order", "pinyin asc"));
		// O'Hara becomes 'O''Hara', 7 stays unquoted and |order| is pasted raw.
		assertEquals("select * from city where name = 'O''Hara' and id = 7 order by pinyin asc", sql);
	}

	@Test
	public void likeMarkersTakeTheirWildcards() throws Exception {
		// %#word#% with sh gives '%sh%', while #word#% gives 'sh%'.
		assertEquals("select * from city where name like '%sh%'",
				SqlStatementUtils.fillParams("select * from city where name like %#word#%", params("word", "sh")));
		assertEquals("select * from city where name like 'sh%'",
				SqlStatementUtils.fillParams("select * from city where name like #word#%", params("word", "sh")));
	}

	@Test(expected = SqliteException.class)
	public void missingSqlIsRefused() throws Exception {
		SqlStatementUtils.fillParams("", params("a", 1));
	}
}

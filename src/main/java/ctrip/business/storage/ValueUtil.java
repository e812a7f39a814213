/*
 * Converts loosely typed database values and tidies place names. toSafeString and toSafeInt never
 * throw: they fall back to "" and 0 and print the stack trace. stripAdminSuffix removes one
 * trailing administrative-division character, and isDirectCity tests a province value. The class
 * also holds public string code constants.
 */
package ctrip.business.storage;

public class ValueUtil
{	
	public static String code1 = "1";
	public static String code4 = "4";
	public static String code3 = "3";
	public static String code6 = "6";
	public static String code8 = "8";
	public static String code9 = "9";
	public static String code16 = "16";
	public static String code5 = "5";
	public static String code10 = "10";
	public static String code2 = "2";
	public static String code11 = "11";
	public static String code12 = "12";
	public static String code24 = "24";
	public static String code14 = "14";
	public static String code15 = "15";
	public static String code17 = "17";
	public static String code18 = "18";
	public static String code19 = "19";
	public static String code20 = "20";
	public static String code21 = "21";
	public static String code22 = "22";
	public static String code23 = "23";
	public static String code101 = "101";
	public static String code102 = "102";
	//行政区划后缀
	private static String[] administrativeSuffixs = {"省", "市", "区", "县"};
	
	public static String stripAdminSuffix(String srcName){
		// Names shorter than two characters come back unchanged, so stripping never yields an
		// empty string. At most one character is removed.
		if(srcName == null || srcName.length() < 2 || administrativeSuffixs == null) return srcName;
		String suffix = srcName.substring(srcName.length() - 1);
		for(int i=0;i < administrativeSuffixs.length; i++) {
			String s = administrativeSuffixs[i];
			if(suffix.equals(s)) {
				return srcName.substring(0, srcName.length() - 1);
			}
		}
		return srcName;
	}
	
	//直辖市：北京、上海、天津、重庆
	public static boolean isDirectCity(String provinceName){
		// provinceName must be non-null. Names are matched by prefix, so a name with a trailing
		// suffix still matches.
		return provinceName.equals("1") || provinceName.equals("2") || provinceName.equals("3") || provinceName.equals("4") || provinceName.startsWith("北京") || provinceName.startsWith("上海") || provinceName.startsWith("天津") || provinceName.startsWith("重庆");
	}
	
	public static String toSafeString(Object value) {
		String result = "";
		
		try {
			// null becomes "", and any other object becomes its String.valueOf text.
			if (value != null)
				result = String.valueOf(value);
		} catch (Exception e) {
			e.printStackTrace();
		}
		
		return result;
	}
	
	public static int toSafeInt(Object value) {
		int result = 0;
		
		try {
			// Numbers are truncated by intValue, so 3.9 gives 3. Strings are parsed, so "12" gives
			// 12. Unparsable strings such as "abc", and other types that fail the cast, end in the
			// catch and give 0.
			if (value != null)
				result = value instanceof Number ? ((Number) value).intValue() : Integer.valueOf((String)value);
		} catch (Exception e) {
			e.printStackTrace();
		}
		
		return result;
	}
}

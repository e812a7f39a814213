/*
 * Supplies a raw Comparator that orders Strings by char code and Integers numerically, choosing by
 * the type of the first argument.
 */
package ctrip.viewcache.city;

import java.util.Comparator;

@SuppressWarnings("rawtypes")
public class ValueComparator {

	public static Comparator getComparator() {
		return new Comparator() {
			@Override
			public int compare(Object o1, Object o2) {
				// Any other type prints a message and returns 1, ranking the first argument after
				// the second.
				int value = 1;
				if (o1 instanceof String) {
					value = compareStrings((String) o1, (String) o2);
				} else if (o1 instanceof Integer) {
					value = compareIntegers((Integer) o1, (Integer) o2);
				} else {
					System.err.println("未找到合适的比较器");
				}
				return value;
			}

			public int compareStrings(String o1, String o2) {
				int length1 = o1.length();
				int length2 = o2.length();
				int min = Math.min(length1, length2);
				char v1[] = o1.toCharArray();
				char v2[] = o2.toCharArray();
				int i = 0;
				// Compares char values position by position, then length: "b" vs "a" gives 1, "ab"
				// vs "abc" gives -1.
				while (min-- != 0) {
					char c1 = v1[i];
					char c2 = v2[i];
					if (c1 != c2) {
						return c1 - c2;
					}
					i++;
				}
				return length1 - length2;
			}

			public int compareIntegers(Integer o1, Integer o2) {
				int i1 = o1.intValue();
				int i2 = o2.intValue();
				// Compares rather than subtracts, so extreme values cannot overflow.
				return i1 < i2 ? -1 : i1 == i2 ? 0 : 1;
			}

			public int compareBooleans(Boolean o1, Boolean o2) {
				boolean b1 = o1.booleanValue();
				boolean b2 = o2.booleanValue();
				return b1 == b2 ? 0 : b1 == true ? 1 : -1;
			}
		};
	}

}

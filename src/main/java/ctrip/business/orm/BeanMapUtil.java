/*
 * Converts between a JavaBean and a map of strings by reflection, pairing each declared field with
 * a public getter or setter named "get"/"set" plus the field name with its first letter
 * upper-cased. getAllFields supplies the field list for both directions by walking up the
 * superclass chain. beanToMap reads every field that has such a getter into a map of its string
 * form, and mapToBean parses string entries back into the field's type before calling the setter.
 * Both directions log each value and swallow failures, so a partial result is returned rather than
 * an exception.
 */
package ctrip.business.orm;

import ctrip.business.util.LogUtil;

import java.lang.reflect.Field;
import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class BeanMapUtil {
	
	/**
	 * Walks the superclass chain one step at a time and compares each direct superclass with
	 * superClass; it is true only for a strict ancestor, so a class is not a subclass of itself
	 * and interfaces are never matched.
	 */
	public static boolean isSubclassOf(Class<?> subClass, Class<?> superClass) {
		if (subClass.getSuperclass() != null) {
			if (subClass.getSuperclass().equals(superClass)) {
				return true;
			} else {
				return isSubclassOf(subClass.getSuperclass(), superClass);
			}
		}
		return false;
	}

	/**
	 * Collects the declared fields of clazz, including private and static ones, then appends those
	 * of each superclass below Object, so subclass fields come first in the list.
	 */
	public static List<Field> getAllFields(Class<?> clazz) {
		List<Field> list = new ArrayList<Field>(Arrays.asList(clazz
				.getDeclaredFields()));
		if (!clazz.getSuperclass().equals(Object.class)) {
			list.addAll(getAllFields(clazz.getSuperclass()));
		}

		return list;
	}

	/**
	 * Builds the getter name from str, so "name" calls getName(); on any failure, such as no
	 * public getter or an empty str, the stack trace is printed and a fresh plain Object is
	 * returned in place of a value.
	 */
	public static Object getProperty(Object javaBean2, String str) {
		Object o = new Object();
		try {
			String tmpStr = str.substring(0, 1).toUpperCase() + str.substring(1);
			o = javaBean2.getClass().getMethod("get" + tmpStr).invoke(javaBean2);
		} catch (Exception e) {
			e.printStackTrace();
		}
		return o;
	}

	/**
	 * A field with no public getter is skipped, a null value becomes "" and anything else goes
	 * through String.valueOf, so an Integer 5 is stored as "5". Any other exception, for example
	 * one thrown by a getter, ends the loop and the map filled so far is returned.
	 */
	@SuppressWarnings("rawtypes")
	public static Map beanToMap(Object javaBean2) {
		Map map = new HashMap();
		try {
			List<Field> fieldList = BeanMapUtil.getAllFields(Class
					.forName(javaBean2.getClass().getName()));
			for (Field object : fieldList) {
				String tmpStr = object.getName().substring(0, 1)
				.toUpperCase()
				+ object.getName().substring(1);
				Method method;
				try {
					method = javaBean2.getClass().getMethod("get" + tmpStr);
				} catch (NoSuchMethodException e) {
					continue;
				}

				Object value = method.invoke(javaBean2);
				String valueStr ="";
				if(value!=null){
					valueStr =String.valueOf(value);
				}
				LogUtil.d("convertBeanToMap,valueStr:"+valueStr);
				map.put(object.getName(), valueStr);
				
				
				
			}
		} catch (Exception e) {
			LogUtil.e("convertBeanToMap:"+e.getMessage());
		}
		return map;
	}

	/**
	 * Map转JavaBean2(反射机制)
	 */
	@SuppressWarnings("unchecked")
	public static void mapToBean(Map<String, Object> map, Object javaBean2) {
		// A null map does nothing. Only fields whose name is a key in the map are set; the setter
		// must take exactly the field's declared type or the lookup fails, and any exception stops
		// the remaining fields from being set.
		if (map != null) {
			try {
				List<Field> fieldList = BeanMapUtil.getAllFields(Class
						.forName(javaBean2.getClass().getName()));
				for (Field object : fieldList) {
					if (map.containsKey(object.getName())) {
						String tmpStr = object.getName().substring(0, 1)
								.toUpperCase()
								+ object.getName().substring(1);
						Class<?> type = object.getType();
						Object value = map.get(object.getName());

						// only string values are converted, anything else counts as ""
						if (!(value instanceof String)) {
							value = "";
						}
						// The string is parsed into the field's type: with field int age and entry
						// "age"->"42", Integer.valueOf gives 42 and setAge receives it. An empty
						// string makes Boolean false, but makes every numeric parse throw
						// NumberFormatException, which ends the whole conversion.
						if (type.equals(Byte.class) || type.equals(Byte.TYPE)) {
							value = Byte.valueOf(value.toString());
						} else if (type.equals(Short.class)
								|| type.equals(Short.TYPE)) {
							value = Short.valueOf(value.toString());
						} else if (type.equals(Integer.class)
								|| type.equals(Integer.TYPE)) {
							value = Integer.valueOf(value.toString());
						} else if ((type.equals(Long.class))
								|| (type.equals(Long.TYPE))) {
							value = Long.valueOf(value.toString());
						} else if ((type.equals(Float.class))
								|| (type.equals(Float.TYPE))) {
							value = Float.valueOf(value.toString());
						} else if ((type.equals(Double.class))
								|| (type.equals(Double.TYPE))) {
							value = Double.valueOf(value.toString());
						} else if ((type.equals(Boolean.class))
								|| (type.equals(Boolean.TYPE))) {
							value = Boolean.valueOf(value.toString());
						} else if ((type.equals(String.class))) {
							value = value.toString();
						} else {
							// Types not listed here, such as Character or any object type, are
							// passed to the setter as null.
							value = null;
						}
						LogUtil.d("convertMapToBean,value:"+value);
						Method method = javaBean2.getClass().getMethod(
								"set" + tmpStr, type);
						method.invoke(javaBean2, value);
					}
				}

			} catch (Exception e) {
				LogUtil.e("convertMapToBean:"+e.getMessage());
			}
		}

	}
}

/*
 * Console experiments with reflection on UserInfoResponse: reading fields, calling getters by
 * name, collecting values into maps, filling a bean from a map through BeanMapUtil, and a URI
 * decoding check. fieldValues pairs each field from BeanMapUtil.getAllFields with its get-prefixed
 * getter. getterValues instead walks every public method whose name starts with get.
 */
package com.ctrip.fun.util;

import android.net.Uri;

import ctrip.business.orm.BeanMapUtil;
import ctrip.business.user.UserInfoResponse;

import java.lang.reflect.Field;
import java.lang.reflect.Method;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;
import java.util.Map.Entry;

public class ReflectionTestUtil {
	
	public static void testUserInfoOrm(String[] args) {
		for (Field fd : BeanMapUtil.getAllFields(UserInfoResponse.class)) {
		}
		
		try {
			Class<?> cls = Class.forName("ctrip.business.user.UserInfoResponse");
			System.out.print("cls----" + cls.getName() + "," + cls.getSimpleName() + "\n");  
			Field[] fields = cls.getDeclaredFields();// 获取字段
			for (Field de : fields) {
			}
			
			UserInfoResponse userInfo = new UserInfoResponse();
			userInfo.userName = "张三";
			userInfo.bindedMobilePhone = "13800000000";
			
			String userName = (String) invokeGetter(userInfo, "userName");
			Map fieldValues = fieldValues(userInfo);
			Iterator<Entry<String, Object>> entrySet = fieldValues.entrySet().iterator();
			while(entrySet.hasNext()){
				Entry<String, Object> entry = entrySet.next();
				System.out.print("key2222----" + entry.getKey() + "," + entry.getValue() +  "\n");  
			}

		} catch (ClassNotFoundException e) {
			e.printStackTrace();
		}
		
		Map<String,Object> data = new HashMap<String,Object>();
		data.put("userName", "aaaaaaaaaaaaa");
		data.put("bindedMobilePhone", "13323232323");
		// Every value is a string, the amount included, so any conversion to the field types is
		// left to mapToBean.
		data.put("prePayCardAmount", "0.2");

		UserInfoResponse newUserInfo = new UserInfoResponse();
		BeanMapUtil.mapToBean(data, newUserInfo);
		System.out.print("newUserInfo--->" + newUserInfo.userName + "," + newUserInfo.bindedMobilePhone + "," + newUserInfo.getPrePayCardAmount());
	}
	
	public static void testFileUriDecode(String[] args) {
		String fileName = Uri.decode("file:///storage/emulated/0/%E7%88%B1%E7%8E%A9%E9%AB%98%E5%B0%94%E5%A4%AB/cb7076ed3e22520c9a3afff8c92749a1.png");
		System.out.print(fileName);
	}
	
	/**
	 * 反射调用模型类的get方法
	 * 
	 */
	private static Object invokeGetter(Object obj, String fieldName) {
		// Any failure in lookup or invocation is printed, and a new plain Object is returned
		// instead of null, so a null check cannot reveal a failure.
		Object obje = new Object();
		try {
			// Builds the getter name by upper-casing the first letter: "userName" becomes
			// getUserName.
			String getter = "get" + fieldName.substring(0, 1).toUpperCase()
					+ fieldName.substring(1);
			Method method = obj.getClass().getMethod(getter);
			obje = method.invoke(obj);
		} catch (Exception e) {
			e.printStackTrace();
		}
		return obje;
	}
	
	/**
	 * get方法将所有属性值存入map
	 * 
	 */
	public static Map getterValues(Object o) {
		String methodname = "";

		Map map = new HashMap();

		try {
			Class<?> class1 = Class.forName(o.getClass().getName());

			// getMethods lists public methods including inherited ones, so getClass is also picked
			// up; the map keys are full method names such as getUserName.
			Method[] methods = class1.getMethods();

			for (int k = 0; k < methods.length; k++) {

				methodname = methods[k].getName();

				if (methodname.startsWith("get")) {

					try {
						Object value = methods[k].invoke(o);
						String tempstr = methodname.substring(3);
						String methoname = tempstr.substring(0, 1)
								.toUpperCase() + tempstr.substring(1);
						
						System.out.print("key1111----" + methoname +  "\n");  
						map.put(methodname, value);

					} catch (Exception e) {

						// A failing getter is logged and skipped, and the remaining getters are
						// still collected.
						System.out.println("error:" + methodname);

					}
				}
			}
		} catch (Exception e) {
			e.printStackTrace();
		}

		return map;
	}
	
	public static Map fieldValues(Object o) {
		Map map = new HashMap();

		try {
			Class<?> class1 = Class.forName(o.getClass().getName());
			
			// One try wraps the whole loop, so the first field without a matching public getter
			// stops collection, and the returned map holds only the entries put before it.
			for (Field fd : BeanMapUtil.getAllFields(class1)) {
				String fieldname = fd.getName();
				System.out.print("fieldName---" + fieldname + "," + fd.getType().getName() + "\n");  
				String tempstr = fieldname;
				String methoname = tempstr.substring(0, 1)
						.toUpperCase() + tempstr.substring(1);
				map.put(fieldname, o.getClass().getMethod("get" + methoname).invoke(o));
			}
		} catch (Exception e) {
			System.out.println("error:" + e.getMessage());

		}

		return map;
	}
}

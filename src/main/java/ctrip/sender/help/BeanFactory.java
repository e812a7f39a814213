/*
 * Builds a JDK dynamic proxy that implements the one given interface and routes every call on it
 * to the supplied handler.
 */
package ctrip.sender.help;

import java.lang.reflect.InvocationHandler;
import java.lang.reflect.Proxy;

/**
 * 生成Sender接口的代理对象
 */
public class BeanFactory {

	@SuppressWarnings("unchecked")
	public static <T> T getInstance4Interface(Class<T> clazz, InvocationHandler handler) {
		// The proxy is defined in the interface's own class loader, and the cast is unchecked
		// because the proxy implements exactly clazz.
		return (T) Proxy.newProxyInstance(clazz.getClassLoader(), new Class<?>[] { clazz }, handler);
	}
}

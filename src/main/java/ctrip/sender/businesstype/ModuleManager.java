/*
 * Hands out golf sender interfaces, each built by BeanFactory from a new HttpSenderProxy on every
 * call, so no instance is shared.
 */
package ctrip.sender.businesstype;

import ctrip.sender.help.BeanFactory;
import ctrip.sender.http.HttpSenderProxy;

public class ModuleManager  {
	public static GolfSender getGolfSender(){
		return BeanFactory.getInstance4Interface(GolfSender.class, new HttpSenderProxy());
	}
	public static GolfScoreMatchSender getGolfScoreMatchSender(){
		return BeanFactory.getInstance4Interface(GolfScoreMatchSender.class, new HttpSenderProxy());
	}
}

/*
 * Response bean holding a count and the list of WeatherModel weather entries.
 */
package ctrip.business.other;

import ctrip.business.FunBusinessBean;
import ctrip.business.other.model.WeatherModel;

import java.util.List;

public class WeatherResponse extends FunBusinessBean {

	public int count;
	public List<WeatherModel> weathers;

}

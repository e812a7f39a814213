/*
 * Each test first calls saveCities, which writes four Chinese rows under flag 1 and one foreign
 * row under flag 0, then checks what comes back. The cache reads take 30 as their first argument,
 * and the second argument chooses the domestic (1) or foreign (0) list. Section headings such as
 * 热门城市 come back as list entries mixed in among the cities. The history test sleeps over a second
 * between saves so that each save gets a distinct time.
 */
package ctrip.viewcache.city;

import static org.junit.Assert.assertEquals;

import com.ctrip.fun.GolfTestRunner;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;

import ctrip.business.field.model.FieldCityModel;
import ctrip.business.storage.DestinationDbUtils;
import ctrip.business.storage.LocalStore;
import ctrip.business.viewmodel.FieldCityModelForCityList;

/** The city list saved to SQLite, read back through CityListCache and searched through DestinationDbUtils. */
@RunWith(GolfTestRunner.class)
public class CityListCacheTest {

	/**
	 * Every city gets inChina 1 and the same point, 31.5, 120.5, so the later lat check only shows
	 * the value survives the round trip.
	 */
	private static FieldCityModel city(int id, String name, String pinyin, int province, int isCity, int hot) {
		FieldCityModel c = new FieldCityModel();
		c.cityId = id;
		c.cityName = name;
		c.pinyin = pinyin;
		c.provinceId = province;
		c.isCity = isCity;
		c.isHotCity = hot;
		c.inChina = 1;
		c.lat = 31.5;
		c.lng = 120.5;
		return c;
	}

	private static List<String> names(List<? extends FieldCityModel> cities) {
		List<String> out = new ArrayList<String>();
		for (FieldCityModel c : cities) {
			out.add(c.cityName);
		}
		return out;
	}

	private static void saveCities() {
		// 江苏 (isCity 0) and 上海 both use their own id as provinceId; 南京 and 苏州 sit under province
		// 10.
		LocalStore.saveFieldCities(Arrays.asList(city(2, "上海", "shang hai", 2, 1, 1), city(10, "江苏", "jiangsu", 10, 0, 0),
				city(11, "南京", "nanjing", 10, 1, 1), city(12, "苏州", "suzhou", 10, 1, 0)), 1);
		// Bangkok is saved in its own call with flag 0, and its inChina is cleared to match.
		FieldCityModel bangkok = city(359, "曼谷", "mangu", 359, 1, 1);
		bangkok.inChina = 0;
		LocalStore.saveFieldCities(Arrays.asList(bangkok), 0);
	}

	@Test
	public void savedCitiesAreReadBackAsHotCitiesProvincesAndTheirCities() throws Exception {
		saveCities();
		CityListCache cache = CityListCache.getInstance();
		List<String> domestic = names(cache.getCachedCityList(30, 1));
		assertEquals("热门城市", domestic.get(0));
		// 南京 comes before 上海, which is pinyin order (nanjing before shang hai) rather than save
		// order.
		assertEquals(Arrays.asList("南京", "上海"), domestic.subList(1, 3));
		assertEquals("按省份选择城市", domestic.get(3));
		assertEquals(Arrays.asList("江苏", "上海"), domestic.subList(4, domestic.size()));
		assertEquals(Arrays.asList("江苏", "南京", "苏州"), names(cache.getCitiesByProvince(30, 10)));
		// The foreign list is headed by the letter M, taken from the pinyin mangu.
		assertEquals(Arrays.asList("M", "曼谷"), names(cache.getCachedCityList(30, 0)));
		FieldCityModel shanghai = DestinationDbUtils.getCityByDestId(2);
		// The saved pinyin "shang hai" is read back with its space removed.
		assertEquals("shanghai", shanghai.pinyin);
		assertEquals(31.5, shanghai.lat, 1e-9);
	}

	@Test
	public void citiesAreSearchedByPinyinOrName() throws Exception {
		saveCities();
		assertEquals(Arrays.asList("南京"), names(DestinationDbUtils.searchCitiesByWord("nan")));
		assertEquals(Arrays.asList("江苏", "苏州"), names(DestinationDbUtils.searchCitiesByWord("苏")));
		// A quote in the search word must not break the query; it simply matches nothing.
		assertEquals(0, DestinationDbUtils.searchCitiesByWord("o'hare").size());
		assertEquals(11, DestinationDbUtils.getCityByName("南京").cityId);
	}

	@Test
	public void pickedCitiesComeBackAsHistoryNewestFirstWithoutRepeats() throws Exception {
		saveCities();
		DestinationDbUtils.saveCitySearchHistory(DestinationDbUtils.getCityByDestId(11), 30);
		// Sleeping over a second between saves gives each save a later time, even if times are
		// kept in whole seconds.
		Thread.sleep(1100);
		DestinationDbUtils.saveCitySearchHistory(DestinationDbUtils.getCityByDestId(12), 30);
		Thread.sleep(1100);
		DestinationDbUtils.saveCitySearchHistory(DestinationDbUtils.getCityByDestId(11), 30);
		List<FieldCityModelForCityList> history = CityListCache.getInstance().getCityListWithHistory(30, 1);
		// 南京 was picked twice but appears once, moved to the top by its newer pick.
		assertEquals(Arrays.asList("历史选择", "南京", "苏州"), names(history));
		// History saved under 30 is not returned for 31.
		assertEquals(0, CityListCache.getInstance().getCityListWithHistory(31, 1).size());
	}
}

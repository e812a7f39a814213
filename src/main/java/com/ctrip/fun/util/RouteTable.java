/*
 * Builds the lookup table from a jump code to an H5UrlBuilder that describes an H5 page: a path, a
 * page under it, and numbered slots c1 to c5 that a jump URL can fill. Each route's params map is
 * keyed by the Param type, so "path", "page", "c1" and so on are the keys, while name holds names
 * such as cityId. buildRoutes puts newly created builders into one shared static map and returns
 * that map itself, so every call replaces the entries seen by any holder of an earlier result.
 */
package com.ctrip.fun.util;

import com.ctrip.fun.model.H5UrlBuilder;
import com.ctrip.fun.model.Param;

import java.util.HashMap;

public class RouteTable {
	/**
	 * Shared by every buildRoutes call; entries are overwritten, never removed.
	 */
	private static HashMap<String, H5UrlBuilder> ROUTES = new HashMap<>();

	public static HashMap<String, H5UrlBuilder> buildRoutes() {
		// Reused by all blocks, but each assignment is a new Param, so no two entries share an
		// object.
		Param param;

		// 搜索酒店团购
		{
			H5UrlBuilder groupon_hotel_inquire = new H5UrlBuilder();
			groupon_hotel_inquire.path = "tuan"; // tuan
			groupon_hotel_inquire.action = "hotel_groupon_inquire";
			HashMap<String, Param> params = groupon_hotel_inquire.params;
			param = new Param();
			param.type = "path";
			param.name = "path";
			param.value = "tuan";
			// Keyed by the trimmed type, so a later Param of the same type in this block would
			// replace this one.
			params.put(param.type.trim(), param);
			param = new Param();
			param.type = "page";
			param.name = "page";
			param.value = "index.html";
			params.put(param.type.trim(), param);
			// Stored under the same string as the action field; a jump code must match this key
			// exactly.
			ROUTES.put("hotel_groupon_inquire", groupon_hotel_inquire);
		}

		// 团购列表
		{
			H5UrlBuilder builder = new H5UrlBuilder();
			builder.path = "tuan"; // tuan
			builder.action = "hotel_groupon_list";
			HashMap<String, Param> params = builder.params;
			param = new Param();
			param.type = "path";
			param.name = "path";
			param.value = "tuan";
			params.put(param.type.trim(), param);
			param = new Param();
			param.type = "page";
			param.name = "page";
			param.value = "index.html#list";
			params.put(param.type.trim(), param);
			param = new Param();
			param.type = "c1";
			param.name = "cityId";
			// Stays empty until a jump URL supplies a query value under the key c1, which
			// UrlJumper copies into this Param.
			param.value = "";
			params.put(param.type.trim(), param);
			ROUTES.put("hotel_groupon_list", builder);
		}

		// 团购详情
		{
			H5UrlBuilder builder = new H5UrlBuilder();
			builder.path = "tuan"; // tuan
			builder.action = "hotel_groupon_detail";
			HashMap<String, Param> params = builder.params;
			param = new Param();
			param.type = "path";
			param.name = "path";
			param.value = "tuan";
			params.put(param.type.trim(), param);
			param = new Param();
			param.type = "page";
			param.name = "page";
			// Only this page fragment tells this route apart from the other tuan routes; path
			// stays tuan.
			param.value = "index.html#detail";
			params.put(param.type.trim(), param);
			param = new Param();
			param.type = "c1";
			param.name = "productID";
			param.value = "";
			params.put(param.type.trim(), param);
			ROUTES.put("hotel_groupon_detail", builder);
		}

		// 团购订单
		{
			H5UrlBuilder builder = new H5UrlBuilder();
			builder.path = "tuan"; // tuan
			builder.action = "groupon_hotelorder";
			HashMap<String, Param> params = builder.params;
			param = new Param();
			param.type = "path";
			param.name = "path";
			param.value = "tuan";
			params.put(param.type.trim(), param);
			param = new Param();
			param.type = "page";
			param.name = "page";
			param.value = "index.html#tuanorderdetail";
			params.put(param.type.trim(), param);
			param = new Param();
			param.type = "c1";
			param.name = "orderId";
			param.value = "";
			params.put(param.type.trim(), param);
			ROUTES.put("groupon_hotelorder", builder);
		}

		// 搜索跟团游
		{
			H5UrlBuilder builder = new H5UrlBuilder();
			builder.path = "tour"; // tour
			builder.action = "vacation_group_inquire";
			HashMap<String, Param> params = builder.params;
			param = new Param();
			param.type = "path";
			param.name = "path";
			param.value = "tour";
			params.put(param.type.trim(), param);
			param = new Param();
			param.type = "page";
			param.name = "page";
			param.value = "index.html";
			params.put(param.type.trim(), param);
			// The search routes carry only path and page, so no query value can change their URL.
			ROUTES.put("vacation_group_inquire", builder);
		}

		// 跟团游详情
		{
			H5UrlBuilder builder = new H5UrlBuilder();
			builder.path = "tour"; // tour
			builder.action = "vacation_group_detail";
			HashMap<String, Param> params = builder.params;
			param = new Param();
			param.type = "path";
			param.name = "path";
			param.value = "tour";
			params.put(param.type.trim(), param);
			param = new Param();
			param.type = "page";
			param.name = "page";
			param.value = "index.html#detail";
			params.put(param.type.trim(), param);
			param = new Param();
			// The three slots are c1, c2 and c3 in order. A jump URL fills them with
			// ?c1=...&c2=...&c3=..., not with the names departCityId, productId and saleCityId.
			param.type = "c1";
			param.name = "departCityId";
			param.value = "";
			params.put(param.type.trim(), param);
			param = new Param();
			param.type = "c2";
			param.name = "productId";
			param.value = "";
			params.put(param.type.trim(), param);
			param = new Param();
			param.type = "c3";
			param.name = "saleCityId";
			param.value = "";
			params.put(param.type.trim(), param);
			ROUTES.put("vacation_group_detail", builder);
		}

		// 跟团游目的地列表
		{
			H5UrlBuilder builder = new H5UrlBuilder();
			builder.path = "tour"; // tour
			builder.action = "vacation_group_list";
			HashMap<String, Param> params = builder.params;
			param = new Param();
			param.type = "path";
			param.name = "path";
			param.value = "tour";
			params.put(param.type.trim(), param);
			param = new Param();
			param.type = "page";
			param.name = "page";
			param.value = "index.html#vacationslist";
			params.put(param.type.trim(), param);
			// Five slots, c1 to c5, make this the largest route; each stays empty unless the jump
			// URL passes that key.
			param = new Param();
			param.type = "c1";
			param.name = "salecity";
			param.value = "";
			params.put(param.type.trim(), param);
			param = new Param();
			param.type = "c2";
			param.name = "scity";
			param.value = "";
			params.put(param.type.trim(), param);
			param = new Param();
			param.type = "c3";
			param.name = "sname";
			param.value = "";
			params.put(param.type.trim(), param);
			param = new Param();
			param.type = "c4";
			param.name = "kwd";
			param.value = "";
			params.put(param.type.trim(), param);
			param = new Param();
			param.type = "c5";
			param.name = "type";
			param.value = "";
			params.put(param.type.trim(), param);
			ROUTES.put("vacation_group_list", builder);
		}

		// 门票搜索
		{
			H5UrlBuilder builder = new H5UrlBuilder();
			builder.path = "ticket"; // ticket
			builder.action = "ticket_inquire";
			HashMap<String, Param> params = builder.params;
			param = new Param();
			param.type = "path";
			param.name = "path";
			param.value = "ticket";
			params.put(param.type.trim(), param);
			param = new Param();
			param.type = "page";
			param.name = "page";
			// Unlike the other search routes, which open index.html, ticket search names the
			// #index fragment.
			param.value = "index.html#index";
			params.put(param.type.trim(), param);
			ROUTES.put("ticket_inquire", builder);
		}

		// 门票列表
		{
			H5UrlBuilder builder = new H5UrlBuilder();
			builder.path = "ticket"; // ticket
			builder.action = "ticket_list";
			HashMap<String, Param> params = builder.params;
			param = new Param();
			param.type = "path";
			param.name = "path";
			param.value = "ticket";
			params.put(param.type.trim(), param);
			param = new Param();
			param.type = "page";
			param.name = "page";
			param.value = "index.html#list";
			params.put(param.type.trim(), param);
			param = new Param();
			param.type = "c1";
			param.name = "keyword";
			param.value = "";
			params.put(param.type.trim(), param);
			ROUTES.put("ticket_list", builder);
		}

		// 门票详情
		{
			H5UrlBuilder builder = new H5UrlBuilder();
			builder.path = "ticket"; // ticket
			builder.action = "ticket_detail";
			HashMap<String, Param> params = builder.params;
			param = new Param();
			param.type = "path";
			param.name = "path";
			param.value = "ticket";
			params.put(param.type.trim(), param);
			param = new Param();
			param.type = "page";
			param.name = "page";
			param.value = "index.html#ticketdetail";
			params.put(param.type.trim(), param);
			param = new Param();
			param.type = "c1";
			// This route has only one slot; further query keys such as c2 are ignored because no
			// Param is stored under them.
			param.name = "id";
			param.value = "";
			params.put(param.type.trim(), param);
			ROUTES.put("ticket_detail", builder);
		}
		// The same map object is returned on every call, not a copy.
		return ROUTES;
	}
}

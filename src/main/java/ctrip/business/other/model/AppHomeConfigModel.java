package ctrip.business.other.model;

import ctrip.business.FunBusinessBean;

/**
 * app首页主菜单控制model
 *
 */
public class AppHomeConfigModel extends FunBusinessBean
{
	//图标id
	public int iconId;
	//图标标题
	public String title;
	//图标副标题
	public String subTitle;
	//跳转链接
	public String url;
	//Android,图标路径
	public String imgPath_Android;
	//IOS,图标路径ios6
	public String imgPath_IOS1;
	//IOS,图标路径ios7
	public String imgPath_IOS2;
}

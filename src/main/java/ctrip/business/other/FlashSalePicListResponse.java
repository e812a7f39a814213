/*
 * BaseBusinessBean response whose payload is a plain list of image path strings.
 */
package ctrip.business.other;

import ctrip.business.BaseBusinessBean;

import java.util.List;

/**
 *@description: 图片实体
 */
public class FlashSalePicListResponse extends BaseBusinessBean{

	public List<String> imagePath;

}

/*
 * BaseBusinessBean response whose body is a list of MyFollowsModel entries, with no count field.
 */
package ctrip.business.other;

import ctrip.business.BaseBusinessBean;
import ctrip.business.other.model.MyFollowsModel;

import java.util.List;

/**
 *@description: 访问IM协议返回数据，实体
 */
public class MyFollowsResponse extends BaseBusinessBean{

    public List<MyFollowsModel> body;

}

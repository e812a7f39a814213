package ctrip.business.payment;

/**
 * 重订单调接口
 * 如果已经有子订单，必须传递订单号，找到原有子订单，记录编号号等信息继续占位，没有，需要根据提交的资源自动分配坑位
 *
 */
public class FieldOrderRebookCreateRequest extends FieldOrderCreateRequest
{
	/**
	 * 订单号 ，如果传递，切记会根据此订单做重订单记录坑位
	 */
	public long orderNo;
	
	/**
	 *是否需要新建 true  需要新建子订单 false ，在原有订单上继续加订
	 */
	public boolean needCreate;


}

/*
 * Field sponsorship order request. It adds to the shared base request a sponsor unit amount, a
 * field ticket list that starts empty rather than null, and a campaign id with a cash rebate.
 */
package ctrip.business.payment;

import ctrip.business.field.model.FieldTicketModel;

import java.util.ArrayList;
import java.util.List;

/**
 * 场地赞助下单请求类
 *
 */
public class FieldOrderCreateRequest extends AbsOrderCreateRequest
{
	public double sponsorUnitAmount;
    /**
     * 资源信息
     */
	public List<FieldTicketModel> resourceList  = new ArrayList<FieldTicketModel>();


    //#region 市场活动信息

    /**
    * 活动编号
    */
	public int campaignID;

    /**
     *返现金额
     */
	public double cashRebate;

    

    //#endregion
}

package ctrip.business.payment;

import ctrip.business.FunBusinessBean;
import ctrip.business.field.model.FieldTicketCustom;
import ctrip.business.field.model.InvoiceDetailModel;
import ctrip.business.field.model.VoucherTicketModel;

import java.util.ArrayList;
import java.util.List;

/**
 * 订单请求基类
 * 公共参数，包括主订单创建及子订单创建
 *
 */
public abstract class AbsOrderCreateRequest extends FunBusinessBean
{
	/**
	 * 
	 * 用户身份标识
	 */
	public String token;

	/**
	 * 
	 * 订单来源， 1 闪订,2 俱乐部, 3 开放平台 , 4 币订场 , 5 高球营
	 */
	public int orderSource;

	/**
	 * 
	 * 订单分类, 1 普通订单, 2 聚合券 , 7 充值
	 */
	public int orderCategory;


	/**
	 * 
	 * 订单总价
	 */
	public double amount;


	/**
	 * 
	 * 精度
	 */
	public double adjustAmount;


	/**
	 * 
	 * 折扣
	 */
	public double discountAmount;


	/**
	 * 
	 * 币种
	 */
	public String currency;

	/**
	 * 
	 * 异步回调地址
	 */
	public String callbackUrl;
    /**
    * 
    * 商户通知地址
    */
	public String merchantUrl;

	/**
	 * 
	 * 代金券总金额
	 */
	public double voucherAmount;


	/**
	 * 
	 * 实付
	 */
	public double onPayAmount;

	/**
	 * 
	 * 预付金额
	 */
	public double prePayAmount;

	/**
	 * 
	 * 预付卡额度
	 */
	public double prePayCardAmount;




	/**
	 * 开放平台请求时间(订单来源为三方)
	 */
	public String orderDate;

	/**
	 * 
	 * 用户ip
	 */
	public String userIP;

	/**
	 * 
	 * 订购人手机号
	 */
	public String contactTel;

	/**
	 * 
	 * 联系人
	 */
	public String contactName;

	/**
	 * 
	 * 订单标题
	 */
	public String orderName;

	/**
	 * 
	 * 平台
	 */
	public String platform;


	/**
	 * 
	 * 支付类型
	 */
	public String payMode;

    //#region 决策提供基础信息

    /**
     *代金券资源信息
     */
    public List<VoucherTicketModel>  voucherList = new ArrayList<VoucherTicketModel>();
    
    /**
    * 
    * 俱乐部支付额度
    */
	public double limitedEmoneyAmount;


    /**
    * 
    * 无限额额度不计算用户所占余额，有俱乐部POS提供
    */
	public double unlimitedEmoneyAmount;


    /**
    * 
    * T币余额
    */
	public double tmoney;


    /**
    * 
    * 预授权支付金额,渠道月卡过来的不抵扣代金券, 判断用的
    */

	public double preAuthAmount;

    
    /**
     *发票申请信息
     */
	public InvoiceDetailModel invoice ; 
	
	/**
	 * Whether an invoice is requested. It defaults to false, and invoice defaults to null. Nothing
	 * in this class keeps the two in step, so set them together. voucherList and customerInfoList
	 * start as empty lists rather than null, so callers can add to them at once. All money fields
	 * are doubles, so totals may carry rounding error.
	 */
	public boolean hasInvoice;
	
    




    /**
     *顾客信息填写
     */

	public List<FieldTicketCustom> customerInfoList=new ArrayList<FieldTicketCustom>(); ;



    

}

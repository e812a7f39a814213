package ctrip.business.other.model;

import ctrip.business.FunBusinessBean;

/**
 * Flash sale resource. The prices are doubles, so differences such as marketPrice minus salePrice
 * can carry rounding error (0.1 + 0.2 gives 0.30000000000000004). Round before display.
 * currentTime and diffTime are long millisecond values.
 */
public class FlashSaleResourceModel extends FunBusinessBean {

    //加权资源唯一标示，不可为空
    public int resourceId;

    //球场编号，不可空
    public int courseId;

    //产品编号，不可为空
    public int productId;

    //产品名称，不可为空
    public String name;

    //图片地址，url
    public String imagePath;

    //币种
    public String currency;

    //球场名称，不可为空
    public String courseName;

    //产品名称，不可为空
    public String productName;

    //球场到市中心的距离，不可空
    public double distance;

    //市场价格
    public double marketPrice;

    //售卖价格，用于排序统计，不显示
    public double salePrice;

    //返现金额
    public double cashRebate;

    //起始时间，用于客户端显示
    public String startTime;

    //产品卖点，部分供应商需要做卖点屏蔽？
    public String tips;

    //支付方式,只有准和闪准时才显示。 F（全款）/P（预付） N（无准价）
    public String paymentType;

    //资源可售订单数，用于控制秒杀剩余库存提示 。可售库存小于等于yhjf参数时显示
    public int inventorySize;

    //提前取消提示规则，用于客户端显示
    public String cancelTips;

    //开球时间序号，例如1/2/3	,用于排序加权
    public int teeTime;

    //用户抵扣所需的积分数。
    public double prepaidPrice;

    //闪准产品价格有效期，供分店端显示
    public String priceDate;

    //司价格说明，对客户端显示。M 门市价/V 渠道价/P预订价/S现打价，供分店端显示，资源详情价格条说明falsh的文案
    public String feeDesc;

    //闪准产品开始加权,取离当前时间的整点小时决定
    public long flashSaleStartTime;

    //闪准产品，订单开始提示文案
    public String flashSaleTips;

    //每个闪准产品存在可供客户端实时计算的相差毫秒数
    public long currentTime;

    //每个闪准产品存在客户端提供实时计算相差毫秒数
    public long diffTime;


}

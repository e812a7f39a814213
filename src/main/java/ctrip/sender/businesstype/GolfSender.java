package ctrip.sender.businesstype;

import ctrip.business.BaseBusinessBean;
import ctrip.business.BaseResponse;
import ctrip.business.FunBusinessBean;
import ctrip.business.field.FieldCityResponse;
import ctrip.business.field.FieldDetailResponse;
import ctrip.business.field.FieldOrderContinueCreateRequest;
import ctrip.business.field.FieldOrderContinueDetailResponse;
import ctrip.business.field.FieldOrderDetailResponse;
import ctrip.business.field.FieldOrderListResponse;
import ctrip.business.field.FieldSearchListResponse;
import ctrip.business.field.InvoiceAddressListResponse;
import ctrip.business.field.PackCityResponse;
import ctrip.business.field.PkgWithFieldResponse;
import ctrip.business.field.model.FieldTicketCustom;
import ctrip.business.field.model.FieldTicketModel;
import ctrip.business.field.model.InvoiceAddressModel;
import ctrip.business.field.model.InvoiceDetailModel;
import ctrip.business.field.model.VoucherTicketModel;
import ctrip.business.mbs.MbsCardDetailResponse;
import ctrip.business.mbs.MbsCardListResponse;
import ctrip.business.mbs.MbsCardTypesResponse;
import ctrip.business.mbs.MbsConfigResponse;
import ctrip.business.mbs.MbsFieldListReponse;
import ctrip.business.mbs.MbsOrderCreateRequest;
import ctrip.business.mbs.MbsOrderDetailResponse;
import ctrip.business.mbs.MbsOrderListResponse;
import ctrip.business.other.AdvResponse;
import ctrip.business.other.AppConfigResponse;
import ctrip.business.other.FlashSaleCheckResponse;
import ctrip.business.other.FlashSaleDetailResponse;
import ctrip.business.other.FlashSaleListResponse;
import ctrip.business.other.FlashSalePicListResponse;
import ctrip.business.other.GiftResponse;
import ctrip.business.other.IMFriendSearchResponse;
import ctrip.business.other.InsidePublicSmsResponse;
import ctrip.business.other.InsideSmsCountResponse;
import ctrip.business.other.PrepayCardLogListReponse;
import ctrip.business.other.RongYunTokenResponse;
import ctrip.business.other.UserPointDetailReponse;
import ctrip.business.other.VersionUpdateResponse;
import ctrip.business.other.WeatherResponse;
import ctrip.business.other.model.GiftModel;
import ctrip.business.payment.FieldOrderCreateRequest;
import ctrip.business.payment.OrderCreateResponse;
import ctrip.business.user.MyPrizeListResponse;
import ctrip.business.user.PersonVouchersListResponse;
import ctrip.business.user.UMUserInfoResponse;
import ctrip.business.user.UserInfoChangeRequest;
import ctrip.business.user.UserInfoResponse;
import ctrip.business.user.UserInfoResponse1;
import ctrip.business.user.UserRegisterRequest;
import ctrip.business.user.UserSignResponse;
import ctrip.business.user.UserSignStatusResponse;
import ctrip.business.user.UserVerifyResponse;
import ctrip.business.user.WeixinUserInfoRequest;
import ctrip.business.user.model.PrizeModel;
import ctrip.business.user.model.UserRegisterExtendModel;
import ctrip.sender.http.IHttpSenderCallBack;
import ctrip.sender.http.anno.HttpMethod;
import ctrip.sender.http.anno.HttpProtcolParam;
import ctrip.sender.http.anno.HttpSenderCommand;
import ctrip.sender.http.anno.ParamType;

import java.util.ArrayList;
import java.util.List;

/**
 * 高尔夫业务Sender
 *
 */
public interface GolfSender {

    /**
     * 版本升级
     */
    @HttpSenderCommand(url = "https://api.golfapp.example/fun-golf-mobile", url_br = "/v1/versions", method = HttpMethod.GET, responseBean = VersionUpdateResponse.class)
    public void sendVersionUpdate(IHttpSenderCallBack<VersionUpdateResponse> callback,
                              @HttpProtcolParam(requestBean = FunBusinessBean.class, fieldName = "osType") int osType,
                              @HttpProtcolParam(requestBean = FunBusinessBean.class, fieldName = "osVersion") String osVersion,
                              @HttpProtcolParam(requestBean = FunBusinessBean.class, fieldName = "appVersion") String appVersion
    );

    /**
     * 获取系统配置
     */
    @HttpSenderCommand(url = "https://api.golfapp.example/fun-golf-mobile", url_br = "/v1/app_config", method = HttpMethod.GET, responseBean = AppConfigResponse.class)
    public void sendGetAppConfig(IHttpSenderCallBack<AppConfigResponse> callback,
                              @HttpProtcolParam(requestBean = FunBusinessBean.class, fieldName = "configKey") String configKey,
                              @HttpProtcolParam(requestBean = FunBusinessBean.class, fieldName = "appVersion") String appVersion
    );

    /**
     * 获取球场城市列表
     */
    @HttpSenderCommand(url = "https://api.golfapp.example/fun-golf-mobile", url_br = "/v1/cities", method = HttpMethod.GET, responseBean = FieldCityResponse.class)
    public void sendGetFieldCityList(IHttpSenderCallBack<FieldCityResponse> callback,
                              @HttpProtcolParam(requestBean = FunBusinessBean.class, fieldName = "keyword") String keyword,
                              @HttpProtcolParam(requestBean = FunBusinessBean.class, fieldName = "cityType") int cityType,
                              @HttpProtcolParam(requestBean = FunBusinessBean.class, fieldName = "pagerOffset") int pagerOffset,
                              @HttpProtcolParam(requestBean = FunBusinessBean.class, fieldName = "pagerPerPage") int pagerPerPage,
                              @HttpProtcolParam(requestBean = FunBusinessBean.class, fieldName = "sortField") String sortField,
                              @HttpProtcolParam(requestBean = FunBusinessBean.class, fieldName = "sortDirection") String sortDirection
    );

    /**
     * 获取套餐城市列表
     */
    @HttpSenderCommand(url = "https://api.golfapp.example/fun-golf-mobile", url_br = "/v1/pack_cities", method = HttpMethod.GET, responseBean = PackCityResponse.class)
    public void sendGetPackCityList(IHttpSenderCallBack<PackCityResponse> callback,
                              @HttpProtcolParam(requestBean = FunBusinessBean.class, fieldName = "cityType") int cityType
    );

    /**
     * 获取广告
     */
    @HttpSenderCommand(url = "https://api.golfapp.example/fun-golf-mobile", url_br = "/v1/adverts", method = HttpMethod.GET, responseBean = AdvResponse.class)
    public void sendGetAdv(IHttpSenderCallBack<AdvResponse> callback,
                              @HttpProtcolParam(requestBean = FunBusinessBean.class, fieldName = "adType") int adType,
                              @HttpProtcolParam(requestBean = FunBusinessBean.class, fieldName = "pagerPerPage") int pagerPerPage
    );

    /**
     * 获取附近广告
     */
    @HttpSenderCommand(url = "https://api.golfapp.example/fun-golf-mobile", url_br = "/v1/adverts/nearby", method = HttpMethod.GET, responseBean = AdvResponse.class)
    public void sendGetAdvByLatLng(IHttpSenderCallBack<AdvResponse> callback,
                              @HttpProtcolParam(requestBean = FunBusinessBean.class, fieldName = "adType") int adType,
                              @HttpProtcolParam(requestBean = FunBusinessBean.class, fieldName = "pagerPerPage") int pagerPerPage,
                              @HttpProtcolParam(requestBean = FunBusinessBean.class, fieldName = "lat") double lat,
                              @HttpProtcolParam(requestBean = FunBusinessBean.class, fieldName = "lng") double lng
    );

    /**
     * 获取融云令牌
     */
    @HttpSenderCommand(url = "https://api.golfapp.example/fun-golf-mobile", url_br = "/v1/users/token/im", method = HttpMethod.GET, responseBean = RongYunTokenResponse.class)
    public void sendGetRongYunToken(IHttpSenderCallBack<RongYunTokenResponse> callback,
                              @HttpProtcolParam(requestBean = FunBusinessBean.class, fieldName = "token") String token,
                              @HttpProtcolParam(requestBean = FunBusinessBean.class, fieldName = "refresh") boolean refresh
    );

    /**
     * 获取微信公众号二维码
     */
    @HttpSenderCommand(url = "https://api.golfapp.example/fun-golf-mobile", url_br = "/v1/app_config/images", method = HttpMethod.GET, responseBean = UserInfoResponse.class)
    public void sendGetWeixinFansImg(IHttpSenderCallBack<UserInfoResponse> callback,
                              @HttpProtcolParam(requestBean = FunBusinessBean.class, fieldName = "imageKey") String imageKey
    );

    /**
     * 登录
     */
    @HttpSenderCommand(url = "https://api.golfapp.example/fun-golf-mobile", url_br = "/v1/users/login", method = HttpMethod.POST, responseBean = UserInfoResponse.class)
    public void sendGetLogin(IHttpSenderCallBack<UserInfoResponse> callback,
                              @HttpProtcolParam(requestBean = FunBusinessBean.class, fieldName = "userName") String userName,
                              @HttpProtcolParam(requestBean = FunBusinessBean.class, fieldName = "password") String password,
                              @HttpProtcolParam(requestBean = FunBusinessBean.class, fieldName = "useVersion") String useVersion,
                              @HttpProtcolParam(requestBean = FunBusinessBean.class, fieldName = "terminalType") int terminalType,
                              @HttpProtcolParam(requestBean = FunBusinessBean.class, fieldName = "deviceID") String deviceID,
                              @HttpProtcolParam(requestBean = FunBusinessBean.class, fieldName = "osVersion") String osVersion,
                              @HttpProtcolParam(requestBean = FunBusinessBean.class, fieldName = "channelNo") String channelNo,
                              @HttpProtcolParam(requestBean = FunBusinessBean.class, fieldName = "imageSize") String imageSize,
                              @HttpProtcolParam(requestBean = FunBusinessBean.class, fieldName = "deviceToken") String deviceToken
    );

    /**
     * 动态密码登录
     */
    @HttpSenderCommand(url = "https://api.golfapp.example/fun-golf-mobile", url_br = "/v1/users/dynamic_login", method = HttpMethod.POST, responseBean = UserInfoResponse.class)
    public void sendDynamicLogin(IHttpSenderCallBack<UserInfoResponse> callback,
                              @HttpProtcolParam(requestBean = FunBusinessBean.class, fieldName = "mobilePhone") String mobilePhone,
                              @HttpProtcolParam(requestBean = FunBusinessBean.class, fieldName = "dynamicPassword") String dynamicPassword,
                              @HttpProtcolParam(requestBean = FunBusinessBean.class, fieldName = "useVersion") String useVersion,
                              @HttpProtcolParam(requestBean = FunBusinessBean.class, fieldName = "terminalType") int terminalType,
                              @HttpProtcolParam(requestBean = FunBusinessBean.class, fieldName = "deviceID") String deviceID,
                              @HttpProtcolParam(requestBean = FunBusinessBean.class, fieldName = "osVersion") String osVersion,
                              @HttpProtcolParam(requestBean = FunBusinessBean.class, fieldName = "channelNo") String channelNo,
                              @HttpProtcolParam(requestBean = FunBusinessBean.class, fieldName = "imageSize") String imageSize,
                              @HttpProtcolParam(requestBean = FunBusinessBean.class, fieldName = "deviceToken") String deviceToken
    );

    /**
     * 获取动态密码
     */
    @HttpSenderCommand(url = "https://api.golfapp.example/fun-golf-mobile", url_br = "/v1/users/dynamic_password", method = HttpMethod.POST, responseBean = UserVerifyResponse.class)
    public void sendGetDynamicPassword(IHttpSenderCallBack<UserVerifyResponse> callback,
                              @HttpProtcolParam(requestBean = FunBusinessBean.class, fieldName = "mobilePhone") String mobilePhone
    );

    /**
     * 获取验证码
     */
    @HttpSenderCommand(url = "https://api.golfapp.example/fun-golf-mobile", url_br = "/v1/users/verify_code", method = HttpMethod.POST, responseBean = UserVerifyResponse.class)
    public void sendGetVerifyCode(IHttpSenderCallBack<UserVerifyResponse> callback,
                              @HttpProtcolParam(requestBean = FunBusinessBean.class, fieldName = "mobilePhone") String mobilePhone,
                              @HttpProtcolParam(requestBean = FunBusinessBean.class, fieldName = "type") int type
    );

    /**
     * 校验手机验证码
     */
    @HttpSenderCommand(url = "https://api.golfapp.example/fun-golf-mobile", url_br = "/v1/users/verify_code/check", method = HttpMethod.POST, responseBean = UserVerifyResponse.class)
    public void sendGetValidatePhone(IHttpSenderCallBack<UserVerifyResponse> callback,
                              @HttpProtcolParam(requestBean = FunBusinessBean.class, fieldName = "mobilePhone") String mobilePhone,
                              @HttpProtcolParam(requestBean = FunBusinessBean.class, fieldName = "verifyCode") String verifyCode,
                              @HttpProtcolParam(requestBean = FunBusinessBean.class, fieldName = "type") int type
    );

    /**
     * 注册
     */
    @HttpSenderCommand(url = "https://api.golfapp.example/fun-golf-mobile", url_br = "/v1/users", method = HttpMethod.POST, responseBean = UserInfoResponse.class)
    public void sendGetRegister(IHttpSenderCallBack<UserInfoResponse> callback,
                              @HttpProtcolParam(requestBean = UserRegisterRequest.class, fieldName = "mobilePhone") String mobilePhone,
                              @HttpProtcolParam(requestBean = UserRegisterRequest.class, fieldName = "password") String password,
                              @HttpProtcolParam(requestBean = UserRegisterRequest.class, fieldName = "ip") String ip,
                              @HttpProtcolParam(requestBean = UserRegisterRequest.class, fieldName = "deviceID") String deviceID,
                              @HttpProtcolParam(requestBean = UserRegisterRequest.class, fieldName = "osVersion") String osVersion,
                              @HttpProtcolParam(requestBean = UserRegisterRequest.class, fieldName = "latitude") String latitude,
                              @HttpProtcolParam(requestBean = UserRegisterRequest.class, fieldName = "longitude") String longitude,
                              @HttpProtcolParam(requestBean = UserRegisterRequest.class, fieldName = "recommendCode") String recommendCode,
                              @HttpProtcolParam(requestBean = UserRegisterRequest.class, fieldName = "terminalType") int terminalType,
                              @HttpProtcolParam(requestBean = UserRegisterRequest.class, fieldName = "channelNo") String channelNo,
                              @HttpProtcolParam(requestBean = UserRegisterRequest.class, fieldName = "sourceId") String sourceId,
                              @HttpProtcolParam(requestBean = UserRegisterRequest.class, fieldName = "extendedProperties") ArrayList<UserRegisterExtendModel> extendedProperties
    );

    /**
     * 微信登录校验
     */
    @HttpSenderCommand(url = "https://api.golfapp.example/fun-golf-mobile", url_br = "/v1/users/wechat", method = HttpMethod.POST, responseBean = UserInfoResponse.class)
    public void sendValidateWeChatUser(IHttpSenderCallBack<UserInfoResponse> callback,
                              @HttpProtcolParam(requestBean = WeixinUserInfoRequest.class, fieldName = "openId") String openId,
                              @HttpProtcolParam(requestBean = WeixinUserInfoRequest.class, fieldName = "nickName") String nickName,
                              @HttpProtcolParam(requestBean = WeixinUserInfoRequest.class, fieldName = "sex") int sex,
                              @HttpProtcolParam(requestBean = WeixinUserInfoRequest.class, fieldName = "province") String province,
                              @HttpProtcolParam(requestBean = WeixinUserInfoRequest.class, fieldName = "city") String city,
                              @HttpProtcolParam(requestBean = WeixinUserInfoRequest.class, fieldName = "country") String country,
                              @HttpProtcolParam(requestBean = WeixinUserInfoRequest.class, fieldName = "headImgUrl") String headImgUrl,
                              @HttpProtcolParam(requestBean = WeixinUserInfoRequest.class, fieldName = "privilege") String privilege,
                              @HttpProtcolParam(requestBean = WeixinUserInfoRequest.class, fieldName = "unionId") String unionId,
                              @HttpProtcolParam(requestBean = WeixinUserInfoRequest.class, fieldName = "useVersion") String useVersion,
                              @HttpProtcolParam(requestBean = WeixinUserInfoRequest.class, fieldName = "terminalType") int terminalType,
                              @HttpProtcolParam(requestBean = WeixinUserInfoRequest.class, fieldName = "deviceID") String deviceID,
                              @HttpProtcolParam(requestBean = WeixinUserInfoRequest.class, fieldName = "osVersion") String osVersion,
                              @HttpProtcolParam(requestBean = WeixinUserInfoRequest.class, fieldName = "channelNo") String channelNo,
                              @HttpProtcolParam(requestBean = WeixinUserInfoRequest.class, fieldName = "mobilePhone") String mobilePhone,
                              @HttpProtcolParam(requestBean = WeixinUserInfoRequest.class, fieldName = "deviceToken") String deviceToken
    );

    /**
     * 微信用户绑定手机
     */
    @HttpSenderCommand(url = "https://api.golfapp.example/fun-golf-mobile", url_br = "/v1/users/wechat/bind", method = HttpMethod.POST, responseBean = UserInfoResponse.class)
    public void sendBindWeChatUser(IHttpSenderCallBack<UserInfoResponse> callback,
                              @HttpProtcolParam(requestBean = WeixinUserInfoRequest.class, fieldName = "openId") String openId,
                              @HttpProtcolParam(requestBean = WeixinUserInfoRequest.class, fieldName = "nickName") String nickName,
                              @HttpProtcolParam(requestBean = WeixinUserInfoRequest.class, fieldName = "sex") int sex,
                              @HttpProtcolParam(requestBean = WeixinUserInfoRequest.class, fieldName = "province") String province,
                              @HttpProtcolParam(requestBean = WeixinUserInfoRequest.class, fieldName = "city") String city,
                              @HttpProtcolParam(requestBean = WeixinUserInfoRequest.class, fieldName = "country") String country,
                              @HttpProtcolParam(requestBean = WeixinUserInfoRequest.class, fieldName = "headImgUrl") String headImgUrl,
                              @HttpProtcolParam(requestBean = WeixinUserInfoRequest.class, fieldName = "privilege") String privilege,
                              @HttpProtcolParam(requestBean = WeixinUserInfoRequest.class, fieldName = "unionId") String unionId,
                              @HttpProtcolParam(requestBean = WeixinUserInfoRequest.class, fieldName = "useVersion") String useVersion,
                              @HttpProtcolParam(requestBean = WeixinUserInfoRequest.class, fieldName = "terminalType") int terminalType,
                              @HttpProtcolParam(requestBean = WeixinUserInfoRequest.class, fieldName = "deviceID") String deviceID,
                              @HttpProtcolParam(requestBean = WeixinUserInfoRequest.class, fieldName = "osVersion") String osVersion,
                              @HttpProtcolParam(requestBean = WeixinUserInfoRequest.class, fieldName = "channelNo") String channelNo,
                              @HttpProtcolParam(requestBean = WeixinUserInfoRequest.class, fieldName = "mobilePhone") String mobilePhone,
                              @HttpProtcolParam(requestBean = WeixinUserInfoRequest.class, fieldName = "deviceToken") String deviceToken
    );

    /**
     * 找回密码获取验证码
     */
    @HttpSenderCommand(url = "https://api.golfapp.example/fun-golf-mobile", url_br = "/v1/users/pwd_reset/verify_code", method = HttpMethod.POST, responseBean = UserVerifyResponse.class)
    public void sendGetResetPwdVerifyCode(IHttpSenderCallBack<UserVerifyResponse> callback,
                              @HttpProtcolParam(requestBean = FunBusinessBean.class, fieldName = "mobilePhone") String mobilePhone
    );

    /**
     * 找回密码校验验证码
     */
    @HttpSenderCommand(url = "https://api.golfapp.example/fun-golf-mobile", url_br = "/v1/users/pwd_reset/verify_code/check", method = HttpMethod.POST, responseBean = UserVerifyResponse.class)
    public void sendResetPwdValidateCode(IHttpSenderCallBack<UserVerifyResponse> callback,
                              @HttpProtcolParam(requestBean = FunBusinessBean.class, fieldName = "mobilePhone") String mobilePhone,
                              @HttpProtcolParam(requestBean = FunBusinessBean.class, fieldName = "verifyCode") String verifyCode
    );

    /**
     * 重置密码
     */
    @HttpSenderCommand(url = "https://api.golfapp.example/fun-golf-mobile", url_br = "/v1/users/pwd_reset", method = HttpMethod.PUT, responseBean = UserVerifyResponse.class)
    public void sendResetPwd(IHttpSenderCallBack<UserVerifyResponse> callback,
                              @HttpProtcolParam(requestBean = FunBusinessBean.class, fieldName = "token") String token,
                              @HttpProtcolParam(requestBean = FunBusinessBean.class, fieldName = "newPassword") String newPassword
    );

    /**
     * 修改密码
     */
    @HttpSenderCommand(url = "https://api.golfapp.example/fun-golf-mobile", url_br = "/v1/users/token/pwd", method = HttpMethod.PUT, responseBean = UserVerifyResponse.class)
    public void sendGetModifyPassword(IHttpSenderCallBack<UserVerifyResponse> callback,
                              @HttpProtcolParam(requestBean = FunBusinessBean.class, fieldName = "token") String token,
                              @HttpProtcolParam(requestBean = FunBusinessBean.class, fieldName = "oldPassword") String oldPassword,
                              @HttpProtcolParam(requestBean = FunBusinessBean.class, fieldName = "newPassword") String newPassword
    );

    /**
     * 获取用户信息
     */
    @HttpSenderCommand(url = "https://api.golfapp.example/fun-golf-mobile", url_br = "/v1/users/token", method = HttpMethod.GET, responseBean = UserInfoResponse.class)
    public void sendGetUserInfo(IHttpSenderCallBack<UserInfoResponse> callback,
                              @HttpProtcolParam(requestBean = FunBusinessBean.class, fieldName = "token") String token,
                              @HttpProtcolParam(requestBean = FunBusinessBean.class, fieldName = "imageSize") String imageSize
    );

    /**
     * 按extId获取用户信息
     */
    @HttpSenderCommand(url = "https://api.golfapp.example/fun-golf-mobile", url_br = "/v1/members/extId", method = HttpMethod.GET, responseBean = UserInfoResponse1.class)
    public void sendGetUserInfoByExtId(IHttpSenderCallBack<UserInfoResponse1> callback,
                              @HttpProtcolParam(requestBean = FunBusinessBean.class, fieldName = "token") String token,
                              @HttpProtcolParam(requestBean = FunBusinessBean.class, fieldName = "extId") String extId
    );

    /**
     * 获取社区用户信息
     */
    @HttpSenderCommand(url = "https://api.golfapp.example/fun-golf-mobile", url_br = "/v1/members/community/umengUserId", method = HttpMethod.GET, responseBean = UMUserInfoResponse.class)
    public void sendGetUMUserInfo(IHttpSenderCallBack<UMUserInfoResponse> callback,
                              @HttpProtcolParam(requestBean = FunBusinessBean.class, fieldName = "token") String token,
                              @HttpProtcolParam(requestBean = FunBusinessBean.class, fieldName = "umengUserId") String umengUserId
    );

    /**
     * 修改用户信息
     */
    @HttpSenderCommand(url = "https://api.golfapp.example/fun-golf-mobile", url_br = "/v1/users/token", method = HttpMethod.PUT, responseBean = UserVerifyResponse.class)
    public void sendGetChangeUserInfo(IHttpSenderCallBack<UserVerifyResponse> callback,
                              @HttpProtcolParam(requestBean = FunBusinessBean.class, fieldName = "token") String token,
                              @HttpProtcolParam(requestBean = UserInfoChangeRequest.class, fieldName = "address") String address,
                              @HttpProtcolParam(requestBean = UserInfoChangeRequest.class, fieldName = "birth") String birth,
                              @HttpProtcolParam(requestBean = UserInfoChangeRequest.class, fieldName = "email") String email,
                              @HttpProtcolParam(requestBean = UserInfoChangeRequest.class, fieldName = "gender") String gender,
                              @HttpProtcolParam(requestBean = UserInfoChangeRequest.class, fieldName = "mobilePhone") String mobilePhone,
                              @HttpProtcolParam(requestBean = UserInfoChangeRequest.class, fieldName = "userName") String userName,
                              @HttpProtcolParam(requestBean = UserInfoChangeRequest.class, fieldName = "umNickName") String umNickName,
                              @HttpProtcolParam(requestBean = UserInfoChangeRequest.class, fieldName = "zip") String zip
    );

    /**
     * 上传头像
     */
    @HttpSenderCommand(url = "https://api.golfapp.example/fun-golf-mobile", url_br = "/v1/users/token/head_image", method = HttpMethod.POST_FILE, responseBean = BaseBusinessBean.class)
    public void sendUploadPersonalHeadImg(IHttpSenderCallBack<BaseBusinessBean> callback,
                              @HttpProtcolParam(requestBean = FunBusinessBean.class, fieldName = "token") String token,
                              @HttpProtcolParam(requestBean = FunBusinessBean.class, fieldName = "file", paramType = ParamType.FILE) List<String> imageFiles
    );

    /**
     * 签到
     */
    @HttpSenderCommand(url = "https://api.golfapp.example/fun-golf-mobile", url_br = "/v1/users/sign", method = HttpMethod.POST, responseBean = UserSignResponse.class)
    public void sendUserSign(IHttpSenderCallBack<UserSignResponse> callback,
                              @HttpProtcolParam(requestBean = FunBusinessBean.class, fieldName = "token") String token
    );

    /**
     * 签到状态
     */
    @HttpSenderCommand(url = "https://api.golfapp.example/fun-golf-mobile", url_br = "/v1/users/token/sign", method = HttpMethod.GET, responseBean = UserSignStatusResponse.class)
    public void sendUserSignStatus(IHttpSenderCallBack<UserSignStatusResponse> callback,
                              @HttpProtcolParam(requestBean = FunBusinessBean.class, fieldName = "token") String token
    );

    /**
     * 是否有未领取的奖品
     */
    @HttpSenderCommand(url = "https://api.golfapp.example/fun-golf-mobile", url_br = "/v1/users/token/prizes/unclaimed", method = HttpMethod.GET, responseBean = BaseResponse.class)
    public void sendGetNotFetchReward(IHttpSenderCallBack<BaseResponse> callback,
                              @HttpProtcolParam(requestBean = FunBusinessBean.class, fieldName = "token") String token
    );

    /**
     * 保存推荐码
     */
    @HttpSenderCommand(url = "https://api.golfapp.example/fun-golf-mobile", url_br = "/v1/users/recommend", method = HttpMethod.PUT, responseBean = UserVerifyResponse.class)
    public void sendSaveCommendCode(IHttpSenderCallBack<UserVerifyResponse> callback,
                              @HttpProtcolParam(requestBean = FunBusinessBean.class, fieldName = "token") String token,
                              @HttpProtcolParam(requestBean = FunBusinessBean.class, fieldName = "recommendByCode") String recommendByCode
    );

    /**
     * 积分明细
     */
    @HttpSenderCommand(url = "https://api.golfapp.example/fun-golf-mobile", url_br = "/v1/users/token/points", method = HttpMethod.GET, responseBean = UserPointDetailReponse.class)
    public void sendGetUserPointDetail(IHttpSenderCallBack<UserPointDetailReponse> callback,
                              @HttpProtcolParam(requestBean = FunBusinessBean.class, fieldName = "token") String token,
                              @HttpProtcolParam(requestBean = FunBusinessBean.class, fieldName = "pagerOffset") int pagerOffset,
                              @HttpProtcolParam(requestBean = FunBusinessBean.class, fieldName = "pagerPerPage") int pagerPerPage,
                              @HttpProtcolParam(requestBean = FunBusinessBean.class, fieldName = "sortField") String sortField,
                              @HttpProtcolParam(requestBean = FunBusinessBean.class, fieldName = "sortDirection") String sortDirection
    );

    /**
     * 积分礼品
     */
    @HttpSenderCommand(url = "https://api.golfapp.example/fun-golf-mobile", url_br = "/v1/gifts", method = HttpMethod.GET, responseBean = GiftResponse.class)
    public void sendGetUserPointGift(IHttpSenderCallBack<GiftResponse> callback,
                              @HttpProtcolParam(requestBean = FunBusinessBean.class, fieldName = "pagerOffset") int pagerOffset,
                              @HttpProtcolParam(requestBean = FunBusinessBean.class, fieldName = "pagerPerPage") int pagerPerPage,
                              @HttpProtcolParam(requestBean = FunBusinessBean.class, fieldName = "sortField") String sortField,
                              @HttpProtcolParam(requestBean = FunBusinessBean.class, fieldName = "sortDirection") String sortDirection
    );

    /**
     * 预付卡记录
     */
    @HttpSenderCommand(url = "https://api.golfapp.example/fun-golf-mobile", url_br = "/v1/users/token/prepay_card_logs", method = HttpMethod.GET, responseBean = PrepayCardLogListReponse.class)
    public void sendGetPrepayCardLogs(IHttpSenderCallBack<PrepayCardLogListReponse> callback,
                              @HttpProtcolParam(requestBean = FunBusinessBean.class, fieldName = "token") String token,
                              @HttpProtcolParam(requestBean = FunBusinessBean.class, fieldName = "pageIndex") int pageIndex,
                              @HttpProtcolParam(requestBean = FunBusinessBean.class, fieldName = "pagerPerPage") int pagerPerPage
    );

    /**
     * 代金券列表
     */
    @HttpSenderCommand(url = "https://api.golfapp.example/fun-golf-mobile", url_br = "/v1/users/token/vouchers", method = HttpMethod.GET, responseBean = PersonVouchersListResponse.class)
    public void sendGetPersonVouchersList(IHttpSenderCallBack<PersonVouchersListResponse> callback,
                              @HttpProtcolParam(requestBean = FunBusinessBean.class, fieldName = "token") String token,
                              @HttpProtcolParam(requestBean = FunBusinessBean.class, fieldName = "productType") int productType,
                              @HttpProtcolParam(requestBean = FunBusinessBean.class, fieldName = "playDate") String playDate,
                              @HttpProtcolParam(requestBean = FunBusinessBean.class, fieldName = "voucherType") int voucherType,
                              @HttpProtcolParam(requestBean = FunBusinessBean.class, fieldName = "pagerOffset") int pagerOffset,
                              @HttpProtcolParam(requestBean = FunBusinessBean.class, fieldName = "pagerPerPage") int pagerPerPage,
                              @HttpProtcolParam(requestBean = FunBusinessBean.class, fieldName = "sortField") String sortField,
                              @HttpProtcolParam(requestBean = FunBusinessBean.class, fieldName = "sortDirection") String sortDirection
    );

    /**
     * 我的奖品
     */
    @HttpSenderCommand(url = "https://api.golfapp.example/fun-golf-mobile", url_br = "/v1/users/token/prizes", method = HttpMethod.GET, responseBean = MyPrizeListResponse.class)
    public void sendGetMyPrizeList(IHttpSenderCallBack<MyPrizeListResponse> callback,
                              @HttpProtcolParam(requestBean = FunBusinessBean.class, fieldName = "token") String token
    );

    /**
     * 奖品详情
     */
    @HttpSenderCommand(url = "https://api.golfapp.example/fun-golf-mobile", url_br = "/v1/users/token/prizes/gameId", method = HttpMethod.GET, responseBean = PrizeModel.class)
    public void sendGetMyPrizeDetail(IHttpSenderCallBack<PrizeModel> callback,
                              @HttpProtcolParam(requestBean = FunBusinessBean.class, fieldName = "token") String token,
                              @HttpProtcolParam(requestBean = FunBusinessBean.class, fieldName = "gameId") int gameId
    );

    /**
     * 领取奖品
     */
    @HttpSenderCommand(url = "https://api.golfapp.example/fun-golf-mobile", url_br = "/v1/prizes/claim", method = HttpMethod.POST, responseBean = MyPrizeListResponse.class)
    public void sendClaimPrize(IHttpSenderCallBack<MyPrizeListResponse> callback,
                              @HttpProtcolParam(requestBean = FunBusinessBean.class, fieldName = "token") String token,
                              @HttpProtcolParam(requestBean = FunBusinessBean.class, fieldName = "gameId") int gameId
    );

    /**
     * 分享订单送积分
     */
    @HttpSenderCommand(url = "https://api.golfapp.example/fun-golf-mobile", url_br = "/v1/users/token/share_points", method = HttpMethod.POST, responseBean = GiftModel.class)
    public void sendShareOrderPoint(IHttpSenderCallBack<GiftModel> callback,
                              @HttpProtcolParam(requestBean = FunBusinessBean.class, fieldName = "token") String token,
                              @HttpProtcolParam(requestBean = FunBusinessBean.class, fieldName = "orderType") int orderType,
                              @HttpProtcolParam(requestBean = FunBusinessBean.class, fieldName = "orderNo") long orderNo
    );

    /**
     * 站内公告
     */
    @HttpSenderCommand(url = "https://api.golfapp.example/fun-golf-mobile", url_br = "/v1/messages/public", method = HttpMethod.GET, responseBean = InsidePublicSmsResponse.class)
    public void sendGetInsidePublicSms(IHttpSenderCallBack<InsidePublicSmsResponse> callback,
                              @HttpProtcolParam(requestBean = FunBusinessBean.class, fieldName = "pagerPerPage") int pagerPerPage
    );

    /**
     * 站内信数量
     */
    @HttpSenderCommand(url = "https://api.golfapp.example/fun-golf-mobile", url_br = "/v1/users/token/messages/count", method = HttpMethod.GET, responseBean = InsideSmsCountResponse.class)
    public void sendGetInsideSmsCounts(IHttpSenderCallBack<InsideSmsCountResponse> callback,
                              @HttpProtcolParam(requestBean = FunBusinessBean.class, fieldName = "token") String token
    );

    /**
     * 搜索会员
     */
    @HttpSenderCommand(url = "https://api.golfapp.example/fun-golf-mobile", url_br = "/v1/members", method = HttpMethod.GET, responseBean = IMFriendSearchResponse.class)
    public void sendGetAllMembers(IHttpSenderCallBack<IMFriendSearchResponse> callback,
                              @HttpProtcolParam(requestBean = FunBusinessBean.class, fieldName = "token") String token,
                              @HttpProtcolParam(requestBean = FunBusinessBean.class, fieldName = "keyword") String keyword,
                              @HttpProtcolParam(requestBean = FunBusinessBean.class, fieldName = "pageIndex") int pageIndex,
                              @HttpProtcolParam(requestBean = FunBusinessBean.class, fieldName = "pagerPerPage") int pagerPerPage
    );

    /**
     * 搜索球场
     */
    @HttpSenderCommand(url = "https://api.golfapp.example/fun-golf-mobile", url_br = "/v1/courses", method = HttpMethod.GET, responseBean = FieldSearchListResponse.class)
    public void sendGetSearchFieldList(IHttpSenderCallBack<FieldSearchListResponse> callback,
                              @HttpProtcolParam(requestBean = FunBusinessBean.class, fieldName = "cityId") int cityId,
                              @HttpProtcolParam(requestBean = FunBusinessBean.class, fieldName = "cityScope") String cityScope,
                              @HttpProtcolParam(requestBean = FunBusinessBean.class, fieldName = "isAround") boolean isAround,
                              @HttpProtcolParam(requestBean = FunBusinessBean.class, fieldName = "distance") int distance,
                              @HttpProtcolParam(requestBean = FunBusinessBean.class, fieldName = "playDate") String playDate,
                              @HttpProtcolParam(requestBean = FunBusinessBean.class, fieldName = "courseId") Integer courseId,
                              @HttpProtcolParam(requestBean = FunBusinessBean.class, fieldName = "lat") Double lat,
                              @HttpProtcolParam(requestBean = FunBusinessBean.class, fieldName = "lng") Double lng,
                              @HttpProtcolParam(requestBean = FunBusinessBean.class, fieldName = "imageSize") String imageSize,
                              @HttpProtcolParam(requestBean = FunBusinessBean.class, fieldName = "pagerOffset") int pagerOffset,
                              @HttpProtcolParam(requestBean = FunBusinessBean.class, fieldName = "pagerPerPage") int pagerPerPage,
                              @HttpProtcolParam(requestBean = FunBusinessBean.class, fieldName = "sortField") String sortField,
                              @HttpProtcolParam(requestBean = FunBusinessBean.class, fieldName = "sortDirection") String sortDirection
    );

    /**
     * 附近球场
     */
    @HttpSenderCommand(url = "https://api.golfapp.example/fun-golf-mobile", url_br = "/v1/courses/around", method = HttpMethod.GET, responseBean = FieldSearchListResponse.class)
    public void sendGetAroundFieldList(IHttpSenderCallBack<FieldSearchListResponse> callback,
                              @HttpProtcolParam(requestBean = FunBusinessBean.class, fieldName = "lat") double lat,
                              @HttpProtcolParam(requestBean = FunBusinessBean.class, fieldName = "lng") double lng,
                              @HttpProtcolParam(requestBean = FunBusinessBean.class, fieldName = "distance") int distance,
                              @HttpProtcolParam(requestBean = FunBusinessBean.class, fieldName = "pagerOffset") int pagerOffset,
                              @HttpProtcolParam(requestBean = FunBusinessBean.class, fieldName = "pagerPerPage") int pagerPerPage,
                              @HttpProtcolParam(requestBean = FunBusinessBean.class, fieldName = "sortField") String sortField,
                              @HttpProtcolParam(requestBean = FunBusinessBean.class, fieldName = "sortDirection") String sortDirection
    );

    /**
     * 按名称搜索球场
     */
    @HttpSenderCommand(url = "https://api.golfapp.example/fun-golf-mobile", url_br = "/v1/courses/names", method = HttpMethod.GET, responseBean = FieldSearchListResponse.class)
    public void sendGetCompareFieldList(IHttpSenderCallBack<FieldSearchListResponse> callback,
                              @HttpProtcolParam(requestBean = FunBusinessBean.class, fieldName = "keyword") String keyword,
                              @HttpProtcolParam(requestBean = FunBusinessBean.class, fieldName = "pagerOffset") int pagerOffset,
                              @HttpProtcolParam(requestBean = FunBusinessBean.class, fieldName = "pagerPerPage") int pagerPerPage,
                              @HttpProtcolParam(requestBean = FunBusinessBean.class, fieldName = "sortField") String sortField,
                              @HttpProtcolParam(requestBean = FunBusinessBean.class, fieldName = "sortDirection") String sortDirection
    );

    /**
     * 特惠时段球场
     */
    @HttpSenderCommand(url = "https://api.golfapp.example/fun-golf-mobile", url_br = "/v1/courses/special_time", method = HttpMethod.GET, responseBean = FieldSearchListResponse.class)
    public void sendGetSpecialTimeFieldList(IHttpSenderCallBack<FieldSearchListResponse> callback,
                              @HttpProtcolParam(requestBean = FunBusinessBean.class, fieldName = "cityId") int cityId,
                              @HttpProtcolParam(requestBean = FunBusinessBean.class, fieldName = "playDate") String playDate,
                              @HttpProtcolParam(requestBean = FunBusinessBean.class, fieldName = "holiday") boolean holiday,
                              @HttpProtcolParam(requestBean = FunBusinessBean.class, fieldName = "distance") int distance,
                              @HttpProtcolParam(requestBean = FunBusinessBean.class, fieldName = "lat") double lat,
                              @HttpProtcolParam(requestBean = FunBusinessBean.class, fieldName = "lng") double lng,
                              @HttpProtcolParam(requestBean = FunBusinessBean.class, fieldName = "pagerOffset") int pagerOffset,
                              @HttpProtcolParam(requestBean = FunBusinessBean.class, fieldName = "pagerPerPage") int pagerPerPage,
                              @HttpProtcolParam(requestBean = FunBusinessBean.class, fieldName = "sortField") String sortField,
                              @HttpProtcolParam(requestBean = FunBusinessBean.class, fieldName = "sortDirection") String sortDirection
    );

    /**
     * 常订球场
     */
    @HttpSenderCommand(url = "https://api.golfapp.example/fun-golf-mobile", url_br = "/v1/users/token/usual_courses", method = HttpMethod.GET, responseBean = FieldSearchListResponse.class)
    public void sendGetUsualFieldList(IHttpSenderCallBack<FieldSearchListResponse> callback,
                              @HttpProtcolParam(requestBean = FunBusinessBean.class, fieldName = "token") String token,
                              @HttpProtcolParam(requestBean = FunBusinessBean.class, fieldName = "pageNo") int pageNo,
                              @HttpProtcolParam(requestBean = FunBusinessBean.class, fieldName = "imageSize") String imageSize,
                              @HttpProtcolParam(requestBean = FunBusinessBean.class, fieldName = "pagerOffset") int pagerOffset,
                              @HttpProtcolParam(requestBean = FunBusinessBean.class, fieldName = "pagerPerPage") int pagerPerPage,
                              @HttpProtcolParam(requestBean = FunBusinessBean.class, fieldName = "sortField") String sortField,
                              @HttpProtcolParam(requestBean = FunBusinessBean.class, fieldName = "sortDirection") String sortDirection
    );

    /**
     * 球场详情
     */
    @HttpSenderCommand(url = "https://api.golfapp.example/fun-golf-mobile", url_br = "/v1/courses/courseId/detail", method = HttpMethod.GET, responseBean = FieldDetailResponse.class)
    public void sendGetFieldDetail(IHttpSenderCallBack<FieldDetailResponse> callback,
                              @HttpProtcolParam(requestBean = FunBusinessBean.class, fieldName = "courseId") int courseId,
                              @HttpProtcolParam(requestBean = FunBusinessBean.class, fieldName = "playDate") String playDate,
                              @HttpProtcolParam(requestBean = FunBusinessBean.class, fieldName = "imageSize") String imageSize,
                              @HttpProtcolParam(requestBean = FunBusinessBean.class, fieldName = "teeTime") int teeTime,
                              @HttpProtcolParam(requestBean = FunBusinessBean.class, fieldName = "needResources") int needResources,
                              @HttpProtcolParam(requestBean = FunBusinessBean.class, fieldName = "needCampaigns") int needCampaigns
    );

    /**
     * 球场套餐
     */
    @HttpSenderCommand(url = "https://api.golfapp.example/fun-golf-mobile", url_br = "/v1/courses/courseId/packages", method = HttpMethod.GET, responseBean = PkgWithFieldResponse.class)
    public void sendGetPkgsWithCourse(IHttpSenderCallBack<PkgWithFieldResponse> callback,
                              @HttpProtcolParam(requestBean = FunBusinessBean.class, fieldName = "courseId") int courseId,
                              @HttpProtcolParam(requestBean = FunBusinessBean.class, fieldName = "imageSize") String imageSize
    );

    /**
     * 球场天气
     */
    @HttpSenderCommand(url = "https://api.golfapp.example/fun-golf-mobile", url_br = "/v1/courses/courseId/weather", method = HttpMethod.GET, responseBean = WeatherResponse.class)
    public void sendGetWeather(IHttpSenderCallBack<WeatherResponse> callback,
                              @HttpProtcolParam(requestBean = FunBusinessBean.class, fieldName = "courseId") int courseId
    );

    /**
     * 赞助活动点击
     */
    @HttpSenderCommand(url = "https://api.golfapp.example/fun-golf-mobile", url_br = "/v1/campaigns/campaignId/clicks", method = HttpMethod.POST, responseBean = BaseBusinessBean.class)
    public void sendCampaignClick(IHttpSenderCallBack<BaseBusinessBean> callback,
                              @HttpProtcolParam(requestBean = FunBusinessBean.class, fieldName = "token") String token,
                              @HttpProtcolParam(requestBean = FunBusinessBean.class, fieldName = "campaignId") int campaignId,
                              @HttpProtcolParam(requestBean = FunBusinessBean.class, fieldName = "resourceId") int resourceId,
                              @HttpProtcolParam(requestBean = FunBusinessBean.class, fieldName = "clickType") int clickType
    );

    /**
     * 抢购列表
     */
    @HttpSenderCommand(url = "https://api.golfapp.example/fun-golf-mobile", url_br = "/v1/flash_sales", method = HttpMethod.GET, responseBean = FlashSaleListResponse.class)
    public void sendGetFlashSaleList(IHttpSenderCallBack<FlashSaleListResponse> callback,
                              @HttpProtcolParam(requestBean = FunBusinessBean.class, fieldName = "lat") double lat,
                              @HttpProtcolParam(requestBean = FunBusinessBean.class, fieldName = "lng") double lng,
                              @HttpProtcolParam(requestBean = FunBusinessBean.class, fieldName = "pageIndex") int pageIndex,
                              @HttpProtcolParam(requestBean = FunBusinessBean.class, fieldName = "pagerPerPage") int pagerPerPage
    );

    /**
     * 球场抢购列表
     */
    @HttpSenderCommand(url = "https://api.golfapp.example/fun-golf-mobile", url_br = "/v1/courses/courseId/flash_sales", method = HttpMethod.GET, responseBean = FlashSaleListResponse.class)
    public void sendGetFlashSaleListByCourse(IHttpSenderCallBack<FlashSaleListResponse> callback,
                              @HttpProtcolParam(requestBean = FunBusinessBean.class, fieldName = "courseId") int courseId
    );

    /**
     * 抢购详情
     */
    @HttpSenderCommand(url = "https://api.golfapp.example/fun-golf-mobile", url_br = "/v1/flash_sales/resourceId", method = HttpMethod.GET, responseBean = FlashSaleDetailResponse.class)
    public void sendGetFlashSaleDetail(IHttpSenderCallBack<FlashSaleDetailResponse> callback,
                              @HttpProtcolParam(requestBean = FunBusinessBean.class, fieldName = "resourceId") int resourceId,
                              @HttpProtcolParam(requestBean = FunBusinessBean.class, fieldName = "imageSize") String imageSize
    );

    /**
     * 抢购图片
     */
    @HttpSenderCommand(url = "https://api.golfapp.example/fun-golf-mobile", url_br = "/v1/flash_sales/resourceId/pictures", method = HttpMethod.GET, responseBean = FlashSalePicListResponse.class)
    public void sendGetFlashSalePicList(IHttpSenderCallBack<FlashSalePicListResponse> callback,
                              @HttpProtcolParam(requestBean = FunBusinessBean.class, fieldName = "resourceId") int resourceId,
                              @HttpProtcolParam(requestBean = FunBusinessBean.class, fieldName = "imageSize") String imageSize
    );

    /**
     * 抢购校验
     */
    @HttpSenderCommand(url = "https://api.golfapp.example/fun-golf-mobile", url_br = "/v1/flash_sales/resourceId/check", method = HttpMethod.POST, responseBean = FlashSaleCheckResponse.class)
    public void sendCheckFlashSale(IHttpSenderCallBack<FlashSaleCheckResponse> callback,
                              @HttpProtcolParam(requestBean = FunBusinessBean.class, fieldName = "token") String token,
                              @HttpProtcolParam(requestBean = FunBusinessBean.class, fieldName = "resourceId") int resourceId,
                              @HttpProtcolParam(requestBean = FunBusinessBean.class, fieldName = "priceDate") String priceDate
    );

    /**
     * 创建球场订单
     */
    @HttpSenderCommand(url = "https://api.golfapp.example/fun-golf-mobile", url_br = "/v1/orders", method = HttpMethod.POST, responseBean = OrderCreateResponse.class)
    public void sendGetFieldOrderCreate(IHttpSenderCallBack<OrderCreateResponse> callback,
                              @HttpProtcolParam(requestBean = FieldOrderCreateRequest.class, fieldName = "orderCategory") int orderCategory,
                              @HttpProtcolParam(requestBean = FieldOrderCreateRequest.class, fieldName = "orderDate") String orderDate,
                              @HttpProtcolParam(requestBean = FieldOrderCreateRequest.class, fieldName = "orderName") String orderName,
                              @HttpProtcolParam(requestBean = FieldOrderCreateRequest.class, fieldName = "amount") double amount,
                              @HttpProtcolParam(requestBean = FieldOrderCreateRequest.class, fieldName = "tmoney") double tmoney,
                              @HttpProtcolParam(requestBean = FieldOrderCreateRequest.class, fieldName = "discountAmount") double discountAmount,
                              @HttpProtcolParam(requestBean = FieldOrderCreateRequest.class, fieldName = "limitedEmoneyAmount") double limitedEmoneyAmount,
                              @HttpProtcolParam(requestBean = FieldOrderCreateRequest.class, fieldName = "unlimitedEmoneyAmount") double unlimitedEmoneyAmount,
                              @HttpProtcolParam(requestBean = FieldOrderCreateRequest.class, fieldName = "adjustAmount") double adjustAmount,
                              @HttpProtcolParam(requestBean = FieldOrderCreateRequest.class, fieldName = "prePayAmount") double prePayAmount,
                              @HttpProtcolParam(requestBean = FieldOrderCreateRequest.class, fieldName = "onPayAmount") double onPayAmount,
                              @HttpProtcolParam(requestBean = FieldOrderCreateRequest.class, fieldName = "prePayCardAmount") double prePayCardAmount,
                              @HttpProtcolParam(requestBean = FieldOrderCreateRequest.class, fieldName = "preAuthAmount") double preAuthAmount,
                              @HttpProtcolParam(requestBean = FieldOrderCreateRequest.class, fieldName = "currency") String currency,
                              @HttpProtcolParam(requestBean = FieldOrderCreateRequest.class, fieldName = "contactName") String contactName,
                              @HttpProtcolParam(requestBean = FieldOrderCreateRequest.class, fieldName = "contactTel") String contactTel,
                              @HttpProtcolParam(requestBean = FieldOrderCreateRequest.class, fieldName = "payMode") String payMode,
                              @HttpProtcolParam(requestBean = FieldOrderCreateRequest.class, fieldName = "token") String token,
                              @HttpProtcolParam(requestBean = FieldOrderCreateRequest.class, fieldName = "userIP") String userIP,
                              @HttpProtcolParam(requestBean = FieldOrderCreateRequest.class, fieldName = "orderSource") int orderSource,
                              @HttpProtcolParam(requestBean = FieldOrderCreateRequest.class, fieldName = "platform") String platform,
                              @HttpProtcolParam(requestBean = FieldOrderCreateRequest.class, fieldName = "voucherAmount") double voucherAmount,
                              @HttpProtcolParam(requestBean = FieldOrderCreateRequest.class, fieldName = "cashRebate") double cashRebate,
                              @HttpProtcolParam(requestBean = FieldOrderCreateRequest.class, fieldName = "campaignID") int campaignID,
                              @HttpProtcolParam(requestBean = FieldOrderCreateRequest.class, fieldName = "sponsorUnitAmount") double sponsorUnitAmount,
                              @HttpProtcolParam(requestBean = FieldOrderCreateRequest.class, fieldName = "hasInvoice") boolean hasInvoice,
                              @HttpProtcolParam(requestBean = FieldOrderCreateRequest.class, fieldName = "invoice") InvoiceDetailModel invoice,
                              @HttpProtcolParam(requestBean = FieldOrderCreateRequest.class, fieldName = "callbackUrl") String callbackUrl,
                              @HttpProtcolParam(requestBean = FieldOrderCreateRequest.class, fieldName = "merchantUrl") String merchantUrl,
                              @HttpProtcolParam(requestBean = FieldOrderCreateRequest.class, fieldName = "resourceList") List<FieldTicketModel> resourceList,
                              @HttpProtcolParam(requestBean = FieldOrderCreateRequest.class, fieldName = "voucherList") List<VoucherTicketModel> voucherList,
                              @HttpProtcolParam(requestBean = FieldOrderCreateRequest.class, fieldName = "customerInfoList") List<FieldTicketCustom> customerInfoList
    );

    /**
     * 继续预订下单
     */
    @HttpSenderCommand(url = "https://api.golfapp.example/fun-golf-mobile", url_br = "/v1/orders/continue", method = HttpMethod.POST, responseBean = OrderCreateResponse.class)
    public void sendOrderContinueCreate(IHttpSenderCallBack<OrderCreateResponse> callback,
                              @HttpProtcolParam(requestBean = FieldOrderContinueCreateRequest.class, fieldName = "needCreate") boolean needCreate,
                              @HttpProtcolParam(requestBean = FieldOrderContinueCreateRequest.class, fieldName = "orderNo") long orderNo,
                              @HttpProtcolParam(requestBean = FieldOrderContinueCreateRequest.class, fieldName = "orderCategory") int orderCategory,
                              @HttpProtcolParam(requestBean = FieldOrderContinueCreateRequest.class, fieldName = "orderDate") String orderDate,
                              @HttpProtcolParam(requestBean = FieldOrderContinueCreateRequest.class, fieldName = "orderName") String orderName,
                              @HttpProtcolParam(requestBean = FieldOrderContinueCreateRequest.class, fieldName = "amount") double amount,
                              @HttpProtcolParam(requestBean = FieldOrderContinueCreateRequest.class, fieldName = "tmoney") double tmoney,
                              @HttpProtcolParam(requestBean = FieldOrderContinueCreateRequest.class, fieldName = "discountAmount") double discountAmount,
                              @HttpProtcolParam(requestBean = FieldOrderContinueCreateRequest.class, fieldName = "limitedEmoneyAmount") double limitedEmoneyAmount,
                              @HttpProtcolParam(requestBean = FieldOrderContinueCreateRequest.class, fieldName = "unlimitedEmoneyAmount") double unlimitedEmoneyAmount,
                              @HttpProtcolParam(requestBean = FieldOrderContinueCreateRequest.class, fieldName = "adjustAmount") double adjustAmount,
                              @HttpProtcolParam(requestBean = FieldOrderContinueCreateRequest.class, fieldName = "prePayAmount") double prePayAmount,
                              @HttpProtcolParam(requestBean = FieldOrderContinueCreateRequest.class, fieldName = "onPayAmount") double onPayAmount,
                              @HttpProtcolParam(requestBean = FieldOrderContinueCreateRequest.class, fieldName = "prePayCardAmount") double prePayCardAmount,
                              @HttpProtcolParam(requestBean = FieldOrderContinueCreateRequest.class, fieldName = "preAuthAmount") double preAuthAmount,
                              @HttpProtcolParam(requestBean = FieldOrderContinueCreateRequest.class, fieldName = "currency") String currency,
                              @HttpProtcolParam(requestBean = FieldOrderContinueCreateRequest.class, fieldName = "contactName") String contactName,
                              @HttpProtcolParam(requestBean = FieldOrderContinueCreateRequest.class, fieldName = "contactTel") String contactTel,
                              @HttpProtcolParam(requestBean = FieldOrderContinueCreateRequest.class, fieldName = "payMode") String payMode,
                              @HttpProtcolParam(requestBean = FieldOrderContinueCreateRequest.class, fieldName = "token") String token,
                              @HttpProtcolParam(requestBean = FieldOrderContinueCreateRequest.class, fieldName = "userIP") String userIP,
                              @HttpProtcolParam(requestBean = FieldOrderContinueCreateRequest.class, fieldName = "orderSource") int orderSource,
                              @HttpProtcolParam(requestBean = FieldOrderContinueCreateRequest.class, fieldName = "platform") String platform,
                              @HttpProtcolParam(requestBean = FieldOrderContinueCreateRequest.class, fieldName = "voucherAmount") double voucherAmount,
                              @HttpProtcolParam(requestBean = FieldOrderContinueCreateRequest.class, fieldName = "cashRebate") double cashRebate,
                              @HttpProtcolParam(requestBean = FieldOrderContinueCreateRequest.class, fieldName = "campaignID") int campaignID,
                              @HttpProtcolParam(requestBean = FieldOrderContinueCreateRequest.class, fieldName = "sponsorUnitAmount") double sponsorUnitAmount,
                              @HttpProtcolParam(requestBean = FieldOrderContinueCreateRequest.class, fieldName = "hasInvoice") boolean hasInvoice,
                              @HttpProtcolParam(requestBean = FieldOrderContinueCreateRequest.class, fieldName = "invoice") InvoiceDetailModel invoice,
                              @HttpProtcolParam(requestBean = FieldOrderContinueCreateRequest.class, fieldName = "resourceList") List<FieldTicketModel> resourceList,
                              @HttpProtcolParam(requestBean = FieldOrderContinueCreateRequest.class, fieldName = "voucherList") List<VoucherTicketModel> voucherList,
                              @HttpProtcolParam(requestBean = FieldOrderContinueCreateRequest.class, fieldName = "customerInfoList") List<FieldTicketCustom> customerInfoList
    );

    /**
     * 订单列表
     */
    @HttpSenderCommand(url = "https://api.golfapp.example/fun-golf-mobile", url_br = "/v1/orders", method = HttpMethod.GET, responseBean = FieldOrderListResponse.class)
    public void sendGetOrderList(IHttpSenderCallBack<FieldOrderListResponse> callback,
                              @HttpProtcolParam(requestBean = FunBusinessBean.class, fieldName = "token") String token,
                              @HttpProtcolParam(requestBean = FunBusinessBean.class, fieldName = "orderType") int orderType,
                              @HttpProtcolParam(requestBean = FunBusinessBean.class, fieldName = "orderStatus") int orderStatus,
                              @HttpProtcolParam(requestBean = FunBusinessBean.class, fieldName = "pagerOffset") int pagerOffset,
                              @HttpProtcolParam(requestBean = FunBusinessBean.class, fieldName = "pagerPerPage") int pagerPerPage,
                              @HttpProtcolParam(requestBean = FunBusinessBean.class, fieldName = "sortType") String sortType,
                              @HttpProtcolParam(requestBean = FunBusinessBean.class, fieldName = "sortDirection") String sortDirection
    );

    /**
     * 订单详情
     */
    @HttpSenderCommand(url = "https://api.golfapp.example/fun-golf-mobile", url_br = "/v1/orders", method = HttpMethod.GET, responseBean = FieldOrderDetailResponse.class)
    public void sendGetOrderDetail(IHttpSenderCallBack<FieldOrderDetailResponse> callback,
                              @HttpProtcolParam(requestBean = FunBusinessBean.class, fieldName = "token") String token,
                              @HttpProtcolParam(requestBean = FunBusinessBean.class, fieldName = "orderNo") long orderNo
    );

    /**
     * 继续预订订单详情
     */
    @HttpSenderCommand(url = "https://api.golfapp.example/fun-golf-mobile", url_br = "/v1/orders/continue", method = HttpMethod.GET, responseBean = FieldOrderContinueDetailResponse.class)
    public void sendGetOrderContinueDetail(IHttpSenderCallBack<FieldOrderContinueDetailResponse> callback,
                              @HttpProtcolParam(requestBean = FunBusinessBean.class, fieldName = "orderNo") long orderNo,
                              @HttpProtcolParam(requestBean = FunBusinessBean.class, fieldName = "token") String token
    );

    /**
     * 取消订单
     */
    @HttpSenderCommand(url = "https://api.golfapp.example/fun-golf-mobile", url_br = "/v1/orders/cancel", method = HttpMethod.DELETE, responseBean = FieldOrderDetailResponse.class)
    public void sendGetOrderCancel(IHttpSenderCallBack<FieldOrderDetailResponse> callback,
                              @HttpProtcolParam(requestBean = FunBusinessBean.class, fieldName = "token") String token,
                              @HttpProtcolParam(requestBean = FunBusinessBean.class, fieldName = "orderNo") long orderNo
    );

    /**
     * 退订订单
     */
    @HttpSenderCommand(url = "https://api.golfapp.example/fun-golf-mobile", url_br = "/v1/orders/unsubscribe", method = HttpMethod.DELETE, responseBean = FieldOrderDetailResponse.class)
    public void sendGetOrderUnsubscribe(IHttpSenderCallBack<FieldOrderDetailResponse> callback,
                              @HttpProtcolParam(requestBean = FunBusinessBean.class, fieldName = "token") String token,
                              @HttpProtcolParam(requestBean = FunBusinessBean.class, fieldName = "orderNo") long orderNo
    );

    /**
     * 发票地址列表
     */
    @HttpSenderCommand(url = "https://api.golfapp.example/fun-golf-mobile", url_br = "/v1/users/token/invoice_contacts", method = HttpMethod.GET, responseBean = InvoiceAddressListResponse.class)
    public void sendGetInvoiceAddressList(IHttpSenderCallBack<InvoiceAddressListResponse> callback,
                              @HttpProtcolParam(requestBean = FunBusinessBean.class, fieldName = "token") String token
    );

    /**
     * 新增发票地址
     */
    @HttpSenderCommand(url = "https://api.golfapp.example/fun-golf-mobile", url_br = "/v1/users/token/invoice_contacts", method = HttpMethod.POST, responseBean = InvoiceAddressModel.class)
    public void sendInvoiceAddressAdd(IHttpSenderCallBack<InvoiceAddressModel> callback,
                              @HttpProtcolParam(requestBean = FunBusinessBean.class, fieldName = "token") String token,
                              @HttpProtcolParam(requestBean = InvoiceAddressModel.class, fieldName = "contracts") String contracts,
                              @HttpProtcolParam(requestBean = InvoiceAddressModel.class, fieldName = "mobileNo") String mobileNo,
                              @HttpProtcolParam(requestBean = InvoiceAddressModel.class, fieldName = "address") String address,
                              @HttpProtcolParam(requestBean = InvoiceAddressModel.class, fieldName = "postCode") String postCode
    );

    /**
     * 修改发票地址
     */
    @HttpSenderCommand(url = "https://api.golfapp.example/fun-golf-mobile", url_br = "/v1/users/token/invoice_contacts/contactId", method = HttpMethod.PUT, responseBean = InvoiceAddressModel.class)
    public void sendInvoiceAddressUpdate(IHttpSenderCallBack<InvoiceAddressModel> callback,
                              @HttpProtcolParam(requestBean = FunBusinessBean.class, fieldName = "token") String token,
                              @HttpProtcolParam(requestBean = FunBusinessBean.class, fieldName = "contactId") int contactId,
                              @HttpProtcolParam(requestBean = InvoiceAddressModel.class, fieldName = "contracts") String contracts,
                              @HttpProtcolParam(requestBean = InvoiceAddressModel.class, fieldName = "mobileNo") String mobileNo,
                              @HttpProtcolParam(requestBean = InvoiceAddressModel.class, fieldName = "address") String address,
                              @HttpProtcolParam(requestBean = InvoiceAddressModel.class, fieldName = "postCode") String postCode
    );

    /**
     * 删除发票地址
     */
    @HttpSenderCommand(url = "https://api.golfapp.example/fun-golf-mobile", url_br = "/v1/users/token/invoice_contacts/contactId", method = HttpMethod.DELETE, responseBean = InvoiceAddressModel.class)
    public void sendInvoiceAddressDelete(IHttpSenderCallBack<InvoiceAddressModel> callback,
                              @HttpProtcolParam(requestBean = FunBusinessBean.class, fieldName = "token") String token,
                              @HttpProtcolParam(requestBean = FunBusinessBean.class, fieldName = "contactId") int contactId
    );

    /**
     * 会籍交易配置
     */
    @HttpSenderCommand(url = "https://api.golfapp.example/fun-golf-mobile", url_br = "/v1/mbs/config", method = HttpMethod.GET, responseBean = MbsConfigResponse.class)
    public void sendGetMbsConfig(IHttpSenderCallBack<MbsConfigResponse> callback
    );

    /**
     * 会籍球场列表
     */
    @HttpSenderCommand(url = "https://api.golfapp.example/fun-golf-mobile", url_br = "/v1/mbs/courses", method = HttpMethod.GET, responseBean = MbsFieldListReponse.class)
    public void sendGetMbsFieldList(IHttpSenderCallBack<MbsFieldListReponse> callback,
                              @HttpProtcolParam(requestBean = FunBusinessBean.class, fieldName = "cityId") int cityId,
                              @HttpProtcolParam(requestBean = FunBusinessBean.class, fieldName = "imageSize") String imageSize,
                              @HttpProtcolParam(requestBean = FunBusinessBean.class, fieldName = "pageIndex") int pageIndex,
                              @HttpProtcolParam(requestBean = FunBusinessBean.class, fieldName = "pagerPerPage") int pagerPerPage,
                              @HttpProtcolParam(requestBean = FunBusinessBean.class, fieldName = "sortField") String sortField,
                              @HttpProtcolParam(requestBean = FunBusinessBean.class, fieldName = "sortDirection") String sortDirection
    );

    /**
     * 会籍球场名称搜索
     */
    @HttpSenderCommand(url = "https://api.golfapp.example/fun-golf-mobile", url_br = "/v1/mbs/courses/names", method = HttpMethod.GET, responseBean = MbsFieldListReponse.class)
    public void sendGetMbsCompareFieldList(IHttpSenderCallBack<MbsFieldListReponse> callback,
                              @HttpProtcolParam(requestBean = FunBusinessBean.class, fieldName = "cityId") int cityId,
                              @HttpProtcolParam(requestBean = FunBusinessBean.class, fieldName = "keyword") String keyword,
                              @HttpProtcolParam(requestBean = FunBusinessBean.class, fieldName = "pageIndex") int pageIndex,
                              @HttpProtcolParam(requestBean = FunBusinessBean.class, fieldName = "pagerPerPage") int pagerPerPage,
                              @HttpProtcolParam(requestBean = FunBusinessBean.class, fieldName = "sortField") String sortField,
                              @HttpProtcolParam(requestBean = FunBusinessBean.class, fieldName = "sortDirection") String sortDirection
    );

    /**
     * 球场会籍卡类型
     */
    @HttpSenderCommand(url = "https://api.golfapp.example/fun-golf-mobile", url_br = "/v1/mbs/courses/courseId/card_types", method = HttpMethod.GET, responseBean = MbsCardTypesResponse.class)
    public void sendGetMbsCardTyes(IHttpSenderCallBack<MbsCardTypesResponse> callback,
                              @HttpProtcolParam(requestBean = FunBusinessBean.class, fieldName = "courseId") int courseId
    );

    /**
     * 会籍卡挂牌列表
     */
    @HttpSenderCommand(url = "https://api.golfapp.example/fun-golf-mobile", url_br = "/v1/mbs/cards", method = HttpMethod.GET, responseBean = MbsCardListResponse.class)
    public void sendGetMbsCardList(IHttpSenderCallBack<MbsCardListResponse> callback,
                              @HttpProtcolParam(requestBean = FunBusinessBean.class, fieldName = "courseId") int courseId,
                              @HttpProtcolParam(requestBean = FunBusinessBean.class, fieldName = "buyType") int buyType,
                              @HttpProtcolParam(requestBean = FunBusinessBean.class, fieldName = "courseCardTypeId") int courseCardTypeId,
                              @HttpProtcolParam(requestBean = FunBusinessBean.class, fieldName = "pageIndex") int pageIndex,
                              @HttpProtcolParam(requestBean = FunBusinessBean.class, fieldName = "pagerPerPage") int pagerPerPage,
                              @HttpProtcolParam(requestBean = FunBusinessBean.class, fieldName = "sortField") String sortField,
                              @HttpProtcolParam(requestBean = FunBusinessBean.class, fieldName = "sortDirection") String sortDirection
    );

    /**
     * 会籍卡挂牌详情
     */
    @HttpSenderCommand(url = "https://api.golfapp.example/fun-golf-mobile", url_br = "/v1/mbs/cards/orderId", method = HttpMethod.GET, responseBean = MbsCardDetailResponse.class)
    public void sendGetMbsCardDetail(IHttpSenderCallBack<MbsCardDetailResponse> callback,
                              @HttpProtcolParam(requestBean = FunBusinessBean.class, fieldName = "orderId") long orderId
    );

    /**
     * 创建会籍订单
     */
    @HttpSenderCommand(url = "https://api.golfapp.example/fun-golf-mobile", url_br = "/v1/mbs/orders/me/token", method = HttpMethod.POST, responseBean = OrderCreateResponse.class)
    public void sendMbsCreateOrder(IHttpSenderCallBack<OrderCreateResponse> callback,
                              @HttpProtcolParam(requestBean = FunBusinessBean.class, fieldName = "token") String token,
                              @HttpProtcolParam(requestBean = MbsOrderCreateRequest.class, fieldName = "cityId") int cityId,
                              @HttpProtcolParam(requestBean = MbsOrderCreateRequest.class, fieldName = "courseId") int courseId,
                              @HttpProtcolParam(requestBean = MbsOrderCreateRequest.class, fieldName = "orderType") int orderType,
                              @HttpProtcolParam(requestBean = MbsOrderCreateRequest.class, fieldName = "courseCardTypeId") int courseCardTypeId,
                              @HttpProtcolParam(requestBean = MbsOrderCreateRequest.class, fieldName = "price") double price,
                              @HttpProtcolParam(requestBean = MbsOrderCreateRequest.class, fieldName = "contactsName") String contactsName,
                              @HttpProtcolParam(requestBean = MbsOrderCreateRequest.class, fieldName = "contactsNo") String contactsNo,
                              @HttpProtcolParam(requestBean = MbsOrderCreateRequest.class, fieldName = "remarks") String remarks,
                              @HttpProtcolParam(requestBean = MbsOrderCreateRequest.class, fieldName = "relatedOrderId") long relatedOrderId,
                              @HttpProtcolParam(requestBean = MbsOrderCreateRequest.class, fieldName = "earnestMoney") double earnestMoney,
                              @HttpProtcolParam(requestBean = MbsOrderCreateRequest.class, fieldName = "orderSource") int orderSource,
                              @HttpProtcolParam(requestBean = MbsOrderCreateRequest.class, fieldName = "userIp") String userIp,
                              @HttpProtcolParam(requestBean = MbsOrderCreateRequest.class, fieldName = "yearFee") double yearFee,
                              @HttpProtcolParam(requestBean = MbsOrderCreateRequest.class, fieldName = "hittingPrice") double hittingPrice,
                              @HttpProtcolParam(requestBean = MbsOrderCreateRequest.class, fieldName = "viceHittingPrice") double viceHittingPrice,
                              @HttpProtcolParam(requestBean = MbsOrderCreateRequest.class, fieldName = "cardNo") String cardNo
    );

    /**
     * 修改会籍订单
     */
    @HttpSenderCommand(url = "https://api.golfapp.example/fun-golf-mobile", url_br = "/v1/mbs/orders/orderId/me/token", method = HttpMethod.PUT, responseBean = MbsOrderDetailResponse.class)
    public void sendMbsOrderUpdate(IHttpSenderCallBack<MbsOrderDetailResponse> callback,
                              @HttpProtcolParam(requestBean = FunBusinessBean.class, fieldName = "token") String token,
                              @HttpProtcolParam(requestBean = FunBusinessBean.class, fieldName = "orderId") long orderId,
                              @HttpProtcolParam(requestBean = MbsOrderCreateRequest.class, fieldName = "cityId") int cityId,
                              @HttpProtcolParam(requestBean = MbsOrderCreateRequest.class, fieldName = "courseId") int courseId,
                              @HttpProtcolParam(requestBean = MbsOrderCreateRequest.class, fieldName = "orderType") int orderType,
                              @HttpProtcolParam(requestBean = MbsOrderCreateRequest.class, fieldName = "courseCardTypeId") int courseCardTypeId,
                              @HttpProtcolParam(requestBean = MbsOrderCreateRequest.class, fieldName = "price") double price,
                              @HttpProtcolParam(requestBean = MbsOrderCreateRequest.class, fieldName = "contactsName") String contactsName,
                              @HttpProtcolParam(requestBean = MbsOrderCreateRequest.class, fieldName = "contactsNo") String contactsNo,
                              @HttpProtcolParam(requestBean = MbsOrderCreateRequest.class, fieldName = "remarks") String remarks,
                              @HttpProtcolParam(requestBean = MbsOrderCreateRequest.class, fieldName = "yearFee") double yearFee,
                              @HttpProtcolParam(requestBean = MbsOrderCreateRequest.class, fieldName = "hittingPrice") double hittingPrice,
                              @HttpProtcolParam(requestBean = MbsOrderCreateRequest.class, fieldName = "viceHittingPrice") double viceHittingPrice,
                              @HttpProtcolParam(requestBean = MbsOrderCreateRequest.class, fieldName = "cardNo") String cardNo
    );

    /**
     * 会籍订单列表
     */
    @HttpSenderCommand(url = "https://api.golfapp.example/fun-golf-mobile", url_br = "/v1/mbs/orders/me/token", method = HttpMethod.GET, responseBean = MbsOrderListResponse.class)
    public void sendGetMbsOrderList(IHttpSenderCallBack<MbsOrderListResponse> callback,
                              @HttpProtcolParam(requestBean = FunBusinessBean.class, fieldName = "token") String token,
                              @HttpProtcolParam(requestBean = FunBusinessBean.class, fieldName = "orderType") int orderType,
                              @HttpProtcolParam(requestBean = FunBusinessBean.class, fieldName = "pageIndex") int pageIndex,
                              @HttpProtcolParam(requestBean = FunBusinessBean.class, fieldName = "pagerPerPage") int pagerPerPage,
                              @HttpProtcolParam(requestBean = FunBusinessBean.class, fieldName = "sortField") String sortField,
                              @HttpProtcolParam(requestBean = FunBusinessBean.class, fieldName = "sortDirection") String sortDirection
    );

    /**
     * 会籍订单详情
     */
    @HttpSenderCommand(url = "https://api.golfapp.example/fun-golf-mobile", url_br = "/v1/mbs/orders/detail/me/token", method = HttpMethod.GET, responseBean = MbsOrderDetailResponse.class)
    public void sendGetMbsOrderDetail(IHttpSenderCallBack<MbsOrderDetailResponse> callback,
                              @HttpProtcolParam(requestBean = FunBusinessBean.class, fieldName = "token") String token,
                              @HttpProtcolParam(requestBean = FunBusinessBean.class, fieldName = "orderNo") long orderNo
    );

    /**
     * 取消会籍订单
     */
    @HttpSenderCommand(url = "https://api.golfapp.example/fun-golf-mobile", url_br = "/v1/mbs/orders/orderId/me/token", method = HttpMethod.DELETE, responseBean = MbsOrderDetailResponse.class)
    public void sendMbsOrderCancel(IHttpSenderCallBack<MbsOrderDetailResponse> callback,
                              @HttpProtcolParam(requestBean = FunBusinessBean.class, fieldName = "token") String token,
                              @HttpProtcolParam(requestBean = FunBusinessBean.class, fieldName = "orderId") long orderId
    );

    /**
     * 会籍订单重新支付
     */
    @HttpSenderCommand(url = "https://api.golfapp.example/fun-golf-mobile", url_br = "/v1/mbs/orders/orderId/repay", method = HttpMethod.POST, responseBean = OrderCreateResponse.class)
    public void sendMbsOrderRepay(IHttpSenderCallBack<OrderCreateResponse> callback,
                              @HttpProtcolParam(requestBean = FunBusinessBean.class, fieldName = "token") String token,
                              @HttpProtcolParam(requestBean = FunBusinessBean.class, fieldName = "orderId") long orderId,
                              @HttpProtcolParam(requestBean = FunBusinessBean.class, fieldName = "orderNo") long orderNo
    );

    /**
     * 拍照记分上传
     */
    @HttpSenderCommand(url = "https://api.golfapp.example/fun-golf-mobile", url_br = "/v1/users/token/score_photos", method = HttpMethod.POST_FILE, responseBean = BaseBusinessBean.class)
    public void sendScorePhotoDetail(IHttpSenderCallBack<BaseBusinessBean> callback,
                              @HttpProtcolParam(requestBean = FunBusinessBean.class, fieldName = "token") String token,
                              @HttpProtcolParam(requestBean = FunBusinessBean.class, fieldName = "totalSize") int totalSize,
                              @HttpProtcolParam(requestBean = FunBusinessBean.class, fieldName = "fileNameList", paramType = ParamType.FILE) List<String> fileNameList,
                              @HttpProtcolParam(requestBean = FunBusinessBean.class, fieldName = "courseId") int courseId,
                              @HttpProtcolParam(requestBean = FunBusinessBean.class, fieldName = "playDate") String playDate,
                              @HttpProtcolParam(requestBean = FunBusinessBean.class, fieldName = "teeId") int teeId,
                              @HttpProtcolParam(requestBean = FunBusinessBean.class, fieldName = "phone") String phone,
                              @HttpProtcolParam(requestBean = FunBusinessBean.class, fieldName = "myPosition") int myPosition,
                              @HttpProtcolParam(requestBean = FunBusinessBean.class, fieldName = "friendInfo") String friendInfo
    );

    /**
     * 是否有未读成绩
     */
    @HttpSenderCommand(url = "https://api.golfapp.example/fun-golf-mobile", url_br = "/v1/users/token/scores/unread", method = HttpMethod.GET, responseBean = BaseResponse.class)
    public void sendGetUnReadScoreStatus(IHttpSenderCallBack<BaseResponse> callback,
                              @HttpProtcolParam(requestBean = FunBusinessBean.class, fieldName = "token") String token
    );

    /**
     * 成绩设为已读
     */
    @HttpSenderCommand(url = "https://api.golfapp.example/fun-golf-mobile", url_br = "/v1/scores/read", method = HttpMethod.PUT, responseBean = BaseResponse.class)
    public void sendSetReadScoreStatus(IHttpSenderCallBack<BaseResponse> callback,
                              @HttpProtcolParam(requestBean = FunBusinessBean.class, fieldName = "token") String token
    );

    /**
     * 删除记分
     */
    @HttpSenderCommand(url = "https://api.golfapp.example/fun-golf-mobile", url_br = "/v1/games/delete", method = HttpMethod.POST, responseBean = BaseBusinessBean.class)
    public void sendDeleteGames(IHttpSenderCallBack<BaseBusinessBean> callback,
                              @HttpProtcolParam(requestBean = FunBusinessBean.class, fieldName = "token") String token,
                              @HttpProtcolParam(requestBean = FunBusinessBean.class, fieldName = "gameIds") List<Integer> gameIds
    );

}

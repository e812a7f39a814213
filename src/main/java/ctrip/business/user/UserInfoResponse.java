/*
 * Holds one user's profile: identity, contact data, membership and VIP grades, point and voucher
 * balances, and personal details. Every field is public and most also have a plain getter and
 * setter pair, so direct field access and the accessors read and write the same storage with no
 * checks or conversion. UserInfoResponse1 wraps an instance in its body field. Fields left unset
 * keep Java defaults, null for strings and 0 or 0.0 for numbers, so a 0 grade or count can mean
 * either an explicit zero or a missing value.
 */
package ctrip.business.user;

import ctrip.business.FunBusinessBean;

/**
 * 用户信息
 * 
 */
public class UserInfoResponse extends FunBusinessBean {

	public String uid;// 用户唯一ID
	public String token;// 用户令牌
	public String bindedMobilePhone; // 绑定的手机号
	public String bindedEmail; // 绑定的Email
	public String zip;// 邮编
	public String address; // 客户地址信息
	public String mobilePhone;// 电话号码
	/**
	 * The YYYY-MM-DD format is only documented, not enforced; setBirth stores any string as given.
	 */
	public String birth;// 出生日期(YYYY-MM-DD)
	public String email;// 邮箱
	/**
	 * Stored as a String even though its codes are digits, so compare with "1" or "2" rather than
	 * integers; an unset value is null, not "0".
	 */
	public String gender;// 性别 0:未定义 1:男 2:女
	public String userName;// 客户名信息
	/**
	 * Money, points and work points are doubles, so a sum like 0.1 + 0.2 may not equal exactly
	 * 0.3; round before display or comparison.
	 */
	public double prePayCardAmount;// 预存卡金额
	public String signupdate;// 客户开户日期
	/**
	 * A field never filled stays 0, which is neither 1 nor 2, so test == 1 for yes rather than !=
	 * 2.
	 */
	public int canRecommendCode;// 是否可以填写用户推荐码，1：是，2：否
	public String recommendCode;// 用户推荐码
	public String recommendByCode;// 用户推荐人使用推荐码的推荐码
	public int userGrade;// 用户等级，0：无等级或非会员，1：普通会员，2：晋升会员，3：锐卓会员
	public double integral;// 积分
	/**
	 * Counted separately from voucherNumNew; each has its own accessors and neither is derived
	 * from the other.
	 */
	public int voucherNum;// 抵用券数
	public String imagePath;// 用户头像URL
	public String unionId;
	/**
	 * The status code and message travel inside the profile itself; an unset code reads 0.
	 */
	public int code;
	public String message;
	public String userGradeName;// 用户等级名称
	public String userGradeImgUrl;// 用户等级图片
	public int vipGrade;// 用户VIP等级
	public String vipGradeName;// 用户VIP等级名称
	public String vipGradeImgUrl;// 用户vip等级图片
	/**
	 * An int, so it reads 0 when absent rather than null like the string ids.
	 */
	public int extId; // 大陆用户ID
	public String umNickName;// 用于友盟统计，留言板
	public int voucherNumNew;// 红包(新)
	public double workPoint;// 工分(新)
	/**
	 * This field and the next two have no getter or setter, so they can be reached only as public
	 * fields.
	 */
	public String vipmemberExpireTime;// VIP过期时间
	public String vipmemberSaveAmount;// VIP节省数
	public String vipmemberImgUrl;// VIP申明图
	/**
	 * Kept separate from vipGrade; the two are set and read independently and nothing keeps them
	 * in step.
	 */
	public int vipGradeAll;// 用户VIP等级
	public int communeYears;// 入村时长(年)
	public String communeExpireTime;// 预计出村日
	public String familyName;// 家乡
	public String nativePlace;// 籍贯
	/**
	 * Unset reads 0, outside the listed 1 to 12 range.
	 */
	public int zodiac;// 生肖(1老鼠2牛3虎4兔5龙6蛇7马8羊9猴10鸡11狗12猪)
	public int constellation;// 星座(1白羊 2金牛 3双子 4巨蟹 5狮子 6处女 7天秤 8天蝎 9射手 10摩羯 11水瓶
								// 12双鱼)
	public String school;// 学校
	public String industry;// 行业
	public String occupation;// 职业
	public String hobby;// 爱好
	/**
	 * Reads 0 when unset, below the listed levels 1 to 5.
	 */
	public int golfLevel; // 高尔夫水平(1:1据点以下;2:1~2据点;3:2~3据点;4:3~4据点;5:4据点以上)

	/**
	 * Each accessor below only copies a value into or out of its field; none validate, trim or
	 * convert, so setZodiac(13) or setGolfLevel(0), for example, is stored exactly as given.
	 */
	public String getToken() {
		return token;
	}

	public void setToken(String token) {
		this.token = token;
	}

	public String getAddress() {
		return address;
	}

	public void setAddress(String address) {
		this.address = address;
	}

	public String getBirth() {
		return birth;
	}

	public void setBirth(String birth) {
		this.birth = birth;
	}

	public String getEmail() {
		return email;
	}

	public void setEmail(String email) {
		this.email = email;
	}

	public String getGender() {
		return gender;
	}

	public void setGender(String gender) {
		this.gender = gender;
	}

	public String getBindedEmail() {
		return bindedEmail;
	}

	public void setBindedEmail(String bindedEmail) {
		this.bindedEmail = bindedEmail;
	}

	public String getBindedMobilePhone() {
		return bindedMobilePhone;
	}

	public void setBindedMobilePhone(String bindedMobilePhone) {
		this.bindedMobilePhone = bindedMobilePhone;
	}

	public String getMobilePhone() {
		return mobilePhone;
	}

	public void setMobilePhone(String mobilePhone) {
		this.mobilePhone = mobilePhone;
	}

	public String getSignupdate() {
		return signupdate;
	}

	public void setSignupdate(String signupdate) {
		this.signupdate = signupdate;
	}

	public String getUserName() {
		return userName;
	}

	public void setUserName(String userName) {
		this.userName = userName;
	}

	public String getUid() {
		return uid;
	}

	public void setUid(String uid) {
		this.uid = uid;
	}

	public String getZip() {
		return zip;
	}

	public void setZip(String zip) {
		this.zip = zip;
	}

	public double getPrePayCardAmount() {
		return prePayCardAmount;
	}

	public void setPrePayCardAmount(double prePayCardAmount) {
		this.prePayCardAmount = prePayCardAmount;
	}

	public String getRecommendCode() {
		return recommendCode;
	}

	public void setRecommendCode(String recommendCode) {
		this.recommendCode = recommendCode;
	}

	public String getRecommendByCode() {
		return recommendByCode;
	}

	public void setRecommendByCode(String recommendByCode) {
		this.recommendByCode = recommendByCode;
	}

	public int getCanRecommendCode() {
		return canRecommendCode;
	}

	/**
	 * Accepts any int; nothing limits it to the 1 and 2 codes.
	 */
	public void setCanRecommendCode(int canRecommendCode) {
		this.canRecommendCode = canRecommendCode;
	}

	public int getUserGrade() {
		return userGrade;
	}

	public void setUserGrade(int userGrade) {
		this.userGrade = userGrade;
	}

	public double getIntegral() {
		return integral;
	}

	public void setIntegral(double integral) {
		this.integral = integral;
	}

	public int getVoucherNum() {
		return voucherNum;
	}

	public void setVoucherNum(int voucherNum) {
		this.voucherNum = voucherNum;
	}

	public String getImagePath() {
		return imagePath;
	}

	public void setImagePath(String imagePath) {
		this.imagePath = imagePath;
	}

	public String getUnionId() {
		return unionId;
	}

	public void setUnionId(String unionId) {
		this.unionId = unionId;
	}

	public int getCode() {
		return code;
	}

	public void setCode(int code) {
		this.code = code;
	}

	public String getMessage() {
		return message;
	}

	public void setMessage(String message) {
		this.message = message;
	}

	public String getUserGradeName() {
		return userGradeName;
	}

	public void setUserGradeName(String userGradeName) {
		this.userGradeName = userGradeName;
	}

	public String getUserGradeImgUrl() {
		return userGradeImgUrl;
	}

	public void setUserGradeImgUrl(String userGradeImgUrl) {
		this.userGradeImgUrl = userGradeImgUrl;
	}

	public int getVipGrade() {
		return vipGrade;
	}

	public void setVipGrade(int vipGrade) {
		this.vipGrade = vipGrade;
	}

	public String getVipGradeName() {
		return vipGradeName;
	}

	public void setVipGradeName(String vipGradeName) {
		this.vipGradeName = vipGradeName;
	}

	public String getVipGradeImgUrl() {
		return vipGradeImgUrl;
	}

	public void setVipGradeImgUrl(String vipGradeImgUrl) {
		this.vipGradeImgUrl = vipGradeImgUrl;
	}

	public int getExtId() {
		return extId;
	}

	public void setExtId(int extId) {
		this.extId = extId;
	}

	public String getUmNickName() {
		return umNickName;
	}

	public void setUmNickName(String umNickName) {
		this.umNickName = umNickName;
	}

	public int getVoucherNumNew() {
		return voucherNumNew;
	}

	public void setVoucherNumNew(int voucherNumNew) {
		this.voucherNumNew = voucherNumNew;
	}

	public double getWorkPoint() {
		return workPoint;
	}

	public void setWorkPoint(double workPoint) {
		this.workPoint = workPoint;
	}

	public int getVipGradeAll() {
		return vipGradeAll;
	}

	public void setVipGradeAll(int vipGradeAll) {
		this.vipGradeAll = vipGradeAll;
	}

	public int getCommuneYears() {
		return communeYears;
	}

	public void setCommuneYears(int communeYears) {
		this.communeYears = communeYears;
	}

	public String getCommuneExpireTime() {
		return communeExpireTime;
	}

	public void setCommuneExpireTime(String communeExpireTime) {
		this.communeExpireTime = communeExpireTime;
	}

	public String getFamilyName() {
		return familyName;
	}

	public void setFamilyName(String familyName) {
		this.familyName = familyName;
	}

	public String getNativePlace() {
		return nativePlace;
	}

	public void setNativePlace(String nativePlace) {
		this.nativePlace = nativePlace;
	}

	public int getZodiac() {
		return zodiac;
	}

	public void setZodiac(int zodiac) {
		this.zodiac = zodiac;
	}

	public int getConstellation() {
		return constellation;
	}

	public void setConstellation(int constellation) {
		this.constellation = constellation;
	}

	public String getSchool() {
		return school;
	}

	public void setSchool(String school) {
		this.school = school;
	}

	public String getIndustry() {
		return industry;
	}

	public void setIndustry(String industry) {
		this.industry = industry;
	}

	public String getOccupation() {
		return occupation;
	}

	public void setOccupation(String occupation) {
		this.occupation = occupation;
	}

	public String getHobby() {
		return hobby;
	}

	public void setHobby(String hobby) {
		this.hobby = hobby;
	}

	public int getGolfLevel() {
		return golfLevel;
	}

	public void setGolfLevel(int golfLevel) {
		this.golfLevel = golfLevel;
	}
	
}

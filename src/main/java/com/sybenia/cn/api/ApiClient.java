/*
 * Wraps each server action of the shop backend in one static method. Each method puts its
 * arguments into a new HashMap of string keys and values, hands that map with a fixed endpoint to
 * HttpHelper.request, and passes the returned JSON text to the static parser of one response
 * class, whose object it returns. No state is kept between calls, so the methods can be called in
 * any order; which user, order or address a call acts on comes only from the ids passed in. Int
 * arguments travel as their decimal text.
 */
package com.sybenia.cn.api;

import com.sybenia.cn.util.HttpHelper;
import com.sybenia.cn.vo.AddressRes;
import com.sybenia.cn.vo.AdvertisementRes;
import com.sybenia.cn.vo.AllClassifyRes;
import com.sybenia.cn.vo.BrandRes;
import com.sybenia.cn.vo.CenterPoints;
import com.sybenia.cn.vo.CenterRes;
import com.sybenia.cn.vo.ClassifyRes;
import com.sybenia.cn.vo.CloudPackageRes;
import com.sybenia.cn.vo.CodeRes;
import com.sybenia.cn.vo.DefaultAddr;
import com.sybenia.cn.vo.IntegralRes;
import com.sybenia.cn.vo.MemberInfo;
import com.sybenia.cn.vo.MyResult;
import com.sybenia.cn.vo.OrderDateilsRes;
import com.sybenia.cn.vo.OrderRes;
import com.sybenia.cn.vo.PackageRes;
import com.sybenia.cn.vo.PayResult;
import com.sybenia.cn.vo.ProductRes;
import com.sybenia.cn.vo.RecommendRes;
import com.sybenia.cn.vo.Res;
import com.sybenia.cn.vo.SpecRes;
import com.sybenia.cn.vo.UserNO;

import java.util.HashMap;

public class ApiClient {
	
	
	/**
	 * Sends an empty parameter map; the reply is read by AdvertisementRes.paserJson, the one
	 * parser here not named parser.
	 */
	public static AdvertisementRes getAds(){
		String json = null;
		
		HashMap<String, String> params = new HashMap<String, String>();
		
		String url = "http://www.shop.example/sybenia/appurl/adsList.action";
		json = HttpHelper.request(params,url);
		
		return AdvertisementRes.paserJson(json);
	}
	
	/**
	 * Shares its endpoint with getAllBrands and differs only by the num value, so getBrands(8)
	 * sends num=8 while getAllBrands sends no parameters.
	 */
	public static BrandRes getBrands(int num){
		String json = null;
		
		HashMap<String, String> params = new HashMap<String, String>();
		
		params.put("num", num + "");
		String url = "http://www.shop.example/sybenia/appurl/brands.action";
		json = HttpHelper.request(params,url);
		
		return BrandRes.parser(json);
	}
	
	/**
	 * The id is sent under the key fClassifyId, and the reply goes through the same ClassifyRes
	 * parser that getFirstClassify uses.
	 */
	public static ClassifyRes getSecondClassify(String fClassifyId){
		String json = null;
		
		HashMap<String, String> params = new HashMap<String, String>();
		
		params.put("fClassifyId", fClassifyId);
		String url = "http://www.shop.example/sybenia/appurl/secondClassify.action";
		json = HttpHelper.request(params,url);
		
		return ClassifyRes.parser(json);
	}
	
	/**
	 * The goods id travels under the key id and the user id under userId; a buySum of 3 becomes
	 * the text "3".
	 */
	public static MyResult exchangeScore(String urserId, String goodId, int buySum){
		String json = null;
		
		HashMap<String, String> params = new HashMap<String, String>();
		
		params.put("id", goodId);
		params.put("userId", urserId);
		params.put("buySum", buySum+"");
		String url = "http://www.shop.example/sybenia/appurl/doScoreOrder.action";
		json = HttpHelper.request(params,url);
		
		return MyResult.parser(json);
	}
	
	/**
	 * page goes under currPage and status under the key statuts, so page 2 with status 1 sends
	 * currPage=2 and statuts=1; getOrderListPage calls the same endpoint without the statuts key.
	 */
	public static OrderRes getOrderList(String userId, int page,int status){
		String json = null;
		
		HashMap<String, String> params = new HashMap<String, String>();
		
		params.put("userId", userId);
		params.put("currPage", page + "");
		params.put("statuts", status + "");
		String url = "http://www.shop.example/sybenia/appurl/getOrderList.action";
		json = HttpHelper.request(params,url);
		
		return OrderRes.parser(json);
	}
	
	/**
	 * Five methods call the goods list endpoint and differ only in the keys they fill: type here
	 * and in getGoodsByCategory, brandId with ordering and price in getGoodsByBrand, both classify
	 * ids in getGoods, and gName in searchGoods. This method and getGoodsByCategory send the same
	 * two keys, so equal arguments give equal requests.
	 */
	public static ProductRes getGoodsByType(String type, int currPage){
		String json = null;
		
		HashMap<String, String> params = new HashMap<String, String>();
		
		params.put("type", type);
		params.put("currPage", currPage + "");
		String url = "http://www.shop.example/sybenia/appurl/goodsList.action";
		json = HttpHelper.request(params,url);
		
		return ProductRes.parser(json);
	}
	
	/**
	 * ordering and price are passed through as given; the println shows only the endpoint, not the
	 * parameters.
	 */
	public static ProductRes getGoodsByBrand(String brandId, String ordering, 
			String price, int currPage){
		String json = null;
		
		HashMap<String, String> params = new HashMap<String, String>();
		
		params.put("brandId", brandId);
		params.put("currPage", currPage + "");
		params.put("ordering", ordering);
		params.put("price", price);
		String url = "http://www.shop.example/sybenia/appurl/goodsList.action";
		System.out.println(url);
		json = HttpHelper.request(params,url);
		
		return ProductRes.parser(json);
	}
	
	/**
	 * Both classify ids go into one request together with ordering, price and currPage.
	 */
	public static ProductRes getGoods(String firstClassifyId, String secondClassifyId, String ordering, 
			String price, int currPage){
		String json = null;
		
		HashMap<String, String> params = new HashMap<String, String>();
		
		params.put("firstClassifyId", firstClassifyId);
		params.put("secondClassifyId", secondClassifyId);
		params.put("currPage", currPage + "");
		params.put("ordering", ordering);
		params.put("price", price);
		String url = "http://www.shop.example/sybenia/appurl/goodsList.action";
		System.out.println(url);
		json = HttpHelper.request(params,url);
		
		return ProductRes.parser(json);
	}
	
	/**
	 * The account goes under userNumber; this call, changePassword, register and the three submit
	 * methods use an https endpoint, all other calls here use http.
	 */
	public static Res login(String account, String password){
		String json = null;
		
		HashMap<String, String> params = new HashMap<String, String>();
		
		params.put("userNumber", account);
		params.put("password", password);
		String url = "https://www.shop.example/sybenia/appurl/usersLogin.action";
		json = HttpHelper.request(params,url);
		
		return Res.parser(json);
	}
	
	/**
	 * The date parts are sent separately as yy, mm and dd with no padding, so 1990, 5, 3 becomes
	 * yy=1990, mm=5, dd=3; sex is sent as its int text.
	 */
	public static Res changeInfo(String userId, String phone, int year, int month, int day, int sex){
		String json = null;
		
		HashMap<String, String> params = new HashMap<String, String>();
		
		params.put("userId", userId);
		params.put("phone", phone);
		params.put("yy", year + "");
		params.put("mm", month + "");
		params.put("dd", day + "");
		params.put("sex", sex + "");
		String url = "http://www.shop.example/sybenia/appurl/changeInfo.action";
		json = HttpHelper.request(params,url);
		
		return Res.parser(json);
	}
	
	/**
	 * type is passed through unchanged next to the old and new passwords, which go under oldPass
	 * and newPass.
	 */
	public static Res changePassword(String userId, String oldPwd, String newPwd, String type){
		String json = null;
		
		HashMap<String, String> params = new HashMap<String, String>();
		
		params.put("userId", userId);
		params.put("oldPass", oldPwd);
		params.put("newPass", newPwd);
		params.put("type", type);
		String url = "https://www.shop.example/sybenia/appurl/changePass.action";
		json = HttpHelper.request(params,url);
		
		return Res.parser(json);
	}
	
	/**
	 * The four account details go under depositName, depositBank, depositArea and depositAccounts.
	 */
	public static Res changeAccount(String userId, String name, String bank, String area, String account){
		String json = null;
		
		HashMap<String, String> params = new HashMap<String, String>();
		
		params.put("userId", userId);
		params.put("depositName", name);
		params.put("depositBank", bank);
		params.put("depositArea", area);
		params.put("depositAccounts", account);
		String url = "http://www.shop.example/sybenia/appurl/changeAccount.action";
		json = HttpHelper.request(params,url);
		
		return Res.parser(json);
	}
	
	/**
	 * The contact name goes under name; addrId is sent as given and tag as int text, so tag 1
	 * becomes "1".
	 */
	public static Res saveAddress(String userId, String addrId, String linkman, String phone, String address, int tag){
		String json = null;
		
		HashMap<String, String> params = new HashMap<String, String>();
		
		params.put("userId", userId);
		params.put("addrId", addrId);
		params.put("name", linkman);
		params.put("phone", phone);
		params.put("address", address);
		params.put("tag", tag+"");
		String url = "http://www.shop.example/sybenia/appurl/saveUserAddr.action";
		json = HttpHelper.request(params,url);
		
		return Res.parser(json);
	}
	
	/**
	 * Both password entries are sent, as firstPass and secondPass, and nothing here compares them;
	 * sex is already a string, unlike changeInfo where it is an int, and smsCode goes under code.
	 */
	public static Res register(String num, String firstPassword, String secondPassword,
			String name, String sex, String phone, String idCard, String smsCode){
		String json = null;
		
		HashMap<String, String> params = new HashMap<String, String>();
		
		params.put("userNum", num);
		params.put("firstPass", firstPassword);
		params.put("secondPass", secondPassword);
		params.put("realName", name);
		params.put("sex", sex);
		params.put("phone", phone);
		params.put("idCard", idCard);
		params.put("code", smsCode);
		String url = "https://www.shop.example/sybenia/appurl/userRegister.action";
		json = HttpHelper.request(params,url);
		
		return Res.parser(json);
	}
	
	/**
	 * No parameters; the reply goes through the same ClassifyRes parser as getSecondClassify.
	 */
	public static ClassifyRes getFirstClassify(){
		String json = null;
		
		HashMap<String, String> params = new HashMap<String, String>();
		
		String url = "http://www.shop.example/sybenia/appurl/firstClassify.action";
		json = HttpHelper.request(params,url);
		
		return ClassifyRes.parser(json);
	}
	
	/**
	 * The println runs after the request returns and shows only the endpoint.
	 */
	public static IntegralRes getScoreTrading(int currPage){
		String json = null;
		
		HashMap<String, String> params = new HashMap<String, String>();
		
		params.put("currPage", currPage + "");
		String url = "http://www.shop.example/sybenia/appurl/scoreTrading.action";
		json = HttpHelper.request(params,url);
		System.out.println(url);
		return IntegralRes.parser(json);
	}
	
	/**
	 * keywords go under gName on the shared goods list endpoint, with no other filter keys.
	 */
	public static ProductRes searchGoods(String keywords, int currPage){
		String json = null;
		
		HashMap<String, String> params = new HashMap<String, String>();
		
		params.put("gName", keywords);
		params.put("currPage", currPage + "");
		String url = "http://www.shop.example/sybenia/appurl/goodsList.action";
		json = HttpHelper.request(params,url);
		
		return ProductRes.parser(json);
	}
	
	/**
	 * The coupon text goes under code, the key register uses for its SMS code, but to a different
	 * endpoint.
	 */
	public static Res checkCoupons(String urserId, String coupons){
		String json = null;
		
		HashMap<String, String> params = new HashMap<String, String>();
		
		params.put("userId", urserId);
		params.put("code", coupons);
		String url = "http://www.shop.example/sybenia/appurl/checkCoupons.action";
		json = HttpHelper.request(params,url);
		
		return Res.parser(json);
	}
	
	/**
	 * The goods id goes under id and the reply is parsed as SpecRes.
	 */
	public static SpecRes getGoodsInfo(String goodId){
		String json = null;
		
		HashMap<String, String> params = new HashMap<String, String>();
		
		params.put("id", goodId);
		String url = "http://www.shop.example/sybenia/appurl/getGoodsInfo.action";
		
		json = HttpHelper.request(params, url);
		
		return SpecRes.parser(json);
	}
	
	/**
	 * The user id is sent under id, not under userId as in most calls here.
	 */
	public static CenterPoints getCenterPoints(String userId){
		String json = null;
		
		HashMap<String, String> params = new HashMap<String, String>();
		
		params.put("id", userId);
		String url = "http://www.shop.example/sybenia/appurl/centerPoints.action";
		
		json = HttpHelper.request(params, url);
		
		return CenterPoints.parser(json);
	}
	
	/**
	 * categoryId is sent under type, so the request equals getGoodsByType(categoryId, currPage).
	 */
	public static ProductRes getGoodsByCategory(String categoryId, int currPage){
		String json = null;
		
		HashMap<String, String> params = new HashMap<String, String>();
		
		params.put("type", categoryId);
		params.put("currPage", currPage + "");
		String url = "http://www.shop.example/sybenia/appurl/goodsList.action";
		
		json = HttpHelper.request(params, url);
		
		return ProductRes.parser(json);
	}
	
	/**
	 * No parameters; the reply is parsed as RecommendRes.
	 */
	public static RecommendRes getRecommend(){
		String json = null;
		
		HashMap<String, String> params = new HashMap<String, String>();
		
		String url = "http://www.shop.example/sybenia/appurl/adsgroup.action";
		
		json = HttpHelper.request(params, url);
		
		return RecommendRes.parser(json);
	}
	
	/**
	 * Paged through currPage like the order and goods lists.
	 */
	public static AddressRes getAddressList(String userId, int currPage){
		String json = null;
		
		HashMap<String, String> params = new HashMap<String, String>();
		
		params.put("userId", userId);
		params.put("currPage", currPage + "");
		
		String url = "http://www.shop.example/sybenia/appurl/getUserAddrList.action";
		
		json = HttpHelper.request(params, url);
		
		return AddressRes.parser(json);
	}
	
	/**
	 * Same endpoint as getBrands, but with an empty map, so no num key is sent.
	 */
	public static BrandRes getAllBrands(){
		String json = null;
		
		HashMap<String, String> params = new HashMap<String, String>();
		
		String url = "http://www.shop.example/sybenia/appurl/brands.action";
		
		json = HttpHelper.request(params, url);
		return BrandRes.parser(json);
	}
	
	/**
	 * Only userId is sent; the reply is parsed as DefaultAddr.
	 */
	public static DefaultAddr getDefaultAddress(String userId){
		String json = null;
		
		HashMap<String, String> params = new HashMap<String, String>();
		
		params.put("userId", userId);
		
		String url = "http://www.shop.example/sybenia/appurl/getData.action";
		
		json = HttpHelper.request(params, url);
		
		return DefaultAddr.parser(json);
	}
	
	public static AllClassifyRes getAllClassify(){
		String json = null;
		
		HashMap<String, String> params = new HashMap<String, String>();
		
		String url = "http://www.shop.example/sybenia/appurl/allClassify.action";
		
		json = HttpHelper.request(params, url);
		
		return AllClassifyRes.parser(json);
	}
	
	/**
	 * Only userId is sent; the reply is parsed as MemberInfo.
	 */
	public static MemberInfo getMemberInfo(String userId){
		String json = null;
		
		HashMap<String, String> params = new HashMap<String, String>();
		
		params.put("userId", userId);
		
		String url = "http://www.shop.example/sybenia/appurl/getInformations.action";
		
		json = HttpHelper.request(params, url);
		
		return MemberInfo.parser(json);
	}
	
	/**
	 * Same endpoint and keys as getOrderList minus statuts.
	 */
	public static OrderRes getOrderListPage(String userId, int currPage){
		String json = null;
		
		HashMap<String, String> params = new HashMap<String, String>();
		
		params.put("userId", userId);
		params.put("currPage", currPage+"");
		
		String url = "http://www.shop.example/sybenia/appurl/getOrderList.action";
		
		json = HttpHelper.request(params, url);
		
		return OrderRes.parser(json);
	}
	
	/**
	 * payWay is sent as int text, so 2 becomes "2"; the reply is a PayResult, as for payAgain and
	 * the three submit methods.
	 */
	public static PayResult addScoreOrder(String orderId, int payWay){
		String json = null;
		
		HashMap<String, String> params = new HashMap<String, String>();
		
		params.put("orderId", orderId);
		params.put("payWay", payWay+"");
		
		String url = "http://www.shop.example/sybenia/appurl/addScoreOrder.action";
		
		json = HttpHelper.request(params, url);
		
		return PayResult.parser(json);
	}
	
	/**
	 * The address id goes under id, while saveAddress sends it under addrId.
	 */
	public static Res deleteAddress(String addressId){
		String json = null;
		
		HashMap<String, String> params = new HashMap<String, String>();
		
		params.put("id", addressId);
		
		String url = "http://www.shop.example/sybenia/appurl/delUserAddr.action";
		
		json = HttpHelper.request(params, url);
		
		return Res.parser(json);
	}
	
	/**
	 * Sends no parameters at all, not even a user id; the reply is parsed as UserNO.
	 */
	public static UserNO getUserNumber(){
		String json = null;
		
		HashMap<String, String> params = new HashMap<String, String>();
		
		String url = "http://www.shop.example/sybenia/appurl/getUserNum.action";
		
		json = HttpHelper.request(params, url);
		
		return UserNO.parser(json);
	}
	
	public static CloudPackageRes getCloudPackages(){
		String json = null;
		
		HashMap<String, String> params = new HashMap<String, String>();
		
		String url = "http://www.shop.example/sybenia/appurl/cloudPackage.action";
		
		json = HttpHelper.request(params, url);
		
		return CloudPackageRes.parser(json);
	}
	
	/**
	 * The id goes under id; the reply is a PackageRes, not the CloudPackageRes that
	 * getCloudPackages returns.
	 */
	public static PackageRes getCloudPackageInfo(String id){
		String json = null;
		
		HashMap<String, String> params = new HashMap<String, String>();
		
		params.put("id", id);
		
		String url = "http://www.shop.example/sybenia/appurl/getCloudPackageInfo.action";
		
		json = HttpHelper.request(params, url);
		
		return PackageRes.parser(json);
	}
	
	/**
	 * The id is sent under orderId.
	 */
	public static OrderDateilsRes getOrderDetail(String id){
		String json = null;
		
		HashMap<String, String> params = new HashMap<String, String>();
		
		params.put("orderId", id);
		
		String url = "http://www.shop.example/sybenia/appurl/getOrderDetail.action";
		
		json = HttpHelper.request(params, url);
		
		return OrderDateilsRes.parser(json);
	}
	
	/**
	 * jsonStr is sent whole as one orderData value, so the caller builds the order JSON; the three
	 * submit methods differ only in endpoint.
	 */
	public static PayResult submitOrder(String jsonStr){
		String json = null;
		
		HashMap<String, String> params = new HashMap<String, String>();
		
		params.put("orderData", jsonStr);
		
		String url = "https://www.shop.example/sybenia/appurl/addOrder.action";
		
		json = HttpHelper.request(params, url);
		return PayResult.parser(json);
	}
	
	public static PayResult submitCloudAreaOrder(String jsonStr){
		String json = null;
		
		HashMap<String, String> params = new HashMap<String, String>();
		
		params.put("orderData", jsonStr);
		
		String url = "https://www.shop.example/sybenia/appurl/addCloudAreaOrder.action";
		
		json = HttpHelper.request(params, url);
		
		return PayResult.parser(json);
	}
	
	public static PayResult submitCloudPackageOrder(String jsonStr){
		String json = null;
		
		HashMap<String, String> params = new HashMap<String, String>();
		
		params.put("orderData", jsonStr);
		
		String url = "https://www.shop.example/sybenia/appurl/cloudPackageOrder.action";
		
		json = HttpHelper.request(params, url);
		
		return PayResult.parser(json);
	}
	
	/**
	 * referenceNum is passed unchanged and the reply is parsed as CenterRes.
	 */
	public static CenterRes getAgent(String referenceNum){
		String json = null;
		
		HashMap<String, String> params = new HashMap<String, String>();
		
		params.put("referenceNum", referenceNum);
		
		String url = "http://www.shop.example/sybenia/appurl/getAgent.action";
		
		json = HttpHelper.request(params, url);
		
		return CenterRes.parser(json);
	}
	
	/**
	 * The id goes under id and the reply is a PayResult.
	 */
	public static PayResult payAgain(String id){
		String json = null;
		
		HashMap<String, String> params = new HashMap<String, String>();
		
		params.put("id", id);
		
		String url = "http://www.shop.example/sybenia/appurl/againPay.action";
		
		json = HttpHelper.request(params, url);
		return PayResult.parser(json);
	}
	
	/**
	 * The number goes under phoneNumber and the reply is parsed as CodeRes.
	 */
	public static CodeRes sendSmsCode(String num){
		String json = null;
		
		HashMap<String, String> params = new HashMap<String, String>();
		
		params.put("phoneNumber", num);
		
		String url = "http://www.shop.example/sybenia/appurl/sendMSM.action";
		
		json = HttpHelper.request(params, url);
		return CodeRes.parser(json);
	}
	
	/**
	 * cancelOrder and cancelUnpaidOrder send the same orderId key to two different endpoints, so
	 * the choice of method decides which server action runs.
	 */
	public static Res cancelOrder(String orderId){
		String json = null;
		
		HashMap<String, String> params = new HashMap<String, String>();
		
		params.put("orderId", orderId);
		
		String url = "http://www.shop.example/sybenia/appurl/cancelOrder.action";
		
		json = HttpHelper.request(params, url);
		return Res.parser(json);
	}
	
	public static Res cancelUnpaidOrder(String orderId){
		String json = null;
		
		HashMap<String, String> params = new HashMap<String, String>();
		
		params.put("orderId", orderId);
		
		String url = "http://www.shop.example/sybenia/appurl/cancelOrder2.action";
		
		json = HttpHelper.request(params, url);
		return Res.parser(json);
	}
	
	/**
	 * The order id goes under id here, not orderId as in the two cancel calls.
	 */
	public static Res deleteOrder(String orderId){
		String json = null;
		
		HashMap<String, String> params = new HashMap<String, String>();
		
		params.put("id", orderId);
		
		String url = "http://www.shop.example/sybenia/appurl/delOrder.action";
		
		json = HttpHelper.request(params, url);
		return Res.parser(json);
	}
	
}

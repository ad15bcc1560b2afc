// Stands in for the shop back-end, which can't be had here: the app's API under
// /sybenia/appurl/<name>.action, its web pages under /sybenia/appurl and /mall/appurl, images and
// the update APK, on 127.0.0.1:80 (http) and :443 (https, the upload and shop hosts). State lives in memory,
// seeded from stubs/shop/seed.json; tests start it once with start() and read or set its state.
package com.sybenia.shop;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;
import com.sun.net.httpserver.HttpsConfigurator;
import com.sun.net.httpserver.HttpsServer;

import java.io.ByteArrayOutputStream;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.io.UncheckedIOException;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.ByteBuffer;
import java.nio.file.Files;
import java.nio.file.Path;
import java.security.KeyStore;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Comparator;
import java.util.Date;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Random;
import java.util.concurrent.Executors;
import java.util.function.Predicate;
import java.util.regex.Matcher;
import java.util.regex.Pattern;
import java.util.zip.CRC32;
import java.util.zip.DeflaterOutputStream;

import javax.net.ssl.KeyManagerFactory;
import javax.net.ssl.SSLContext;

import static java.nio.charset.StandardCharsets.ISO_8859_1;
import static java.nio.charset.StandardCharsets.UTF_8;

public class ShopServer {

	public static final int PAGE = 6;
	static final char[] PASS = "shopstub".toCharArray();
	static final Gson GSON = new GsonBuilder().disableHtmlEscaping().create();
	static final Pattern ACTION = Pattern.compile("/(sybenia|mall)/appurl/(\\w+)\\.action");
	static final String[] STATUS = {"已关闭", "待发货", "待收货", "已完成", "待付款", "配货中"};
	static final byte[] PNG = png();

	static Seed s;
	static int seq;
	static Map<String, String> q;
	static final List<Order> orders = new ArrayList<>();
	static final Map<String, String> codes = new HashMap<>();
	static final Map<String, byte[]> photos = new HashMap<>();
	static final Random random = new Random();

	public static class User {
		public String id, userNum, loginPass, payPass, realName = "", phone = "", idCard = "", referrer = "",
				agent = "", agentName = "", areaAgent = "", areaAteamScale = "0", areaBteamScale = "0",
				depositName = "", depositBank = "", depositArea = "", depositAccounts = "";
		public int sex, yy, mm, dd;
		public long cash, shoping, freeze, areaA, areaB;
		public boolean vip;
	}

	public static class Addr {
		public String id, userId, name, phone, address;
		public int tag;
	}

	public static class Brand {
		public String id, name, logo;
	}

	public static class Classify {
		public String id, name, logoImg;
		public List<Classify> list = new ArrayList<>();
	}

	public static class Spec {
		public String gsId, gsName;
		public long gsCash, gsShoping;
	}

	public static class Goods {
		public String id, name, logo, brandId, fClassifyId, sClassifyId, flag = "", descript = "";
		public int priceType, sales;
		public long sendPrice;
		public List<Spec> specs;
	}

	public static class Ad {
		public String id, logoImg, url = "", goodsId = "", title = "", content = "";
		public int type;
	}

	public static class Group {
		public String id, logoImg, goodsId;
	}

	public static class Pack {
		public String id, name, descript, imagUrl;
		public long priceCash;
		public int freightPrice;
		public List<String> goodsIds, images;
	}

	public static class Agent {
		public String followNum, deCenter;
	}

	public static class Queue {
		public String pointNum;
		public boolean used;
	}

	public static class Trade {
		public String id, sellerId, seller;
		public int count, price;
	}

	public static class Coupon {
		public String code, owner;
		public long cash, shoping;
		public boolean used;
	}

	public static class Entry {
		public String userId, time, text, type = "account";
		public long cash, shoping;
	}

	public static class Version {
		public String version, size, content;
	}

	/** One row of an order, under the keys the app's OrderContents reads. */
	public static class Item {
		public String gsId, goodsId, goodsName, goodsSpecName, imageUrl;
		public int counts;
		public long priceCash, priceShoping, sendPrice;
	}

	/** kind: goods, package or score; payType: 0, 1, 6, 7, 8 as the app shows them. */
	public static class Order {
		public String id, orderNumber, kind = "goods", userId, addrId = "", name = "", phone = "", address = "",
				message = "", createTime = "", tn = "", refId = "";
		public int payType, statuts, refundStatus;
		public long cashTotal, shopingTotal, sendTotal, payCash, payShoping, payPrice;
		public List<Item> items = new ArrayList<>();
	}

	static class Line {
		String gsId;
		int count;
	}

	static class OrderData {
		String userId = "", addrId = "", message = "", password = "", goodsId = "", pointNum = "", deCenter = "",
				createTime = "";
		int payWay, statuts;
		List<Line> gsList = new ArrayList<>();
	}

	static class Wrap {
		List<OrderData> orderData;
	}

	static class Seed {
		Version version;
		List<User> users;
		List<Addr> addresses;
		List<Brand> brands;
		List<Classify> classifies;
		List<Goods> goods;
		List<Ad> ads;
		List<Group> adGroups;
		List<Pack> packages;
		List<Agent> agents;
		List<Queue> queues;
		List<Trade> trades;
		List<Coupon> coupons;
		List<OrderData> orders;
		List<Entry> ledger;
	}

	// ---- test API ----

	/** Starts the server once per class loader; a server started by another loader is stopped first. */
	public static synchronized void start() {
		String me = "shop-server@" + System.identityHashCode(ShopServer.class);
		try {
			for (Thread t : Thread.getAllStackTraces().keySet()) {
				if (t.getName().equals(me)) return;
				if (t.getName().startsWith("shop-server@")) {
					t.interrupt();
					t.join();
				}
			}
			reset();
			HttpServer http = HttpServer.create(new InetSocketAddress("127.0.0.1", 80), 50);
			HttpsServer https = HttpsServer.create(new InetSocketAddress("127.0.0.1", 443), 50);
			KeyStore ks = KeyStore.getInstance("PKCS12");
			try (InputStream in = new FileInputStream("target/shop.p12")) {
				ks.load(in, PASS);
			}
			KeyManagerFactory kmf = KeyManagerFactory.getInstance(KeyManagerFactory.getDefaultAlgorithm());
			kmf.init(ks, PASS);
			SSLContext ssl = SSLContext.getInstance("TLS");
			ssl.init(kmf.getKeyManagers(), null, null);
			https.setHttpsConfigurator(new HttpsConfigurator(ssl));
			for (HttpServer server : new HttpServer[] {http, https}) {
				server.createContext("/", ShopServer::handle);
				server.setExecutor(Executors.newCachedThreadPool(r -> {
					Thread t = new Thread(r, "shop-worker");
					t.setDaemon(true);
					return t;
				}));
				server.start();
			}
			Thread keeper = new Thread(() -> {
				try {
					Thread.sleep(Long.MAX_VALUE);
				} catch (InterruptedException e) {
					http.stop(0);
					https.stop(0);
				}
			}, me);
			keeper.setDaemon(true);
			keeper.start();
		} catch (Exception e) {
			throw new IllegalStateException("shop server", e);
		}
	}

	/** Back to the seed: users, balances, addresses, orders, trades, coupons, queue numbers, version. */
	public static synchronized void reset() {
		try {
			s = GSON.fromJson(Files.readString(Path.of("stubs/shop/seed.json")), Seed.class);
		} catch (IOException e) {
			throw new UncheckedIOException(e);
		}
		seq = 9000;
		orders.clear();
		codes.clear();
		photos.clear();
		for (OrderData d : s.orders) {
			User u = user(d.userId);
			Order o = build(d.gsList);
			settle(o, u, d.payWay);
			keep(o, u, addr(u, d.addrId), d.message);
			o.statuts = d.statuts;
			o.createTime = d.createTime;
		}
	}

	/** The version version.action offers (e.g. "1.2" is newer than the app's 1.14). */
	public static synchronized void setVersion(String version) {
		s.version.version = version;
	}

	/** A user by id or member number, or null; its fields are the live state (cash, shoping, passwords…). */
	public static synchronized User user(String idOrNumber) {
		return find(s.users, u -> u.id.equals(idOrNumber) || u.userNum.equals(idOrNumber));
	}

	/** The user's orders of every kind, oldest first. */
	public static synchronized List<Order> orders(String userId) {
		List<Order> l = new ArrayList<>();
		for (Order o : orders) if (o.userId.equals(userId)) l.add(o);
		return l;
	}

	public static synchronized Order order(String id) {
		return find(orders, o -> o.id.equals(id));
	}

	public static synchronized List<Addr> addresses(String userId) {
		List<Addr> l = new ArrayList<>();
		for (Addr a : s.addresses) if (a.userId.equals(userId)) l.add(a);
		return l;
	}

	/** The last SMS code sent to a phone, or null. */
	public static synchronized String smsCode(String phone) {
		return codes.get(phone);
	}

	/** The photo uploaded for a user and type ("f" front, "r" back), or null. */
	public static synchronized byte[] photo(String userId, String type) {
		return photos.get(userId + "/" + type);
	}

	public static synchronized Trade trade(String id) {
		return find(s.trades, t -> t.id.equals(id));
	}

	public static synchronized Coupon coupon(String code) {
		return find(s.coupons, c -> c.code.equals(code));
	}

	public static synchronized Queue queue(String pointNum) {
		return find(s.queues, x -> x.pointNum.equals(pointNum));
	}

	// ---- HTTP ----

	static void handle(HttpExchange x) throws IOException {
		try {
			String path = x.getRequestURI().getPath();
			Matcher m = ACTION.matcher(path);
			if (path.endsWith(".apk")) {
				long n;
				synchronized (ShopServer.class) {
					n = Long.parseLong(s.version.size) * 1024 * 1024;
				}
				x.getResponseHeaders().set("Content-Type", "application/vnd.android.package-archive");
				x.sendResponseHeaders(200, n);
				try (OutputStream out = x.getResponseBody()) {
					byte[] b = new byte[8192];
					for (long i = 0; i < n; i += b.length) out.write(b, 0, (int) Math.min(b.length, n - i));
				}
			} else if (m.matches()) {
				Map<String, byte[]> files = new HashMap<>();
				Map<String, String> p = params(x, files);
				Object r;
				synchronized (ShopServer.class) {
					q = p;
					r = call(m.group(2), files);
				}
				if (r == null) send(x, 404, "text/plain", new byte[0]);
				else if (r instanceof String) send(x, 200, "text/html; charset=utf-8",
						("<html><head><meta charset=\"utf-8\"></head><body>" + r + "</body></html>").getBytes(UTF_8));
				else send(x, 200, "application/json; charset=utf-8", GSON.toJson(r).getBytes(UTF_8));
			} else {
				send(x, 200, "image/png", PNG);
			}
		} catch (RuntimeException e) {
			e.printStackTrace();
			send(x, 500, "text/plain", new byte[0]);
		}
	}

	static void send(HttpExchange x, int code, String type, byte[] body) throws IOException {
		x.getResponseHeaders().set("Content-Type", type);
		x.sendResponseHeaders(code, body.length == 0 ? -1 : body.length);
		try (OutputStream out = x.getResponseBody()) {
			out.write(body);
		}
	}

	/** Form params of the query string and of a urlencoded or multipart body (files apart). */
	static Map<String, String> params(HttpExchange x, Map<String, byte[]> files) throws IOException {
		Map<String, String> p = new HashMap<>();
		form(x.getRequestURI().getRawQuery(), p);
		String body = new String(x.getRequestBody().readAllBytes(), ISO_8859_1);
		String type = x.getRequestHeaders().getFirst("Content-Type");
		if (type != null && type.startsWith("multipart/")) {
			String boundary = type.replaceAll(".*boundary=\"?([^\";]*).*", "$1");
			for (String part : body.split(Pattern.quote("--" + boundary))) {
				int h = part.indexOf("\r\n\r\n");
				Matcher n = Pattern.compile("[; ]name=\"([^\"]*)\"").matcher(part);
				if (h < 0 || !n.find() || n.start() > h) continue;
				String value = part.substring(h + 4, part.endsWith("\r\n") ? part.length() - 2 : part.length());
				if (part.substring(0, h).contains("filename=")) files.put(n.group(1), value.getBytes(ISO_8859_1));
				else p.put(n.group(1), new String(value.getBytes(ISO_8859_1), UTF_8));
			}
		} else {
			form(body, p);
		}
		p.replaceAll((k, v) -> "null".equals(v) ? "" : v);
		return p;
	}

	static void form(String s, Map<String, String> p) {
		if (s == null || s.isEmpty()) return;
		for (String kv : s.split("&")) {
			int i = kv.indexOf('=');
			p.put(URLDecoder.decode(i < 0 ? kv : kv.substring(0, i), UTF_8),
					i < 0 ? "" : URLDecoder.decode(kv.substring(i + 1), UTF_8));
		}
	}

	static String g(String name) {
		return q.getOrDefault(name, "");
	}

	// ---- endpoints and pages ----

	static Object call(String name, Map<String, byte[]> files) {
		User u = user(g("userId"));
		switch (name) {
		case "version":
			return m("version", s.version.version, "url", "http://www.shop.example/download/SybeNia.apk",
					"size", s.version.size, "content", s.version.content);
		case "adsList": {
			List<Object> l = new ArrayList<>();
			for (Ad a : s.ads) l.add(m("id", a.id, "logoImg", a.logoImg, "url", a.url, "type", a.type,
					"goodsId", a.goodsId, "gName", goodsName(a.goodsId)));
			return m("list", l);
		}
		case "adsgroup": {
			List<Object> l = new ArrayList<>();
			for (Group a : s.adGroups) l.add(m("id", a.id, "logoImg", a.logoImg, "goodsId", a.goodsId,
					"gName", goodsName(a.goodsId)));
			return m("adgroup", l);
		}
		case "brands":
			return m("brandsList", s.brands.subList(0, g("num").isEmpty() ? s.brands.size()
					: Math.min(num(g("num")), s.brands.size())));
		case "firstClassify":
			return m("list", classifies(s.classifies));
		case "secondClassify": {
			Classify f = find(s.classifies, c -> c.id.equals(g("fClassifyId")));
			return m("list", classifies(f == null ? new ArrayList<>() : f.list));
		}
		case "allClassify": {
			List<Object> l = new ArrayList<>();
			for (Classify c : s.classifies) l.add(m("fid", c.id, "fName", c.name, "fLogoimg", c.logoImg,
					"list", classifies(c.list)));
			return m("classifyList", l);
		}
		case "goodsList":
			return m("goodsList", goodsList());
		case "getGoodsInfo": {
			Goods x = goods(g("id"));
			if (x == null) return m("gsList", new ArrayList<>());
			List<Object> l = new ArrayList<>();
			for (Spec sp : x.specs) l.add(m("gsId", sp.gsId, "gsName", sp.gsName, "gsCash", "" + sp.gsCash,
					"gsShoping", "" + sp.gsShoping));
			return m("goodsId", x.id, "name", x.name, "logo", x.logo, "goodsCash", "" + x.specs.get(0).gsCash,
					"goodsShoping", "" + x.specs.get(0).gsShoping, "sendPrice", "" + x.sendPrice,
					"priceType", x.priceType, "gsList", l);
		}
		case "getUserNum": {
			long max = 10000;
			for (User x : s.users) max = Math.max(max, num(x.userNum));
			return m("userNum", "" + (max + 1));
		}
		case "sendMSM": {
			if (!g("phoneNumber").matches("1\\d{10}")) return m("result", "0", "msg", "请输入正确的手机号码", "MSMCode", "");
			String code = String.format("%06d", random.nextInt(1000000));
			codes.put(g("phoneNumber"), code);
			return m("result", "1", "msg", "验证码已发送", "MSMCode", code);
		}
		case "userRegister":
			return register();
		case "usersLogin": {
			User x = user(g("userNumber"));
			if (x == null || !x.userNum.equals(g("userNumber"))) return res(1, "会员编号不存在");
			if (!x.loginPass.equals(g("password"))) return res(1, "密码错误");
			return res(0, x.id);
		}
		case "centerPoints": {
			User x = user(g("id"));
			x = x == null ? new User() : x;
			return m("cashIntegral", "" + x.cash, "shopingIntegral", "" + x.shoping, "vip", x.vip ? "Y" : "N");
		}
		case "getInformations":
			return info(u == null ? new User() : u);
		case "changeInfo":
			if (u == null) return res(0, "信息更改失败");
			u.phone = g("phone");
			u.yy = num(g("yy"));
			u.mm = num(g("mm"));
			u.dd = num(g("dd"));
			u.sex = num(g("sex"));
			return res(1, "信息更改成功");
		case "changePass": {
			boolean login = g("type").equals("login");
			if (u == null || g("newPass").isEmpty() || !login && !g("type").equals("pay")) return res(0, "修改失败");
			if (!g("oldPass").equals(login ? u.loginPass : u.payPass)) return res(login ? 1 : 2, "原密码不正确");
			if (login) u.loginPass = g("newPass");
			else u.payPass = g("newPass");
			return res(3, "修改成功");
		}
		case "changeAccount":
			if (u == null) return res(0, "提交失败");
			u.depositName = g("depositName");
			u.depositBank = g("depositBank");
			u.depositArea = g("depositArea");
			u.depositAccounts = g("depositAccounts");
			return res(1, "提交成功");
		case "fileUpload":
			if (u == null || files.get("file") == null) return res(0, "上传失败");
			photos.put(u.id + "/" + g("type"), files.get("file"));
			return res(1, "上传成功");
		case "checkCoupons": {
			Coupon c = coupon(g("code"));
			if (u == null) return res(3, "请先登录");
			if (c == null) return res(0, "红包码不存在");
			if (c.used) return res(1, "该红包已被使用");
			c.used = true;
			c.owner = u.id;
			move(u, c.cash, c.shoping, "红包" + c.code);
			return res(2, "红包领取成功");
		}
		case "getUserAddrList":
			return m("addrList", u == null ? new ArrayList<>() : addresses(u.id));
		case "getData": {
			User x = u == null ? new User() : u;
			List<Addr> l = addresses(x.id);
			l.sort(Comparator.comparingInt(a -> -a.tag));
			return m("cashIntegral", "" + x.cash, "shopingIntegral", "" + x.shoping, "addrList", l);
		}
		case "saveUserAddr": {
			Addr a = g("addrId").isEmpty() ? new Addr() : addr(u, g("addrId"));
			if (u == null || a == null) return res(0, "地址保存失败");
			if (a.id == null) {
				a.id = "" + ++seq;
				a.userId = u.id;
				s.addresses.add(a);
			}
			a.name = g("name");
			a.phone = g("phone");
			a.address = g("address");
			a.tag = num(g("tag")) == 1 ? 1 : 0;
			oneDefault(u.id, a);
			return res(1, "地址保存成功");
		}
		case "delUserAddr": {
			Addr a = find(s.addresses, x -> x.id.equals(g("id")));
			if (a == null) return res(0, "地址删除失败");
			s.addresses.remove(a);
			oneDefault(a.userId, null);
			return res(1, "删除成功");
		}
		case "addOrder":
			return addOrder(false);
		case "addCloudAreaOrder":
			return addOrder(true);
		case "cloudPackage": {
			List<Object> l = new ArrayList<>();
			for (Pack p : s.packages) l.add(m("id", p.id, "packegeName", p.name, "descript", p.descript,
					"imagUrl", p.imagUrl, "priceCash", "" + p.priceCash));
			return m("cloudPackage", l);
		}
		case "getCloudPackageInfo": {
			Pack p = find(s.packages, x -> x.id.equals(g("id")));
			if (p == null) return m("imgList", new ArrayList<>(), "goodsList", new ArrayList<>());
			List<Object> l = new ArrayList<>();
			for (String id : p.goodsIds) l.add(product(goods(id)));
			return m("id", p.id, "name", p.name, "descript", p.descript, "goodsCash", "" + p.priceCash,
					"freightPrice", p.freightPrice, "imgList", p.images, "goodsList", l);
		}
		case "getAgent": {
			Agent a = find(s.agents, x -> x.followNum.equals(g("referenceNum")));
			return a == null ? m("result", 9, "msg", "关注号不可用", "deCenter", "")
					: m("result", 8, "msg", "关注号可用", "deCenter", a.deCenter);
		}
		case "cloudPackageOrder":
			return packageOrder();
		case "getOrderList": {
			List<Order> l = new ArrayList<>();
			for (Order o : orders)
				if (o.userId.equals(g("userId")) && !o.kind.equals("score")
						&& (g("statuts").isEmpty() || g("statuts").equals("" + o.statuts))) l.add(0, o);
			List<Object> r = new ArrayList<>();
			for (Order o : page(l)) {
				int n = 0;
				for (Item i : o.items) n += i.counts;
				r.add(m("id", o.id, "orderNumber", o.orderNumber, "payPrice", o.payPrice,
						"priceCashTotal", o.payPrice == 0 ? o.payCash - o.sendTotal : o.cashTotal,
						"priceShopingTotal", o.payPrice == 0 ? o.payShoping : o.shopingTotal,
						"totalSendPrice", o.sendTotal, "refundStatus", o.refundStatus, "statuts", o.statuts,
						"sums", n, "detailList", o.items));
			}
			return m("orderList", r);
		}
		case "getOrderDetail": {
			Order o = order(g("orderId"));
			if (o == null) return m("details", new ArrayList<>());
			return m("id", o.id, "orderNumber", o.orderNumber, "payShopingTotal", o.payShoping,
					"payCashTotal", o.payCash, "payPrice", o.payPrice, "totalSendPrice", o.sendTotal,
					"payType", o.payType, "statuts", o.statuts, "name", o.name, "address", o.address,
					"phone", o.phone, "messages", o.message, "createTime", o.createTime, "details", o.items);
		}
		case "cancelOrder": {
			Order o = order(g("orderId"));
			if (o == null || o.statuts != 1) return res(0, "该订单不能取消");
			o.statuts = 0;
			move(user(o.userId), o.payCash, o.payShoping, "订单" + o.orderNumber + "取消退款");
			return res(1, "订单已取消");
		}
		case "cancelOrder2": {
			Order o = order(g("orderId"));
			if (o == null || o.statuts != 4) return res(0, "该订单不能取消");
			o.statuts = 0;
			return res(1, "订单已取消");
		}
		case "delOrder": {
			Order o = order(g("id"));
			if (o == null || o.statuts != 0 && o.statuts != 3) return res(0, "该订单不能删除");
			orders.remove(o);
			return res(1, "订单已删除");
		}
		case "againPay": {
			Order o = order(g("id"));
			if (o == null) return pay(5, "订单不存在", "");
			if (o.statuts != 4) return pay(0, "该订单无需支付", "");
			int code = o.payType == 8 ? 1 : o.payType == 7 ? 2 : o.payType == 6 ? 3 : 4;
			if (code == 4) return pay(4, "该订单不支持在线支付", "");
			return pay(code, "请完成支付", tn(o));
		}
		case "scoreTrading": {
			List<Trade> l = new ArrayList<>();
			for (Trade t : s.trades) if (t.count > 0) l.add(t);
			return m("list", page(l));
		}
		case "doScoreOrder":
			return scoreOrder(u);
		case "addScoreOrder": {
			Order o = order(g("orderId"));
			if (o == null || !o.kind.equals("score") || o.statuts != 4) return pay(0, "订单不存在或已支付", "");
			o.payType = g("payWay").equals("8") ? 6 : 8;
			return pay(8, "请完成支付", tn(o));
		}
		case "toDetails":
			return detailsPage(goods(g("goodsId")));
		case "toAds": {
			Ad a = find(s.ads, x -> x.id.equals(g("id")));
			return a == null ? "<p>广告不存在</p>" : "<h2>" + a.title + "</h2><p>" + a.content + "</p>";
		}
		case "toAccounts":
		case "toBonus":
			return ledgerPage(u, name.equals("toBonus") ? "bonus" : "account");
		case "toScoreOrder":
			return dealsPage(u, g("type").equals("haveSell"));
		case "toStructure":
			return u == null ? "<p>用户不存在</p>" : "<h2>会员结构</h2>" + tree(u);
		default:
			return null;
		}
	}

	static Object register() {
		if (g("userNum").isEmpty() || g("firstPass").isEmpty() || g("secondPass").isEmpty()
				|| g("realName").isEmpty() || g("phone").isEmpty()) return res(0, "请填写完整的注册信息");
		if (user(g("userNum")) != null) return res(1, "该会员编号已被使用");
		if (!g("code").equals(codes.get(g("phone")))) return res(2, "短信验证码不正确");
		User x = new User();
		x.id = "" + ++seq;
		x.userNum = g("userNum");
		x.loginPass = g("firstPass");
		x.payPass = g("secondPass");
		x.realName = g("realName");
		x.sex = g("sex").equals("2") ? 1 : 0;
		x.phone = g("phone");
		x.idCard = g("idCard");
		s.users.add(x);
		codes.remove(x.phone);
		return res(3, "注册成功");
	}

	static Object info(User x) {
		int direct = 0;
		for (User y : s.users) if (y.referrer.equals(x.userNum)) direct++;
		String f = photos.containsKey(x.id + "/f") ? "/upload/idcard/" + x.id + "-f.png" : "";
		String r = photos.containsKey(x.id + "/r") ? "/upload/idcard/" + x.id + "-r.png" : "";
		return m("id", x.id, "userNumber", x.userNum, "referrerNum", x.referrer, "agent", x.agent,
				"agentName", x.agentName, "areaAgent", x.areaAgent, "realName", x.realName, "phone", x.phone,
				"idCard", x.idCard, "membership", x.vip ? "VIP会员" : "普通会员", "pointNumber", "",
				"directeUser", "" + direct, "shopingIntegral", "" + x.shoping, "cashIntegral", "" + x.cash,
				"freezeIntegral", "" + x.freeze, "areaAachievement", "" + x.areaA, "areaBachievement", "" + x.areaB,
				"areaAteamScale", x.areaAteamScale, "areaBteamScale", x.areaBteamScale,
				"yy", x.yy, "mm", x.mm, "dd", x.dd, "sex", x.sex,
				"idCardstatus", f.isEmpty() || r.isEmpty() ? "未上传" : "已上传", "positive", f, "reverse", r,
				"depositName", x.depositName, "depositArea", x.depositArea, "depositBank", x.depositBank,
				"depositAccounts", x.depositAccounts);
	}

	static List<Object> goodsList() {
		List<Goods> l = new ArrayList<>();
		String type = g("type"), key = g("gName").toLowerCase();
		for (Goods x : s.goods)
			if (is(g("brandId"), x.brandId) && is(g("firstClassifyId"), x.fClassifyId)
					&& is(g("secondClassifyId"), x.sClassifyId) && x.name.toLowerCase().contains(key)
					&& (type.isEmpty() || type.equals(x.flag) || type.equals("" + x.priceType))) l.add(x);
		if (g("ordering").equals("1")) l.sort(Comparator.comparingInt(x -> -x.sales));
		if (g("price").equals("3")) l.sort(Comparator.comparingLong(x -> -price(x)));
		if (g("price").equals("4")) l.sort(Comparator.comparingLong(ShopServer::price));
		List<Object> r = new ArrayList<>();
		for (Goods x : page(l)) r.add(product(x));
		return r;
	}

	static boolean is(String wanted, String value) {
		return wanted.isEmpty() || wanted.equals(value);
	}

	static long price(Goods x) {
		return x.specs.get(0).gsCash + x.specs.get(0).gsShoping;
	}

	static Object product(Goods x) {
		Spec sp = x.specs.get(0);
		return m("gId", x.id, "goodsName", x.name, "goodsSpeName", sp.gsName, "priceCash", "" + sp.gsCash,
				"priceShoping", "" + sp.gsShoping, "priceType", "" + x.priceType, "gUrl", x.logo);
	}

	static List<Object> classifies(List<Classify> l) {
		List<Object> r = new ArrayList<>();
		for (Classify c : l) r.add(m("id", c.id, "name", c.name, "logoImg", c.logoImg));
		return r;
	}

	static <T> List<T> page(List<T> l) {
		int from = (Math.max(1, num(g("currPage"))) - 1) * PAGE;
		return new ArrayList<>(l.subList(Math.min(from, l.size()), Math.min(from + PAGE, l.size())));
	}

	// ---- orders ----

	static Object addOrder(boolean cloud) {
		OrderData d = GSON.fromJson(g("orderData"), Wrap.class).orderData.get(0);
		User u = user(d.userId);
		Addr a = addr(u, d.addrId);
		if (u == null) return pay(5, "下单失败，用户不存在", "");
		if (a == null) return pay(6, "收货地址无效", "");
		Order o = build(d.gsList);
		if (o == null) return pay(5, "下单失败，商品不存在", "");
		for (Item i : o.items)
			if ((goods(i.goodsId).priceType == 3) != cloud)
				return pay(15, cloud ? "非云专区商品不能在此结算" : "云专区商品请到云专区结算", "");
		if (d.payWay != 0 && d.payWay != 1 && d.payWay != 6 && d.payWay != 7 && d.payWay != 8)
			return pay(9, "不支持的支付方式", "");
		settle(o, u, d.payWay);
		if (d.payWay > 1) {
			keep(o, u, a, d.message).statuts = 4;
			return pay(13, "订单已提交，请完成支付", tn(o));
		}
		if (!d.password.equals(u.payPass)) return pay(7, "支付密码不正确", "");
		if (u.cash < o.payCash) return pay(8, "现金积分不足", "");
		keep(o, u, a, d.message).statuts = 1;
		move(u, -o.payCash, -o.payShoping, "订单" + o.orderNumber + "支付");
		return pay(1, "支付成功", "");
	}

	static Object packageOrder() {
		OrderData d = GSON.fromJson(g("orderData"), Wrap.class).orderData.get(0);
		User u = user(d.userId);
		Pack p = find(s.packages, x -> x.id.equals(d.goodsId));
		Addr a = addr(u, d.addrId);
		if (u == null || p == null || a == null) return pay(5, "下单失败", "");
		if (d.pointNum.isEmpty() || d.deCenter.isEmpty()) return pay(15, "请填写关注号和排队号", "");
		Queue qn = queue(d.pointNum);
		if (qn == null) return pay(4, "排队号不存在", "");
		if (qn.used) return pay(3, "排队号不可用", "");
		if (find(s.agents, x -> x.deCenter.equals(d.deCenter)) == null) return pay(9, "报单中心不可用", "");
		if (d.password.isEmpty()) return pay(16, "请输入支付密码", "");
		if (!d.password.equals(u.payPass)) return pay(7, "支付密码不正确", "");
		long total = p.priceCash + p.freightPrice;
		if (d.payWay == 1 && u.cash < total) return pay(8, "积分不足", "");
		Order o = new Order();
		o.kind = "package";
		o.refId = p.id;
		for (String id : p.goodsIds) o.items.add(item(goods(id), goods(id).specs.get(0), 1));
		o.cashTotal = p.priceCash;
		o.sendTotal = p.freightPrice;
		o.payType = d.payWay;
		keep(o, u, a, d.message);
		qn.used = true;
		if (d.payWay == 1) {
			o.payCash = total;
			o.statuts = 1;
			move(u, -total, 0, "套餐订单" + o.orderNumber + "支付");
		} else {
			o.payPrice = total;
			o.statuts = 4;
			tn(o);
		}
		return pay(0, "下单成功", o.tn);
	}

	static Object scoreOrder(User u) {
		Trade t = trade(g("id"));
		int n = num(g("buySum"));
		if (u == null || t == null) return m("result", 0, "msg", "交易不存在", "orderId", "", "orderNumber", "");
		if (n <= 0 || n % 10 != 0) return m("result", 0, "msg", "购买数量须为10的整数倍", "orderId", "", "orderNumber", "");
		if (n > t.count) return m("result", 2, "msg", "该交易剩余积分不足", "orderId", "", "orderNumber", "");
		t.count -= n;
		Order o = new Order();
		o.kind = "score";
		o.refId = t.id;
		Item i = new Item();
		i.goodsName = "云+积分";
		i.goodsSpecName = t.seller;
		i.imageUrl = "";
		i.counts = n;
		i.priceCash = t.price;
		o.items.add(i);
		o.cashTotal = o.payPrice = (long) n * t.price;
		keep(o, u, null, "").statuts = 4;
		return m("result", 1, "msg", "下单成功", "orderId", o.id, "orderNumber", o.orderNumber);
	}

	/** An order priced from the server's specs, or null when a spec is unknown or a count not positive. */
	static Order build(List<Line> lines) {
		Order o = new Order();
		for (Line line : lines) {
			Goods x = find(s.goods, y -> find(y.specs, sp -> sp.gsId.equals(line.gsId)) != null);
			if (x == null || line.count <= 0) return null;
			Item i = item(x, find(x.specs, sp -> sp.gsId.equals(line.gsId)), line.count);
			o.items.add(i);
			o.cashTotal += i.priceCash * i.counts;
			o.shopingTotal += i.priceShoping * i.counts;
			o.sendTotal += i.sendPrice * i.counts;
		}
		return o.items.isEmpty() ? null : o;
	}

	static Item item(Goods x, Spec sp, int count) {
		Item i = new Item();
		i.gsId = sp.gsId;
		i.goodsId = x.id;
		i.goodsName = x.name;
		i.goodsSpecName = sp.gsName;
		i.imageUrl = x.logo;
		i.counts = count;
		i.priceCash = sp.gsCash;
		i.priceShoping = sp.gsShoping;
		i.sendPrice = x.sendPrice;
		return i;
	}

	/** payWay 0: points as far as the balance goes, the rest in cash; 1: all in cash points; else online. */
	static void settle(Order o, User u, int payWay) {
		o.payType = payWay;
		long all = o.cashTotal + o.shopingTotal + o.sendTotal;
		if (payWay == 0) {
			o.payShoping = Math.min(u.shoping, o.shopingTotal);
			o.payCash = all - o.payShoping;
		} else if (payWay == 1) {
			o.payCash = all;
		} else {
			o.payPrice = all;
		}
	}

	static Order keep(Order o, User u, Addr a, String message) {
		o.id = "" + ++seq;
		o.orderNumber = String.format("SY%08d", seq);
		o.userId = u.id;
		o.message = message;
		o.createTime = now();
		if (a != null) {
			o.addrId = a.id;
			o.name = a.name;
			o.phone = a.phone;
			o.address = a.address;
		}
		orders.add(o);
		return o;
	}

	static String tn(Order o) {
		return o.tn = String.format("%s%04d", o.orderNumber.substring(2), ++seq % 10000);
	}

	static void move(User u, long cash, long shoping, String text) {
		u.cash += cash;
		u.shoping += shoping;
		Entry e = new Entry();
		e.userId = u.id;
		e.time = now();
		e.text = text;
		e.cash = cash;
		e.shoping = shoping;
		s.ledger.add(e);
	}

	static Addr addr(User u, String id) {
		return u == null ? null : find(s.addresses, a -> a.id.equals(id) && a.userId.equals(u.id));
	}

	/** Keeps exactly one default address per user: the one just saved as default, else the first. */
	static void oneDefault(String userId, Addr chosen) {
		List<Addr> l = addresses(userId);
		if (chosen != null && chosen.tag == 1) for (Addr a : l) a.tag = a == chosen ? 1 : 0;
		if (!l.isEmpty() && find(l, a -> a.tag == 1) == null) l.get(0).tag = 1;
	}

	// ---- pages ----

	static String detailsPage(Goods x) {
		if (x == null) return "<p>商品不存在</p>";
		StringBuilder b = new StringBuilder("<h2>" + x.name + "</h2><p>" + x.descript + "</p><table>");
		for (Spec sp : x.specs) b.append("<tr><td>").append(sp.gsName).append("</td><td>￥").append(yuan(sp.gsCash))
				.append(" + ").append(yuan(sp.gsShoping)).append("积分</td></tr>");
		b.append("</table><p>运费：￥").append(yuan(x.sendPrice)).append("</p><ul>");
		for (Goods y : s.goods)
			if (y != x && y.sClassifyId.equals(x.sClassifyId))
				b.append("<li><a href=\"toDetails.action?goodsId=").append(y.id).append("\">").append(y.name).append("</a></li>");
		return b.append("</ul>").toString();
	}

	static String ledgerPage(User u, String type) {
		if (u == null) return "<p>用户不存在</p>";
		StringBuilder b = new StringBuilder(type.equals("bonus")
				? "<h2>奖金明细</h2><p>A区业绩：" + yuan(u.areaA) + "，B区业绩：" + yuan(u.areaB) + "</p>"
				: "<h2>账户明细</h2><p>现金积分：" + yuan(u.cash) + "，购物积分：" + yuan(u.shoping) + "</p>");
		b.append("<table>");
		for (Entry e : s.ledger)
			if (e.userId.equals(u.id) && e.type.equals(type)) b.append("<tr><td>").append(e.time).append("</td><td>")
					.append(e.text).append("</td><td>").append(yuan(e.cash)).append("</td><td>").append(yuan(e.shoping))
					.append("</td></tr>");
		return b.append("</table>").toString();
	}

	static String dealsPage(User u, boolean sold) {
		if (u == null) return "<p>用户不存在</p>";
		StringBuilder b = new StringBuilder(sold ? "<h2>卖出记录</h2><table>" : "<h2>买入记录</h2><table>");
		for (Order o : orders) {
			Trade t = o.kind.equals("score") ? trade(o.refId) : null;
			if (t != null && (sold ? t.sellerId.equals(u.id) : o.userId.equals(u.id)))
				b.append("<tr><td>").append(o.orderNumber).append("</td><td>").append(t.seller).append("</td><td>")
						.append(o.items.get(0).counts).append("积分</td><td>￥").append(yuan(o.payPrice)).append("</td><td>")
						.append(STATUS[o.statuts]).append("</td></tr>");
		}
		return b.append("</table>").toString();
	}

	static String tree(User u) {
		StringBuilder b = new StringBuilder("<ul><li>" + u.userNum + " " + u.realName + (u.vip ? " (VIP)" : ""));
		for (User y : s.users) if (y.referrer.equals(u.userNum)) b.append(tree(y));
		return b.append("</li></ul>").toString();
	}

	// ---- helpers ----

	static Goods goods(String id) {
		return find(s.goods, x -> x.id.equals(id));
	}

	static String goodsName(String id) {
		Goods x = goods(id);
		return x == null ? "" : x.name;
	}

	static <T> T find(List<T> l, Predicate<T> p) {
		for (T t : l) if (p.test(t)) return t;
		return null;
	}

	static Map<String, Object> m(Object... kv) {
		Map<String, Object> r = new LinkedHashMap<>();
		for (int i = 0; i < kv.length; i += 2) r.put((String) kv[i], kv[i + 1]);
		return r;
	}

	static Object res(int code, String msg) {
		return m("result", "" + code, "msg", msg);
	}

	static Object pay(int code, String msg, String tn) {
		return m("result", code, "msg", msg, "tn", tn, "income", "0");
	}

	static int num(String s) {
		try {
			return Integer.parseInt(s.trim());
		} catch (NumberFormatException e) {
			return 0;
		}
	}

	static String yuan(long cents) {
		return String.format("%.2f", cents / 100.0);
	}

	static String now() {
		return new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(new Date());
	}

	/** An 8x8 light grey PNG, encoded here. */
	static byte[] png() {
		try {
			ByteArrayOutputStream raw = new ByteArrayOutputStream(), out = new ByteArrayOutputStream();
			try (DeflaterOutputStream z = new DeflaterOutputStream(raw)) {
				for (int y = 0; y < 8; y++) {
					z.write(0);
					for (int x = 0; x < 24; x++) z.write(0xCC);
				}
			}
			out.write(new byte[] {(byte) 0x89, 'P', 'N', 'G', '\r', '\n', 0x1A, '\n'});
			chunk(out, "IHDR", ByteBuffer.allocate(13).putInt(8).putInt(8).put((byte) 8).put((byte) 2).array());
			chunk(out, "IDAT", raw.toByteArray());
			chunk(out, "IEND", new byte[0]);
			return out.toByteArray();
		} catch (IOException e) {
			throw new UncheckedIOException(e);
		}
	}

	static void chunk(ByteArrayOutputStream out, String type, byte[] data) throws IOException {
		CRC32 crc = new CRC32();
		crc.update(type.getBytes(ISO_8859_1));
		crc.update(data);
		out.write(ByteBuffer.allocate(4).putInt(data.length).array());
		out.write(type.getBytes(ISO_8859_1));
		out.write(data);
		out.write(ByteBuffer.allocate(4).putInt((int) crc.getValue()).array());
	}
}

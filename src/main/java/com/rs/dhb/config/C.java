/*
 * Holds app-wide configuration as static members: private server addresses exposed through
 * getters, a few mutable runtime fields seeded from those getters when the class is initialized,
 * and a large set of string constants used as keys, action names, company ids and Chinese text.
 * The API base getters pass their constant through d.b before returning it, while the H5 and
 * payment getters return theirs as stored. The current company id comes from one method, and
 * getPatchName and needExtraDeal both build on it, so editing that method retargets both. The only
 * shared state is the handful of public non-final static fields, which any caller can overwrite.
 */
package com.rs.dhb.config;

import com.orhanobut.logger.d;
import com.rs.dhb.base.app.AppGlobals;

/**
 * The class has only static members and no explicit constructor, so it acts as a namespace. Many
 * values repeat under several names; INTENT_MAP and INTENTMAP are both "map", for example. Code
 * that compares strings by value cannot tell such names apart, so renaming one of a pair never
 * changes behaviour, but editing the value of one silently splits the pair.
 */
public class C {

    /**
     * 是否为定制版本
     */
    public static final boolean CUSTOMIZED = true;

    /**
     * 启用微信支付
     * Enable WeChat payment
     */
    public static boolean WXPAY = false;
    /**
     * WXPAYFINISH is another process-wide mutable field; like WXPAY it is reset only by an
     * explicit assignment, not by anything in this class.
     */
    public static String WXPAYFINISH = "";

    /**
     * isGroup and groupDepositMoney default to false and 0. groupDepositMoney is a double, so
     * amounts kept here are binary floating point: a value such as 0.1 is stored only
     * approximately, and sums of such values can drift by tiny fractions.
     */
    public static boolean isGroup = false;
    public static double groupDepositMoney = 0;

    /**
     * These six keys mix naming styles: the first two hold camel-case text equal to their names,
     * the rest use snake case. String lookups are case-sensitive, so "isopenxiaodian" would not
     * match isOpenXiaodian.
     */
    public static final String isOpenXiaodian = "isOpenXiaodian";
    public static final String isOpenShansu = "isOpenShansu";
    public static final String localOrdersNumber = "local_orders_number";
    public static final String defaultBluetooth = "default_bluetooth_device";
    public static final String scanCode = "scan_code";
    /**
     * verificationCode here and VerificationCode further down hold identical text, so either name
     * yields the same key.
     */
    public static final String verificationCode = "verification_code";

    /**
     * The address constants are private, so callers reach them only through the getters below; for
     * this group and the base group, each getter wraps the constant in d.b rather than returning
     * it directly.
     */
    private static final String manager_api_test1 = "http://10.1.8.104:82/api.php";
    private static final String manager_api_test2 = "http://feature-x.orderhub-test.example/api.php";
    private static final String optimize_api_test = "http://optimize.orderhub-test.example/api.php";

    /**
     * base is the constant behind the default BaseUrl: getBase returns d.b(base), and that result
     * is assigned to BaseUrl during class initialization.
     */
    private static final String base_test = "http://api.orderhub-test.example/api.php";
    private static final String base_test_https = "https://yapi.orderhub.example/api.php";
    private static final String base = "https://api.orderhub.example/api.php";

    /**
     * H5测试接口
     */
    private static final String h5_new_api_test = "http://mobile.orderhub-test.example";

    /**
     * h5_test_https, like the other H5 constants, is returned by its getter unchanged, with no d.b
     * call.
     */
    private static final String h5_test_https = "https://ymobile.orderhub.example";

    /**
     * H5正式接口
     */
    private static final String h5_release_api = "https://mobile.orderhub.example";

    /**
     * 微信支付测试接口
     */
    private static final String weChatPay_test = "http://store.orderhub-test.example";
    /**
     * The payment address constants are returned by their getters as stored; weChatPay_release is
     * the one that seeds WeChatPayUrl.
     */
    private static final String weChatPay_ytest = "https://ystore.orderhub.example";
    private static final String weChatPay_release = "https://store.orderhub.example";

    /**
     * These three fields are set in textual order when C is first initialized, each from a getter.
     * The private constants those getters read are compile-time constants, so they already hold
     * their values and declaration order here cannot yield null. The fields are public and
     * non-final: reassigning one changes the address for every later reader, while code that
     * already copied the old String keeps it.
     */
    public static String BaseUrl = getBase();
    public static String H5Url = getH5ReleaseApi();
    public static String WeChatPayUrl = getWeChatPayRelease();

    /**
     * Unlike the key constants around it, accountMoney is public and non-final, so its text can be
     * changed at runtime and every reader afterwards sees the new value.
     */
    public static String accountMoney = "accountMoney";

    /**
     * 测试服务器1，主要用于管理后台
     *
     * @return
     */
    public static String getManagerApiTest1() {
        // Each call runs d.b on the constant again; nothing is cached in this class, so repeated
        // calls repeat the work.
        return d.b(manager_api_test1);
    }

    /**
     * 测试服务器2，主要用于管理后台
     *
     * @return
     */
    public static String getManagerApiTest2() {
        // Same pattern as getManagerApiTest1, applied to the second manager constant.
        return d.b(manager_api_test2);
    }

    /**
     * 优化测试服务器
     *
     * @return
     */
    public static String getOptimizeApiTest() {
        // Same d.b pattern, applied to the optimize constant.
        return d.b(optimize_api_test);
    }

    /**
     * 测试服务器
     *
     * @return
     */
    public static String getBaseTest() {
        // Returns d.b of base_test; getBaseTestHttps differs only in the constant it passes.
        return d.b(base_test);
    }

    public static String getBaseTestHttps() {
        // Returns d.b of base_test_https, following the same pattern as getBaseTest.
        return d.b(base_test_https);
    }

    /**
     * 正式服务器
     *
     * @return
     */
    public static String getBase() {
        // Called while C is being initialized, to seed BaseUrl, so d.b runs inside class
        // initialization. If it threw an unchecked exception there, Java would raise
        // ExceptionInInitializerError, and later uses of C would fail with NoClassDefFoundError.
        return d.b(base);
    }

    /**
     * 新H5接口测试
     *
     * @return
     */
    public static String getH5NewApiTest() {
        // The H5 getters skip d.b and return the constant itself, so their results are exactly the
        // stored text.
        return h5_new_api_test;
    }

    /**
     * Returns h5_test_https unchanged.
     */
    public static String getH5TestHttps() {
        return h5_test_https;
    }

    /**
     * H5正式服务器
     *
     * @return
     */
    public static String getH5ReleaseApi() {
        // Seeds H5Url during class initialization; assigning H5Url later does not change what this
        // method returns, since it always reads the constant.
        return h5_release_api;
    }

    /**
     * 微信支付测试服务器
     *
     * @return
     */
    public static String getWeChatPayTest() {
        // Returns weChatPay_test unchanged, without d.b.
        return weChatPay_test;
    }

    /**
     * Returns weChatPay_ytest unchanged.
     */
    public static String getWeChatPayYtest() {
        return weChatPay_ytest;
    }

    /**
     * 微信支付正式服务器
     *
     * @return
     */
    public static String getWeChatPayRelease() {
        // Seeds WeChatPayUrl; like the other getters it returns the constant regardless of the
        // current value of the field.
        return weChatPay_release;
    }

    /**
     * Written in hex, 0x123 is 291 in decimal. Code that checks a returned request code has to
     * compare against this same value, so reusing 291 for another request would make the two
     * indistinguishable.
     */
    public static final int INTENT_REQUEST_CODE_UNKNOWN_APP = 0x123;

    /**
     * d.a is read on every call rather than captured once, so a change to d.a shows up in the next
     * result.
     */
    public static String getDeviceType() {
        // The device type sent by the app depends only on d.a. It is either "PDA" or "Android";
        // no other value is returned.
        if (d.a) {
            return "PDA";
        } else {
            return "Android";
        }
    }

    /**
     * 微信支付
     */
    public static final String ACTION_DHB_CHOISE = "com.rs.dhb.choise";
    /**
     * Each ACTION_DHB value is a distinct dotted string, so matching on one never matches another.
     * ACTION_DHB_CHANGED_ACCOUNT and ACTION_DHB_CHANGED_DISCOUNTS carry the same note but hold
     * different values.
     */
    public static final String ACTION_DHB_ORDERSPAY = "com.dhb.orders.pay";//用于获取微信支付的成败
    public static final String ACTION_DHB_RECEIVE_GOOD = "com.order.confirm.receive.good";//表单接受成功
    public static final String ACTION_DHB_CHANGED_ACCOUNT = "com.me.change.account";//信息变更
    public static final String ACTION_DHB_CHANGED_DISCOUNTS = "com.me.change.discounts";//信息变更
    public static final String ACTION_DHB_SHOPPINGCAR = "com.rs.dhb.shoppingCar";
    public static final String ACTION_DHB_SUBMETHOD = "dhb.submit.method";
    /**
     * INTENT_MAP equals INTENTMAP ("map"), so a value stored under one name is read back under the
     * other.
     */
    public static final String INTENT_MAP = "map";
    public static final String REBATERECORDFILTER = "rebateRecordRecordFilter";
    public static final String REBATEFILTER = "rebateFilter";
    public static final String PAYMENTRCDFILTER = "paymentrecordFilter";
    /**
     * OrderId, INTENTORDERID and OrdersId all hold "orders_id", while ORDERID is "orderid" and
     * ORDERNUM is "orderNum". These are different keys, and data stored under one is not found
     * under another.
     */
    public static final String OrderId = "orders_id";
    public static final String ISOPENQUICKPAY = "isopenquickpay";
    public static final String PayMethods = "PayMethods";
    /**
     * OldPwd and NewPwd are separate keys; swapping them would send each password under the
     * other's key.
     */
    public static final String OldPwd = "old_pwd";
    public static final String NewPwd = "new_pwd";
    public static final String MacDevice = "mac_device";
    public static final String Value = "val";
    public static final String AccountName = "account_name";
    /**
     * AccountPass, PassWord and AccountsPass all hold "accounts_pass", so all three name one key.
     */
    public static final String AccountPass = "accounts_pass";
    public static final String Ishome = "ishome";
    public static final String IsUnion = "isUnion";
    public static final String ORDER_SCREENING = "order_screening";
    public static final String ClearingForm = "clearing_form";
    public static final String ORDERSNUM = "ordersNum";
    public static final String LOGINACCOUNT = "login_account";
    public static final String ORDERNUM = "orderNum";
    /**
     * These values are Chinese text, not identifiers: NOSHIPS says there is no logistics
     * information yet, NORETURNS and NOORDERS say there are no return orders or orders yet,
     * LOADING means loading, LOADFAILURE asks to reload after a failure, and NODATAMORE and NODATA
     * say there is no more data or no such data.
     */
    public static final String NOSHIPS = "暂无物流信息";
    public static final String NORETURNS = "您还没有退货单";
    public static final String NOORDERS = "您还没有订单";
    public static final String LOADING = "加载中...";
    public static final String LOADFAILURE = "加载失败，请重新加载";
    public static final String NODATAMORE = "没有更多数据了";
    public static final String NODATA = "无该数据";
    /**
     * INTENTTYPE equals TYPE ("type"), INTENTSTAUTS equals Status ("status"), and INTENTORDERID
     * equals OrderId, so each pair names one key.
     */
    public static final String INTENTEXIT = "exit";
    public static final String INTENTINVOICE = "invoice_info";
    public static final String INTENTADDR = "addressmodel";
    public static final String INTENTACCOUNT = "account";
    public static final String INTENTLOGIN = "login";
    public static final String INTENTMAP = "map";
    public static final String INTENTORDERFILTER = "orders_filter";
    public static final String INTENTORDERID = "orders_id";
    public static final String INTENTPHONE = "phone";
    public static final String INTENTPOIITEM = "poiItem";
    public static final String INTENTSTAUTS = "status";
    public static final String INTENTTYPE = "type";
    /**
     * Chinese text: NOSUCHORDERS and NOSUCHGOODS say no matching orders or goods were found, and
     * NONETWORK says the network is not connected.
     */
    public static final String NOSUCHORDERS = "无相关订单";
    public static final String NOSUCHGOODS = "无相关商品";
    public static final String NONETWORK = "网络未连接，请检查您的网络";//NoNetWork
    /**
     * 默认
     **/
    public static final String COMPANYID = "companyid";
    /**
     * Every COMPANYID_ value is a string of decimal digits, mostly six long. Because needExtraDeal
     * compares by value, two names holding the same digits behave the same way.
     */
    public static final String COMPANYID_SK = "107644";
    public static final String COMPANYID_ZL = "111801";
    public static final String COMPANYID_XDRJC = "107772";
    public static final String COMPANYID_YQD = "110335";
    public static final String COMPANYID_WKQQG = "102939";
    public static final String COMPANYID_DMXM = "121667";
    public static final String COMPANYID_RCYG = "103627";
    public static final String COMPANYID_BSYL = "118615";
    public static final String COMPANYID_JDY = "115318";
    public static final String COMPANYID_RCSC = "119066";
    /**
     * The digits in a name are no reliable guide to its value: COMPANYID_XPYX177640 holds 177640,
     * but COMPANYID_HGYS178121 holds 139613.
     */
    public static final String COMPANYID_XPYX177640 = "177640";
    public static final String COMPANYID_SBJJ = "111788";
    public static final String COMPANYID_PBW = "128586";
    public static final String COMPANYID_XDL = "117757";
    public static final String COMPANYID_XXDH = "120909";
    public static final String COMPANYID_CPH0807 = "127552";
    public static final String COMPANYID_DPYC0423 = "171140";
    public static final String COMPANYID_FSTJC0514 = "174398";
    public static final String COMPANYID_WDSH1122 = "128697";
    public static final String COMPANYID_GZSKS0914 = "159315";
    public static final String COMPANYID_XCSG0417 = "101531";
    public static final String COMPANYID_YXSP = "120452";
    public static final String COMPANYID_MZSP = "126945";
    public static final String COMPANYID_XMXCSPS = "126950";
    public static final String COMPANYID_DHT = "143368";
    public static final String COMPANYID_SYSP = "138234";
    public static final String COMPANYID_ZMYG = "123040";
    public static final String COMPANYID_JDY0713 = "106661";
    public static final String COMPANYID_BSGYL = "143133";
    public static final String COMPANYID_WFJC0320 = "110617";
    public static final String COMPANYID_CKLP = "113982";
    public static final String COMPANYID_YLB1227 = "101083";
    public static final String COMPANYID_TGC = "115112";
    public static final String COMPANYID_YESC = "130808";
    public static final String COMPANYID_SME = "125379";
    public static final String COMPANYID_JFYR = "144514";
    public static final String COMPANYID_WJJC = "119229";
    /**
     * COMPANYID_JZJGYL0617 holds "121667", the same value as COMPANYID_DMXM, so code comparing
     * values treats the two names alike.
     */
    public static final String COMPANYID_JZJGYL0617 = "121667";
    public static final String COMPANYID_CGJ = "144510";
    public static final String COMPANYID_QEZF = "140568";
    public static final String COMPANYID_CCP = "129655";
    public static final String COMPANYID_CXYG = "116836";
    public static final String COMPANYID_YDYC0417 = "171609";
    public static final String COMPANYID_GCSC0111="163166";
    public static final String COMPANYID_CDSC0320="169855";
    public static final String COMPANYID_XCYG1219="164092";
    public static final String COMPANYID_GSHDH0617="176416";
    public static final String COMPANYID_BCZG1227="165841";
    public static final String COMPANYID_BDX0626="174959";
    public static final String COMPANYID_DYT0603="172596";
    public static final String COMPANYID_YCB = "109617";
    public static final String COMPANYID_STYS = "141678";
    public static final String COMPANYID_STEG = "134400";
    public static final String COMPANYID_GZSP0225="169843";
    public static final String COMPANYID_LLF = "100613";
    public static final String COMPANYID_MJGW1102="161692";

    public static final String COMPANYID_HQDZ0111="166213";
    public static final String COMPANYID_XFSD="136061";
    public static final String COMPANYID_DYZJKC1015 = "106389";
    public static final String COMPANYID_LHJC0506 = "133016";
    public static final String COMPANYID_MQHH0927="142438";
    public static final String COMPANYID_JZYG0225="166451";
    public static final String COMPANYID_XGSC1219="166472";
    public static final String COMPANYID_MZYG0409="171322";
    public static final String COMPANYID_DBYX = "134573";
    public static final String COMPANYID_TXYP1219="159884";
    public static final String COMPANYID_ZBBDHB0423="173966";
    public static final String COMPANYID_RHYG0626 = "134041";
    public static final String COMPANYID_ZADJK0409="118045";
    public static final String COMPANYID_JSSH = "138524";
    public static final String COMPANYID_FHYP = "131752";
    public static final String COMPANYID_HYSC0603="141269";
    public static final String COMPANYID_SKZ0617 = "141184";
    public static final String COMPANYID_XJS = "111975";
    public static final String COMPANYID_BLGGL177652="177652";
    public static final String COMPANYID_XWYG0814="156564";
    public static final String COMPANYID_YJBB1102="160971";
    /**
     * This is the constant getCurrentCompanyId returns, so its value "180014" drives both
     * getPatchName and needExtraDeal.
     */
    public static final String COMPANYID_FCJC180014="180014";
    public static final String COMPANYID_XMFCGJ0328="169582";
    public static final String COMPANYID_YPSC0506="174192";
    public static final String COMPANYID_JDSC0514="174024";
    public static final String COMPANYID_GTSC0603 = "174164";
    public static final String COMPANYID_YPZC0506 = "171960";
    /**
     * These keys sit among the company ids but are unrelated to them; IsEditOrder's value equals
     * its own name.
     */
    public static final String IsEditOrder = "IsEditOrder";
    public static final String AddressId = "address_id";
    public static final String AddressDetail = "address_detail";
    public static final String ConsigneeAddress = "consignee_address";
    public static final String OptionsId = "options_id";
    public static final String BUDGETFILTER = "budgetFilter";
    /**
     * ISGROUPBUY ("isGroupBuy") and GroupBuy ("group_buy") differ in case and separator, so they
     * are two distinct keys.
     */
    public static final String ISGROUPBUY = "isGroupBuy";

    /**
     * COMPANYID_RONGCHENG holds "103627", the same as COMPANYID_RCYG.
     */
    public static final String COMPANYID_RONGCHENG = "103627";
    public static final String COMPANYID_YLSG1227 = "160131";
    public static final String COMPANYID_GDYG0111 = "166059";
    public static final String COMPANYID_YM0603 = "175642";
    public static final String COMPANYID_QCF0807 = "156007";
    public static final String COMPANYID_LSLG1102 = "162271";
    public static final String COMPANYID_YGYD169438 = "169438";
    public static final String COMPANYID_MMB0713 = "138593";
    public static final String COMPANYID_WJSC0306 = "167600";
    public static final String COMPANYID_CXSW0904 = "158708";
    public static final String COMPANYID_JCHR0111 = "124055";
    public static final String COMPANYID_RSTX = "138703";
    public static final String COMPANYID_HHSD178807="178807";
    public static final String COMPANYID_EJL1122="164423";
    public static final String COMPANYID_FGZY0603="175496";
    /**
     * COMPANYID_CTKY is "1", the only single-digit id here; needExtraDeal("1") is true only if
     * getCurrentCompanyId is changed to return a constant holding "1".
     */
    public static final String COMPANYID_CTKY = "1";
    public static final String COMPANYID_LCYG = "126909";
    public static final String COMPANYID_QYYG1015 = "141142";
    public static final String COMPANYID_ZLL = "143376";
    public static final String COMPANYID_GXYP = "123963";
    public static final String COMPANYID_DXX1102 = "161532";
    public static final String COMPANYID_QHJZ0626 = "139613";
    public static final String COMPANYID_JQHZ = "123992";
    public static final String COMPANYID_MDMY = "117878";
    public static final String COMPANYID_DMJ0514 = "173213";
    public static final String COMPANYID_SBYC0417 = "171852";
    public static final String COMPANYID_HFTX = "127828";
    public static final String COMPANYID_DYYS0122="166601";
    public static final String COMPANYID_YDJP0718 = "142277";
    public static final String COMPANYID_ISSTG0417="172721";
    public static final String COMPANYID_BKBGSC0122="166926";
    public static final String COMPANYID_BMF0603="174942";
    public static final String COMPANYID_LH0626="176697";
    public static final String COMPANYID_HXGW179076="179076";
    public static final String COMPANYID_GJH0506="173270";
    public static final String COMPANYID_ZLYYG179625="179625";
    public static final String COMPANYID_MTSDSC0603 = "176274";
    public static final String COMPANYID_LDXSC0409 = "172873";
    public static final String COMPANYID_LTXP0827 = "144154";
    public static final String COUNT = "count";

    /**
     * REDDESCRIBLE must match its counterpart text exactly as written, since string comparison is
     * exact.
     */
    public static final String REDDESCRIBLE = "red_describle";

    public static final String COMPANYID_LJ178797="178797";
    public static final String COMPANYID_LSYX = "137696";
    public static final String COMPANYID_GFR0626="176387";
    public static final String COMPANYID_RBSW0328 = "171087";
    public static final String COMPANYID_LYD = "117208";
    public static final String COMPANYID_ZMJD0807 = "144088";
    public static final String COMPANYID_AYT173404 = "173404";
    public static final String COMPANYID_BNT0211 = "169551";
    public static final String COMPANYID_GGMY178232 = "178232";
    public static final String COMPANYID_HCYG0727 = "145523";
    /**
     * COMPANYID_HGYS178121 holds "139613", the same as COMPANYID_QHJZ0626.
     */
    public static final String COMPANYID_HGYS178121 = "139613";
    public static final String COMPANYID_HSY1102 = "162012";
    public static final String COMPANYID_JAP1122 = "161421";
    public static final String COMPANYID_JHDGDL0111 = "117668";
    public static final String COMPANYID_JLG180579 = "180579";
    public static final String COMPANYID_JPYX0514 = "118740";
    public static final String COMPANYID_KRDSM0122 = "168403";
    public static final String COMPANYID_KXGC0727 = "135991";
    public static final String COMPANYID_LHQY0320 = "171115";
    public static final String COMPANYID_MLYX1102 = "160220";
    public static final String COMPANYID_MTGSHG = "139797";
    public static final String COMPANYID_MXDJ1011 = "159813";
    public static final String COMPANYID_QRJJ177351 = "177351";
    public static final String COMPANYID_REART0603 = "170663";
    public static final String COMPANYID_TPB1122 = "158072";
    public static final String COMPANYID_XFHX0320 = "167616";
    public static final String COMPANYID_XZHB0122 = "159712";
    public static final String COMPANYID_YCZG0409 = "172598";
    public static final String COMPANYID_YPYPYP1102 = "138588";
    public static final String COMPANYID_YTB = "128435";
    public static final String COMPANYID_YYF0814 = "155198";
    public static final String COMPANYID_YYH137884 = "137884";
    public static final String COMPANYID_ZFD179131 = "179131";
    public static final String COMPANYID_ZLZX = "124861";
    public static final String COMPANYID_ZZNZ0814 = "122238";
    public static final String COMPANYID_ZZYG126567 = "126567";
    /**
     * COMPANYID_bossZZ is the only name here with lowercase letters; Java names are
     * case-sensitive, so it has to be referenced exactly as written.
     */
    public static final String COMPANYID_bossZZ = "139583";
    /**
     * CUSTOMCANSHARE is a compile-time false and is copied into readers just as CUSTOMIZED is, so
     * changing it means recompiling those readers.
     */
    public static final boolean CUSTOMCANSHARE=false;
    /**
     * PHONE holds Chinese text for "phone", while Phone further down holds the key "phone"; the
     * two names differ only in case, but their values differ.
     */
    public static final String PHONE = "电话";
    public static final String DETAILITEM = "detailItem";
    public static final String GOODSITEM = "goodsItem";
    public static final String GOODSITEMID = "goodsItemId";
    public static final String COMPANYID_CTSH="109713";
    public static final String COLLABORATOR_ID = "collaborator_id";
    public static final String COLLABORATOR_NAME = "collaborator_name";
    /**
     * CONTENT and Content both hold "content".
     */
    public static final String CONTENT = "content";
    public static final String Content = "content";
    public static final String LASTTIME = "last_time";
    public static final String IsCombinePay = "is_combined";
    public static final String HAS_PAY = "has_pay";
    public static final String WXORDERNUM = "WXOrderNum";
    public static final String WXPAYMONEY = "WXPaymoney";
    public static final String SHOULD_PAY = "should_pay";
    public static final String NEED_PAY = "need_pay";
    public static final String AfficheNoticeId = "affiche_notice_id";
    /**
     * YES and NO are the single letters "T" and "F"; comparison is case-sensitive, so "t" or
     * "true" match neither.
     */
    public static final String YES = "T";
    public static final String NO = "F";
    /**
     * ALLGOODS is Chinese text meaning "all".
     */
    public static final String ALLGOODS = "全部";

    public static final String PAYMONEY = "paymoney";
    public static final String PAYTYPE = "payType";
    /**
     * PayOrRecharge's note says it covers both paying on another's behalf and paying.
     */
    public static final String PayOrRecharge = "payOrRecharge";//代充与支付
    public static final String SLOGAN = "slogan";//口号

    public static final String COMPANYID_BBHG = "122626";
    public static final String COMPANYID_BCZP0111 = "161589";
    /**
     * ERWEIMA ("erweima") and EWM ("ewm") hold different values, so they are not interchangeable.
     */
    public static final String ERWEIMA = "erweima";
    public static final String EWM = "ewm";

    public static final String PRINT = "print";
    public static final String COMBINE_PAY = "combinePay";

    public static final String PAYTYPE_CZ = "cz";
    /**
     * Chinese text: FORBIDDENADDCART says the order price cannot be viewed and adding to the cart
     * is forbidden, FORBIDDENLOOK forbids viewing goods, and ONRIGHT says the user lacks the
     * permission for the operation.
     */
    public static final String FORBIDDENADDCART = "无法查看商品订货价，禁止加入购物车";
    public static final String FORBIDDENLOOK = "禁止查看商品";
    public static final String ONRIGHT = "抱歉，您未开通该权限，无法操作！";

    /**
     * Controller and Action are the one-letter keys "c" and "a", while ActionKey and ACTION both
     * hold "action". The Controller constants below carry notes marking them as values for this
     * key.
     */
    public static final String Controller = "c";//====管理的key
    public static final String Action = "a";//====管理的key
    public static final String ActionKey = "action";
    public static final String ControllerHM = "HomeManager";//===首页====管理的key
    public static final String ControllerOM = "OrderManager";//===订单====管理的key
    public static final String ControllerM = "Manager";//===汇总====管理的key
    public static final String ControllerMMG = "MyManager";//======我的===管理的key
    public static final String ControllerCM = "ClientManager";//======客户===管理的key
    public static final String ControllerMM = "MsgManager";//====消息=====管理的key
    public static final String ControllerSM = "ShareManager";//====分享=====管理的key
    public static final String ControllerSYM = "SynManager";//====同步=====管理的key
    /**
     * ControllerSYM and ControllerOMSYN both hold "SynManager".
     */
    public static final String ControllerOMSYN= "SynManager";//====同步=====管理的key
    public static final String ControllerPAY = "ZhongjinPayApi";//====中金支付=====管理的key
    public static final String ControllerAli = "AlipayApi";//====支付宝=====管理的key
    /**
     * ControllerWX holds "QuickApi"; only its note and name mention WeChat, and the value is
     * exactly this text.
     */
    public static final String ControllerWX = "QuickApi";//====微信=====管理的key
    public static final String ControllerINM = "IntegralManager";//====积分=====管理的key
    public static final String ControllerINVOICE = "FinanceInfo";//====发票=====管理的key
    public static final String ControllerCoupon = "Coupon";//====优惠券=====管理的key

    /**
     * A few action values are shared by two names: "ordersContent" (ActionODC,
     * ActionOrderContent), "ordersPaymentContent" (ActionODPMTCTT, ActionOrdersPaymentContent) and
     * "ordersScreening" (ActionOSN, ActionGetOrdersScreening).
     */
    public static final String ActionGC = "goodsContent";// 商品详情
    public static final String ActionOSSYN = "synOrders";// 待审订单；
    public static final String ActionOSSYNReturn = "synReturns";// 退货单；
    public static final String ActionUPDATEONE = "updateOne";// 完善客户资料 =====门店管理
    public static final String ActionUPDATEDEFAULT = "updateDefault";// 门店选择默认  =====门店管理
    public static final String ActionDELETEONE = "deleteOne";// 删除客户 =====门店管理
    public static final String ActionADDONE= "addOne";// 添加店员 =====门店管理

    public static final String ActionGL = "goodsList";// 商品列表
    public static final String ActionGTLGTCS = "getLogistics";//物流信息查询
    public static final String ActionRP = "retrievePassword";// 发送找回密码邮件
    /**
     * ControllerDH sits among the action values but follows the Controller naming; its value is
     * "DingHuo".
     */
    public static final String ControllerDH = "DingHuo";
    public static final String ActionCGL = "cartListGift";// 购物车=====赠品
    public static final String ActionRLTGDS = "getRelationGoods";// 商品搭配
    public static final String ActionNEWLSTSCH = "getNewSeoList";// 新的商品关键字列表
    public static final String ActionGFLIST = "getList";
    public static final String ActionCSC = "cartSubmitCheck";// 检测库存是否错误
    public static final String ActionFreight= "getFreight";// 配送费

    /**
     * ActionLG and ActionNS share a note but hold different values, "getSkeyValue" and "noSkey";
     * SKey, further down, holds the key "skey".
     */
    public static final String ActionLG = "getSkeyValue";//apikey
    public static final String ActionNS = "noSkey";//apikey
    public static final String ActionCSCPY = "chooseCompany";
    public static final String ActionGOI = "getOtherInfo";//门店信息
    public static final String ActionCIR = "afterPayRed";
    public static final String ActionRST = "returnsStatus";
    public static final String ActionSPS = "sendPaySms";
    public static final String ActionACIF = "getAllCompanyInfo";
    public static final String ActionHomeInfo = "homeInfo";
    public static final String ActionAreaRank = "areaRanking";
    public static final String ActionClientRank = "clientRanking";
    public static final String ActionGoodsRank = "goodsRanking";
    public static final String ActionStaffRank = "staffRanking";
    public static final String ActionAreaRP = "areaRankingPic";
    public static final String ActionClientRP = "clientRankingPic";
    public static final String ActionGoodsRP = "goodsRankingPic";
    public static final String ActionStaffRP = "staffRankingPic";
    public static final String ActionLoginOut = "outLogin";
    public static final String ActionOFSMT = "offlineSubmit";
    public static final String ActionPCF = "payConfirm";
    public static final String ActionPCST = "getPayCombinedStatistics";//首页
    public static final String ActionCST = "getCombinedStatistics";//首页
    public static final String ActionFLOD = "followOrder";//关注订单
    public static final String ActionHomeTop = "getIndexPageTop";//首页广告列表
    public static final String ActionHomeMid = "getIndexPageMiddle";//首页广告列表
    public static final String ActionHomeBottom = "getIndexTopicGoods";//首页底部商品列表
    public static final String ActionGOACT = "getOrderAttachment";//查看附件
    public static final String ActionGetOrdersScreening = "ordersScreening";//筛选
    /**
     * The union variants use "Aff" in their values, for example "ordersAffScreening" next to the
     * plain "ordersScreening".
     */
    public static final String ActionGetUnionOrdersScreening = "ordersAffScreening";//筛选
    public static final String ActionUnionOrderContent = "getAffOrderInfo";//联盟获取订单详情
    public static final String ActionUnionShipList = "getAffOrderShipList";
    public static final String ActionUnionSCT = "getAffOrderGoodsList";//联盟获取订单商品列表
    public static final String ActionUnionOSP = "getAffOrdersShips";//联盟获取订单物流已发货等
    public static final String ActionOrderUnionConfirmShip = "orderAffConfirmShip";
    public static final String ActionGetClientList = "getClientList";//客户选择列表
    public static final String ActionGetClearList = "getClearList";//汇款账户列表
    public static final String ActionGetPaymentFee = "getPaymentFee";//手续费
    public static final String ActionGetCollaborateList = "getCollaborateList";//业务员列表
    public static final String ActionGetStaffList = "getStaffList";//经办人列表
    public static final String ActionGetClientType = "getClientType";//客户类型列表
    public static final String ActionGetClientContent = "getClientContent";//客户详情
    public static final String ActionGetClientDefault = "getClientDefault";
    public static final String ActionGetIntegralList = "getClientIntegralRecordList";//积分详情
    public static final String ActionGetCityInfo = "getCityInfo";
    public static final String ActionGetAreaInfo = "getAreaInfo";
    public static final String ActionGETONE= "getOne";//客户资料完善-获取客户信息
    public static final String ActionUpdateClient = "updateClient";


    public static final String ActionSynStaffList = "synStaffList";// 经办人列表
    public static final String ActionGetOrdersList = "getOrdersList";//订单列表
    public static final String ActionGetReturnOrdersList = "getReturnsList";//退货单列表
    public static final String ActionCouponMine = "myCoupon";//我的优惠券
    public static final String ActionCouponCenter = "couponCenter";//领券中心
    public static final String ActionCouponInvitation = "couponInvitation";//邀请记录
    public static final String ActionCouponReceive = "couponReceive";//领取优惠券
    public static final String ActionCouponInvitationReward = "couponReward";//领取礼券
    public static final String ActionCouponHome = "couponHome";//优惠券首页

    public static final String ActionCheckMobile = "checkMobile";



    public static final String ActionUpdateOrderFreight = "updateOrderFreight";//修改运费
    public static final String ActionUpdateOrderApply = "updateOrderApply";
    public static final String ActionGetReturnAttachment = "getReturnAttachment";//查看附件
    public static final String ActionAlipayPay= "alipayPay";// 支付宝支付
    public static final String ActionWX = "weChatPay";// 微信支付

    public static final String ActionOSP = "ordersShips";//物流已发货
    public static final String ActionOGL = "ordersGoodsList";// 获取订单商品列表
    /**
     * ActionODL ("ordersList") and ActionGetOrdersList ("getOrdersList") are different values
     * despite similar notes.
     */
    public static final String ActionODL= "ordersList";// 订单列表
    public static final String ActionODC = "ordersContent";// 订单详情
    /**
     * ActionODCopy ("orderCopy") and ActionODCP ("ordersCopy") differ by a single letter, so
     * picking the wrong one sends a different name.
     */
    public static final String ActionODCopy = "orderCopy";// 复制订单
    public static final String ActionODSyncCopy = "synorderCopy";
    public static final String ActionODCP= "ordersCopy";// 订单复制
    public static final String ActionOST= "ordersStatus";// 订单状态
    public static final String ActionRO = "reviewOrder";// 复核
    public static final String ActionCCOD= "cancelOrder";// 取消订单
    public static final String ActionCAO= "cancelAuditOrder";// 取消审核
    public static final String ActionUOL= "getUnpaidOrderLists";// 待付款订单列表
    public static final String ActionUOR= "updateOrderRemark";// 修改订单备注
    public static final String ActionUIA = "updateInfoAddress";// 修改收货地址
    public static final String ActionUOI = "updateOrderInvoice";// 修改订单发票
    public static final String ActionUC = "updateInternalComtion";// 商家内部备注
    public static final String ActionODPMT = "ordersPayment";// 添加打款单
    public static final String ActionODPMTCTT = "ordersPaymentContent";// 修改打款单
    /**
     * ActionOrdersPaymentContent repeats ActionODPMTCTT's value; their notes differ, but the
     * string sent is identical.
     */
    public static final String ActionOrdersPaymentContent = "ordersPaymentContent";// 打款单详情
    public static final String ActionRNL = "returnsList";// 退货单列表
    public static final String ActionRCT = "returnsContent";// 退货单详情
    public static final String ActionRGS = "returnsGoodsSubmit";// 退货单提交
    public static final String ActionOrderCartList = "cartListByOrder";// 购物车列表
    public static final String ActionOrderSubmitCartList = "orderSubmitByOrder";// 　已有订单的购物车提交
    public static final String ActionQuickBuy = "quickOrderGoods";// 立即购买
    public static final String ActionOrderContent = "ordersContent";// 订单详情
    public static final String ActionOrderShipList = "orderShipList";// 物流信息
    public static final String ActionOrderConfirmShip = "orderConfirmShip";// 确认收货
    public static final String ActionCancelReceipts = "cancelPayment";// 取消到账
    public static final String ActionCancelReturns = "cancelReturns";// 取消退货
    public static final String ActionORG = "ordersReturnGoods";// 退货
    public static final String ActionOM = "ordersMessage";// 进店备注
    public static final String ActionOMA = "ordersMessageAdd";// 进店备注
    public static final String ActionGOC = "goodsOrderContent";// 订单商品详情
    public static final String ActionCCIG = "cartClearInvalidGoods";// 清除无效商品
    public static final String ActionCLRG = "cartClearGoods";// 清空购物车商品
    public static final String ActionCSN = "cartShowNum";// 购物车数量
    public static final String ActionHMT = "homeMultiple";// 首页数量统计
    public static final String ActionCSL = "customServiceList";// 在线客服列表
    public static final String ActionVC = "verificationCode";//登陆手机验证码
    public static final String ActionCPFA = "createPayForAnother";//代充
    public static final String ActionBCSC= "barcodeSearch";//条码扫描

    public static final String ControllerGM = "GoodsManager";
    public static final String ActionGDM = "goodsDetail";
    public static final String ActionGMO = "goodsMultiOptions";
    public static final String ActionATO = "addTransOrder";

    public static final String ActionAmtst = "amountStatistics";
    public static final String ActionCltst = "clientStatistics";
    public static final String ActionSBG = "synBaseGoods";
    public static final String ActionSGP = "synBaseGoodsPrice";
    public static final String ActionSBC = "synBaseCategory";
    public static final String ActionSBCT = "synBaseClient";
    public static final String ActionSCA = "synCommonAddress";

    public static final String ActionAddClient = "addClient";//添加客户
    public static final String ActionCheckIssConfig = "checkIssConfig";
    public static final String ActionAddressAdd = "addressAdd";
    public static final String ActionAddressNew = "ordersAddressNew";//为订单添加收货地址
    public static final String ActionAddrList = "addressAddrList";//订单地址列表
    public static final String ActionMyInfo = "myInfo";
    public static final String ActionMyFinancePayinfo = "myFinancePayinfo";

    public static final String ActionBindDevice= "bindDevice";//绑定设备
    public static final String ActionPTL= "paytypeList";//付款方式列表
    public static final String ActionMSL= "msgShowList";//消息列表
    public static final String ActionCLG = "cartListGoods";//购物车列表
    public static final String ActionFLGS = "followGoods";//关注
    public static final String ActionCFG = "cartfollowGoods";//从购物车添加到关注
    /**
     * ActionCDG's value begins with an uppercase letter, unlike the other action values, and must
     * be matched with that case.
     */
    public static final String ActionCDG = "CartDataGoods";//重新统计购物车商品数量与总金额
    public static final String ActionCSB = "cartSubmit";//提交购物车下单
    public static final String ActionGNCG = "goodsNewCategory";
    public static final String ActionCT = "goodsCategory";//商品分类
    public static final String ActionGRL = "getRedList";//红包明细
    public static final String ActionSR = "sendRed";//发红包
    public static final String ActionBSL = "getBankList";
    public static final String ActionAS = "addressSubmit";
    public static final String ActionAddressCityInfo = "addressCityInfo";//根据城市获取配送地址
    public static final String ActionOS = "orderSubmit";//生成订单
    public static final String ActionSCG = "goodsScreening";//商品筛选
    public static final String ActionCartList = "cartList";//购物车
    public static final String ActionMGoodsShare = "shareGoods";//商品分享文本
    public static final String ActionOAD = "addressList";//地址管理
    public static final String ActionSLG = "saveLogLogin";
    public static final String ActionSVINFO = "saveMyAccount";
    public static final String ActionMAT = "myAccount";//我的账户
    public static final String ActionMAS= "myAccountSubmit";
    public static final String ActionMPL = "msgPostList";//投稿列表
    public static final String ActionMPS= "msgPostSubmit";//添加投稿
    public static final String ActionMPSD= "msgPostSend";//发送投稿
    public static final String ActionMPC = "msgPostContent";//投稿详情
    public static final String ActionMSYL= "msgSystemList";//系统公告
    public static final String ActionMSC = "msgSystemContent";//消息详情
    public static final String ActionMAL = "msgAfficheList";//通知列表
    public static final String ActionMAC = "msgAfficheContent";//通知详情
    public static final String ActionRSM = "returnsSendMode";//退货单配送方式
    public static final String ActionMOL = "msgOrdersList";//订单消息列表
    public static final String ActionGRD = "goodsResourceDetail";//资源列表
    public static final String ActionUGR = "updateGoodsResource";//上传资源
    public static final String ActionUGD = "updateGoodsDetail";//编辑商品
    public static final String ActionUGSD = "updateGoodsSpecDetail";//编辑商品规格
    public static final String ActionSGSS = "shareGoodsSetSave";//保存共享设置
    public static final String ActionMSGS = "shareGoodsSet";//获取共享设置
    public static final String ActionSGCM = "shareGoodsConfirm";//确认品相信息不能编辑再次访问自动失效
    public static final String ActionMFSG = "myFinanceScreening";//财务列表筛选
    public static final String ActionMFC = "myFinanceContent";//财务列表--汇总--操作记录
    public static final String ActionMF = "myFinance";//汇款列表
    public static final String ActionMFS = "myFinanceSubmit";//添加汇款
    public static final String ActionMFD = "myFinanceDeposit";//添加收据
    public static final String ActionMPIFSG = "myPayinfoScreening";
    public static final String ActionMPIFCT = "myPayinfoContent";

    public static final String ActionGoodsHome = "goodsHome";//首页
    public static final String ActionLSTSCH = "getSeoList";//商品关键字列表

    public static final String ActionAudiClient = "auditClient";
    public static final String ActionAuditFail = "auditFail";
    public static final String ActionBCL = "getPayBindCardList";
    public static final String ActionClientScreening = "clientScreening";
    public static final String ActionConfirmCode = "modifyConfirmCode";
    public static final String ActionConfirmReceipt = "confirmReceipt";
    public static final String ActionDHB = "aboutDHB";
    public static final String ActionDeliveryPay = "deliveryPay";
    public static final String ActionDepositPay = "depositPay";
    public static final String ActionGLO = "goodsListByOrder";
    public static final String ActionLMOD = "leaveMsgOnOrder";
    public static final String ActionLMOR = "leaveMsgOnReturn";
    public static final String ActionMDFPWD = "modifyPwd";
    public static final String ActionMDFPWDDH = "modifyPasswordSave";
    public static final String ActionMoneyOrdersReceipts = "moneyOrdersReceipts";
    public static final String ActionOADL = "ordersAddressList";
    public static final String ActionOFL = "offlineList";
    public static final String ActionOSN = "ordersScreening";
    public static final String ActionOdAmount = "ordersAmount";
    public static final String ActionOdCount = "ordersCount";
    public static final String ActionPurchasePriceByPriceId = "purchasePriceByPriceId";
    public static final String ActionRGL = "returnsGoodsList";
    public static final String ActionSCT = "shipsContent";
    public static final String ActionSNP = "setNewPassword";
    public static final String ActionSPIF = "setPrintInfo";
    public static final String ActionSPT = "showPrint";
    public static final String ActionSendVerfCode = "modifyVerificationCode";
    public static final String ActionShareContent = "shareContent";
    public static final String ActionUploadAttachment = "uploadAttachment";

    /**
     * Chinese search-option labels: latest, recommended, best-selling, favourites, previously
     * ordered and on promotion.
     */
    public static final String XPGOODS= "最新";//搜索选项
    public static final String TJGOODS="推荐";//搜索选项
    public static final String RXGOODS="热销";//搜索选项
    public static final String SCGOODS="收藏";//搜索选项
    public static final String DGGOODS="订过";//搜索选项
    public static final String CXGOODS="促销";//搜索选项
    public static final String SEARCH = "search";

    public static final String TITLE = "title";//标题
    public static final String ANDROID = "android";
    public static final String BRAND = "brand";
    public static final String CATEGORY = "category";
    public static final String GOODS = "goods";
    /**
     * STOPSALE is Chinese text meaning sold out; NOGOODS says the supplier has not added goods yet
     * and suggests sending a reminder.
     */
    public static final String STOPSALE = "售罄";
    public static final String ISNOGOODS = "isNoGoods";
    public static final String NOGOODS = "您的供货商还未添加商品，您可以去提醒添加";
    public static final String APPName = "appname";
    public static final String CLIENT = "client";
    public static final String ISRED = "is_red";
    public static final String MANAGER = "manager";
    public static final String MESSAGE= "message";
    public static final String ORDERTIME= "ordertime";
    public static final String Page = "page";
    public static final String SIZE = "size";
    public static final String VALUE = "value";
    public static final String DATA = "data";
    public static final String ACTION = "action";
    public static final String METHOD = "method";
    public static final String FROM = "from";
    public static final String FORCE = "force";
    public static final String IS_FIRST = "isfirst";
    public static final String SUBMIT = "submit";
    public static final String NUMBER = "number";
    public static final String ARGUMENT = "Argument";
    public static final String PRINTSIZE = "print_size";
    public static final String TYPE = "type";
    public static final String FINISHREG = "finishReg";
    /**
     * Chinese prompts: INVALIDNUMINPUT asks for valid data and CHOISEOPTIONS asks the user to
     * choose a specification.
     */
    public static final String INVALIDNUMINPUT="请输入有效数据";
    public static final String CHOISEOPTIONS="请选择需要的规格！";

    /**
     * Chinese prompts: enter a mobile number, enter a correct mobile number, press again to exit,
     * and the cart is empty.
     */
    public static final String INPUTPHONENUM="请输入手机号码";
    public static final String INPUTRIGHTPHONENUM="请输入正确的手机号码";
    public static final String EXITTIPS="再按一次退出程序";
    public static final String NOCARTS="购物车空空如也";
    /**
     * CANPAY is only the key; the 0 and 1 meanings in its note are not enforced by anything here.
     */
    public static final String CANPAY = "canPay";         //0：不可支付，1：可以支付
    public static final String ID = "id";
    public static final String TITLE_ID = "title_id";
    public static final String POST_TITLE_ID = "post_title_id";
    public static final String NAME = "name";
    public static final String CODE = "code";
    /**
     * GoodsCount and NUMBER both hold "number".
     */
    public static final String GoodsCount = "number";
    public static final String IsAttention= "is_attention";
    public static final String UnionId= "union_id";
    public static final String ClientName = "client_name";
    public static final String ClientNum = "client_num";
    public static final String ClientId = "client_id";
    public static final String SearchContent= "search_content";

    public static final String Mobile = "mobile";
    public static final String PassWord = "accounts_pass";
    public static final String AppId = "appid";
    public static final String URL = "url";
    public static final String ShareTitle = "share_title";
    public static final String Status = "status";
    /**
     * SHARE_TITLE and ShareTitle hold the same "share_title".
     */
    public static final String SHARE_TITLE = "share_title";
    public static final String SHARE_URL = "share_url";
    public static final String SHARE_IMG = "share_img";
    public static final String SHARE_BLUE = "btn_blue";
    public static final String SHARE_BTN_COLOR = "btn_color";
    public static final String SHARE_STORE_NAME = "share_store_name";
    public static final String SHARE_CONTACT = "share_contact";
    public static final String SHARE_PHONE = "share_phone";
    public static final String SHARE_END_DATE = "share_end_date";
    public static final String SHARE_PRICE = "share_price";
    public static final String SHARE_BASE_UNITS = "share_base_units";
    public static final String SHARE_CONTENT = "share_content";
    public static final String DeviceOnly = "device_only";
    public static final String Device = "device";
    public static final String Channel = "channel";
    /**
     * CompanyId and CustomizedCompanyId both hold "company_id", which differs from COMPANYID
     * ("companyid").
     */
    public static final String CompanyId = "company_id";
    public static final String CustomizedCompanyId = "company_id";
    /**
     * UserName and AccountsName both hold "accounts_name".
     */
    public static final String UserName = "accounts_name";

    public static final String Home = "home";
    public static final String StatusId = "status_id";
    public static final String UpdatePrice = "update_price";
    public static final String NeedPnum = "need_pnum";
    public static final String WholePrice = "whole_price";
    public static final String OfferWholePrice = "offer_whole_price";
    public static final String MinPrice = "min_price";
    public static final String MaxPrice = "max_price";
    public static final String PriceDetail = "price_detail";
    public static final String PromotionId = "promotion_id";
    public static final String PromotionPrice = "promotion_price";
    public static final String ContentTable = "content_table";
    public static final String ContentId = "content_id";


    public static final String PaymentId = "payment_id";
    public static final String PaymentChannel = "payment_channel";
    public static final String PayStatus = "pay_status";
    public static final String UpdateDefault = "update_default";
    public static final String InvoiceDefault = "invoice_default";
    public static final String InvoiceTitle = "invoice_title";
    public static final String InvoiceType = "invoice_type";
    public static final String OrderSn = "order_sn";
    public static final String RebateRecordStatus = "rebate_record_status";
    public static final String SerialNumber= "serial_number";
    /**
     * GoodsUnit and UNITS both hold "units".
     */
    public static final String GoodsUnit= "units";
    public static final String ParentId  = "parent_id";
    public static final String UNITS= "units";
    /**
     * Sort's note lists the sort codes 1 to 4; they are documentation only, as nothing here checks
     * them.
     */
    public static final String Sort= "sort";//1, displayorder asc 2, displayorder desc 3,goods_favs desc 4,个数
    public static final String RebateIncexpId = "rebate_incexp_id";
    public static final String IncexpId= "incexp_id";
    public static final String SysNoticeId= "sys_notice_id";
    public static final String PriceId= "price_id";
    public static final String IsSms= "is_sms";
    public static final String OrderNums= "order_num";
    public static final String IndurstryId = "indurstry_id";
    public static final String SellingPrice= "selling_price";
    public static final String VERSION= "version";
    public static final String Putaway = "putaway";
    public static final String TagsId = "tags_id";
    public static final String StaffName= "staff_name";
    /**
     * PostTitleId repeats POST_TITLE_ID's value "post_title_id".
     */
    public static final String PostTitleId = "post_title_id";
    public static final String CategoryId= "category_id";
    public static final String IsSelected = "is_selected";
    public static final String IsSelect = "is_select";
    public static final String FullGiftId = "full_gift_id";
    public static final String TypeId= "type_id";
    public static final String Amount= "amount";
    public static final String ShipsId= "ships_id";
    public static final String TaxpayerNumber= "taxpayer_number";
    public static final String BankAccount= "bank_account";
    public static final String InvoiceContent= "invoice_content";
    public static final String CURRENTVERSION= "current_version";
    public static final String CityVersion= "city_version";
    public static final String IsValid= "is_valid";
    public static final String AccessToken= "access_token";
    public static final String PaySn= "pay_sn";

    public static final String BaseBarcode= "base_barcode";
    public static final String BaseClientId= "base_client_id";
    public static final String ApplyTotal= "apply_total";
    public static final String SourceDevice= "source_device";
    /**
     * AccountMobile and AccountsMobile both hold "accounts_mobile".
     */
    public static final String AccountMobile= "accounts_mobile";
    public static final String AccountsMobile= "accounts_mobile";
    public static final String AccountsName= "accounts_name";
    public static final String AccountsPass= "accounts_pass";
    /**
     * OrderNum and OrdersNum hold "orders_num", but ORDERNUM is "orderNum", ORDERSNUM is
     * "ordersNum" and OrderNums is "order_num": four distinct keys with near-identical names.
     */
    public static final String OrderNum= "orders_num";
    public static final String OrdersNum= "orders_num";
    public static final String OrdersId= "orders_id";
    public static final String FileValue= "file_value";
    public static final String Bank= "bank";
    public static final String BankId = "bank_id";
    public static final String NewPayStatus = "new_pay_status";
    public static final String DepositId = "deposit_id";
    public static final String IsDefault = "is_default";
    public static final String Consignee = "consignee";
    public static final String ConsigneePhone = "consignee_phone";
    public static final String ConsigneeContact = "consignee_contact";
    /**
     * ShipsType's value is "distrib_mode", which does not follow from its name.
     */
    public static final String ShipsType = "distrib_mode";
    public static final String DeliveryDate = "delivery_date";
    public static final String ShopName = "shop_name";
    public static final String ActionSaleContent = "salePromotionContent";
    public static final String ActionSaleList = "salePromotionList";
    public static final String ActionFeedBack = "feedBack";         // 意见反馈
    public static final String ActionSYS = "systemSet";// 系统设置
    public static final String ActionGSD= "goodsSpecDetail";//====加载规格列表
    public static final String GoodsType = "goods_type";
    public static final String ExpressName = "express_name";
    public static final String ExpressNumber = "express_number";
    public static final String Step = "step";
    public static final String Email = "email";
    public static final String BankCode= "bank_code";
    public static final String IsMore= "is_more";
    public static final String Longitude= "longitude";//经度
    public static final String Latitude= "latitude";//纬度
    public static final String DeviceType= "device_type";
    public static final String BeginDate= "begin_date";
    public static final String EndDate= "end_date";
    public static final String AreaName= "area_name";
    public static final String CompanyName= "company_name";
    public static final String CityId= "city_id";
    public static final String DistrictId= "district_id";
    public static final String FirstCity= "first_city";
    public static final String SecondCity= "second_city";
    public static final String ThirdCity= "third_city";
    public static final String AreaId= "area_id";
    public static final String Contact= "contact";


    public static final String Source = "source";
    /**
     * VerificationCode equals verificationCode near the top, so both name the same key.
     */
    public static final String  VerificationCode= "verification_code";
    public static final String  RED_PACK = "red_pack_local_broad_cast";

    /**
     * These two values are uppercase with underscores, unlike the snake-case keys around them, and
     * must match in that case.
     */
    public static final String  cpcnMerchantPositiveScanCode = "CPCN_MERCHANT_POSITIVE_SCAN_CODE";
    public static final String  CpcnMerchantQuick = "CPCN_MERCHANT_QUICK";

    public static final String ADDRESS = "address";
    public static final String ADDRESSLIST = "addresslist";
    public static final String ADDRLIST = "ADDRLIST";
    public static final String ALI = "旺旺";
    public static final String AMOUNT = "amount";
    /**
     * Address equals ADDRESS and AMOUNT equals Amount; each pair names one key.
     */
    public static final String Address = "address";
    public static final String Barcode = "barcode";
    public static final String BindId = "bind_id";
    public static final String BrandId = "brand_id";
    public static final String Come_From = "come_from";
    public static final String ConvsNumber = "conversion_number";
    public static final String DefaultSendMethod = "default_send_method";
    public static final String DeleteFlag = "delete_flag";
    public static final String Descript = "descript";
    /**
     * Device_WX holds "source_device", the same as SourceDevice.
     */
    public static final String Device_WX = "source_device";
    public static final String FeedbackType = "feedback_type";
    public static final String FeedbackValue = "feedback_value";
    public static final String Freight = "freight";
    public static final String GIFTNUM = "gift_number";
    public static final String GoodsCart = "cart";
    public static final String GoodsId = "goods_id";
    public static final String GoodsTypeCom = "com";
    public static final String GoodsTypeNew = "new";
    public static final String GroupBuy = "group_buy";
    public static final String InternalComtion = "internal_comtion";
    public static final String Note = "note";
    public static final String ORDERCOUNT_UNPAY = "unPayOrderCount";
    public static final String ORDERID = "orderid";
    public static final String OpenId = "openid";
    public static final String OrderGoodsList = "order_goods_list";
    public static final String OrdersType = "orders_type";
    /**
     * OriginType's value starts with a capital O, unlike the all-lowercase keys around it.
     */
    public static final String OriginType = "Origin_type";
    public static final String PRICE = "price";
    public static final String PRICE1 = "price1";
    public static final String PRICE2 = "price2";
    public static final String PayData = "payData";
    public static final String Phone = "phone";
    public static final String Pnum = "pnum";
    public static final String PurchasePrice = "purchase_price";
    public static final String QQ = "个人QQ";
    public static final String ReceiptsDate = "receipts_date";
    public static final String ReceiptsId = "receipts_id";
    public static final String Remark = "remark";
    public static final String ReturnIsAdd = "is_add";
    public static final String ReturnsID = "returns_id";
    public static final String ReturnsList = "returnslist";
    public static final String ReturnsReason = "returns_reason";
    public static final String ReturnsSendCompany = "returns_send_company";
    public static final String ReturnsSendDate = "returns_send_date";
    public static final String ReturnsSendMode = "returns_send_mode";
    public static final String ReturnsSendNo = "returns_send_no";
    public static final String SKey = "skey";
    public static final String SmsCode = "sms_code";
    public static final String StaffId = "staff_id";
    public static final String StagePrice = "stage_price";
    public static final String StockId = "stock_id";
    public static final String Subject = "subject";
    public static final String TAG_ID = "tag_id";
    public static final String TIME = "time";
    public static final String TitleValue = "title_value";
    public static final String TopicId = "topic_id";
    public static final String Translation = "translation";
    public static final String ValueId = "value_id";
    public static final String WECHAT = "微信";

    public static String getCurrentCompanyId() {
        // Returns the same constant on every call, so the build targets one company; both
        // getPatchName and needExtraDeal read this method, so changing the constant returned
        // retargets both.
        return COMPANYID_FCJC180014;
    }

    // 补丁名：前缀 + 当前公司ID + "patch"
    public static String getPatchName(){
        // With a prefix of "p_" the result is "p_180014patch". If getPatchPrefix returned null,
        // Java string concatenation would give "null180014patch" instead of throwing.
        return AppGlobals.getPatchPrefix() + getCurrentCompanyId() + "patch";
    }

    public static String getPackageName() {
        // Returns a fixed literal instead of reading the running app's package, so the result
        // stays the same whatever package the app is installed under.
        return "fcjc.shop";
    }

    public static boolean needExtraDeal(String companyId) {
        // The call is made on the current id, so a null argument gives false instead of a
        // NullPointerException. The match is exact and case-sensitive: "180014" gives true, while
        // " 180014" or "180014 " gives false. COMPANYID_FCJC180014 is the only constant holding
        // "180014".
        return getCurrentCompanyId().equals(companyId);
    }
}

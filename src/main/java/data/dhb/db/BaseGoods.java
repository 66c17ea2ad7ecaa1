/*
 * Persists one goods record per row through Sugar ORM. Each private String field maps to the table
 * column named in its @Column annotation, and the getter and setter pairs move values in and out
 * with no parsing or checks. Prices, rates, counts and flags are all kept as text, so any
 * arithmetic happens in callers. Seven getters (subtitle, middle_unit_whole_price,
 * big_unit_whole_price, is_double_sell, middle_units, base2middle_unit_rate, middle_barcode)
 * replace a null field with an empty string. The rest return null when the column was never set,
 * so callers must know which kind they are calling.
 */
package data.dhb.db;

import com.orm.dsl.Column;
import com.orm.SugarRecord;

public class BaseGoods extends SugarRecord {
    //关联商品id
    @Column(name = "relation_goods")
    private String relation_goods;
    //分类p
    @Column(name = "category_pnum")
    private String category_pnum;
    //货品id
    @Column(name = "goods_id", unique = true)
    private String goods_id;
    /**
     * Stored and returned as is, with no null default.
     */
    @Column(name = "multi_id")
    private String multi_id;
    //企业code
    @Column(name = "company_id")
    private String company_id;
    //分类id
    @Column(name = "category_id")
    private String category_id;
    //品牌id
    @Column(name = "brand_id")
    private String brand_id;
    //货品在服务器中的排序号
    @Column(name = "order_num")
    private String order_num;
    //商品编号
    @Column(name = "goods_num")
    private String goods_num;
    //商品名称
    @Column(name = "goods_name")
    private String goods_name;
    //商品助记码
    @Column(name = "goods_mnemonic")
    private String goods_mnemonic;
    //商品型号
    @Column(name = "goods_model")
    private String goods_model;
    //商品图片
    @Column(name = "goods_picture")
    private String goods_picture;
    //零售价
    @Column(name = "selling_price")
    private String selling_price;
    //批发价
    @Column(name = "whole_price")
    private String whole_price;
    //特价
    @Column(name = "offer_price")
    private String offer_price;
    //基本单位，单位互不相同
    @Column(name = "base_units")
    private String base_units;
    //基本单位条形码
    @Column(name = "base_barcode")
    private String base_barcode;
    /**
     * This getter has no empty-string fallback: getConversion_barcode returns null until a value
     * is set or loaded. getMiddle_barcode, by contrast, returns "" in the same situation.
     */
    @Column(name = "conversion_barcode")
    private String conversion_barcode;
    //容器相对单位，单位互不相同
    @Column(name = "container_units")
    private String container_units;
    //换算系数
    @Column(name = "conversion_number")
    private String conversion_number;
    //订货单位，单位互不相同
    @Column(name = "order_units")
    private String order_units;
    //最低订货数量
    @Column(name = "min_order")
    private String min_order;
    //搜索系数
    @Column(name = "keywords")
    private String keywords;
    //货品语言类型
    @Column(name = "translation")
    private String translation;
    //是否是双单位
    @Column(name = "is_double_sell")
    private String is_double_sell;
    //中间单位
    @Column(name = "middle_units")
    private String middle_units;
    /**
     * Kept as text like every rate here. Its getter returns "" when unset, so Double.parseDouble
     * on it throws NumberFormatException rather than NullPointerException, and callers must guard
     * the empty case before parsing.
     */
    @Column(name = "base2middle_unit_rate")
    private String base2middle_unit_rate;
    //中间单位条形码
    @Column(name = "middle_barcode")
    private String middle_barcode;
    //中间单位批发价
    @Column(name = "middle_unit_whole_price")
    private String middle_unit_whole_price;
    //大单位批发价
    @Column(name = "big_unit_whole_price")
    private String big_unit_whole_price;
    // 热销标识
    @Column(name = "putaway")
    private String putaway;
    //货品商品描述
    @Column(name = "subtitle")
    private String subtitle;

    /**
     * Returns "" instead of null, so a row saved without a subtitle can be displayed or
     * concatenated directly. Calling setSubtitle(null) and reading back gives "".
     */
    public String getSubtitle() {
        return subtitle == null ? "" : subtitle;
    }

    /**
     * Stores the argument as given, including null. The empty-string substitution happens only on
     * read, so the field itself stays null.
     */
    public void setSubtitle(String subtitle) {
        this.subtitle = subtitle;
    }

    /**
     * Unlike getSubtitle, this returns null when unset, so calling equals on the result can throw
     * NullPointerException.
     */
    public String getPutaway() {
        return putaway;
    }

    public void setPutaway(String putaway) {
        this.putaway = putaway;
    }

    public String getConversion_barcode() {
        return conversion_barcode;
    }

    public void setConversion_barcode(String conversion_barcode) {
        this.conversion_barcode = conversion_barcode;
    }

    public String getBrand_id() {
        return brand_id;
    }

    public void setBrand_id(String brand_id) {
        this.brand_id = brand_id;
    }

    public String getRelation_goods() {
        return relation_goods;
    }

    public void setRelation_goods(String relation_goods) {
        this.relation_goods = relation_goods;
    }

    public String getCategory_pnum() {
        return category_pnum;
    }

    public void setCategory_pnum(String category_pnum) {
        this.category_pnum = category_pnum;
    }

    /**
     * Returns the value of the unique column, which makes it the key that tells goods rows apart.
     */
    public String getGoods_id() {
        return goods_id;
    }

    /**
     * Accepts any string, including null. Uniqueness is checked only by the table's constraint
     * when the record is saved, not here.
     */
    public void setGoods_id(String goods_id) {
        this.goods_id = goods_id;
    }

    public String getCompany_id() {
        return company_id;
    }

    public void setCompany_id(String company_id) {
        this.company_id = company_id;
    }

    public String getCategory_id() {
        return category_id;
    }

    public void setCategory_id(String category_id) {
        this.category_id = category_id;
    }

    public String getMulti_id() {
        return multi_id;
    }

    public void setMulti_id(String multi_id) {
        this.multi_id = multi_id;
    }

    public String getOrder_num() {
        return order_num;
    }

    public void setOrder_num(String order_num) {
        this.order_num = order_num;
    }

    public String getGoods_num() {
        return goods_num;
    }

    public void setGoods_num(String goods_num) {
        this.goods_num = goods_num;
    }

    public String getGoods_name() {
        return goods_name;
    }

    public void setGoods_name(String goods_name) {
        this.goods_name = goods_name;
    }

    public String getGoods_mnemonic() {
        return goods_mnemonic;
    }

    public void setGoods_mnemonic(String goods_mnemonic) {
        this.goods_mnemonic = goods_mnemonic;
    }

    public String getGoods_model() {
        return goods_model;
    }

    public void setGoods_model(String goods_model) {
        this.goods_model = goods_model;
    }

    public String getGoods_picture() {
        return goods_picture;
    }

    public void setGoods_picture(String goods_picture) {
        this.goods_picture = goods_picture;
    }

    /**
     * Returns the price text exactly as stored, for example "12.50". When unset it returns null,
     * so Double.parseDouble on it throws NullPointerException.
     */
    public String getSelling_price() {

        return selling_price;
    }

    public void setSelling_price(String selling_price) {
        this.selling_price = selling_price;
    }

    public String getWhole_price() {
        return whole_price;
    }

    public void setWhole_price(String whole_price) {
        this.whole_price = whole_price;
    }

    public String getOffer_price() {
        return offer_price;
    }

    public void setOffer_price(String offer_price) {
        this.offer_price = offer_price;
    }

    public String getBase_units() {
        return base_units;
    }

    public void setBase_units(String base_units) {
        this.base_units = base_units;
    }

    public String getContainer_units() {
        return container_units;
    }

    public void setContainer_units(String container_units) {
        this.container_units = container_units;
    }

    /**
     * Returns raw text such as "12". Any multiplication must parse it first, and null comes back
     * when the value was never set.
     */
    public String getConversion_number() {
        return conversion_number;
    }

    public void setConversion_number(String conversion_number) {
        this.conversion_number = conversion_number;
    }

    public String getOrder_units() {
        return order_units;
    }

    public void setOrder_units(String order_units) {
        this.order_units = order_units;
    }

    /**
     * Raw text or null. A numeric comparison against an order quantity needs parsing first, and
     * that parse fails on null.
     */
    public String getMin_order() {
        return min_order;
    }

    public void setMin_order(String min_order) {
        this.min_order = min_order;
    }

    public String getBase_barcode() {
        return base_barcode;
    }

    public void setBase_barcode(String base_barcode) {
        this.base_barcode = base_barcode;
    }

    public String getKeywords() {
        return keywords;
    }

    public void setKeywords(String keywords) {
        this.keywords = keywords;
    }

    public String getTranslation() {
        return translation;
    }

    public void setTranslation(String translation) {
        this.translation = translation;
    }

    /**
     * Falls back to "" like the other middle and big unit getters, so an unset price reads as
     * empty text, not as zero. Parsing that empty text throws NumberFormatException.
     */
    public String getMiddle_unit_whole_price() {
        return middle_unit_whole_price == null ? "" : middle_unit_whole_price;
    }

    public void setMiddle_unit_whole_price(String middle_unit_whole_price) {
        this.middle_unit_whole_price = middle_unit_whole_price;
    }

    /**
     * Same "" fallback as the middle unit price. A record with only the base whole_price set
     * returns "" here.
     */
    public String getBig_unit_whole_price() {
        return big_unit_whole_price == null ? "" : big_unit_whole_price;
    }

    public void setBig_unit_whole_price(String big_unit_whole_price) {
        this.big_unit_whole_price = big_unit_whole_price;
    }

    /**
     * The flag is text, so callers compare strings. An unset flag gives "", which never equals any
     * non-empty flag value.
     */
    public String getIs_double_sell() {
        return is_double_sell == null ? "" : is_double_sell;
    }

    public void setIs_double_sell(String is_double_sell) {
        this.is_double_sell = is_double_sell;
    }

    /**
     * Returns "" when unset, so a check for an empty unit name covers both null and an explicitly
     * empty value.
     */
    public String getMiddle_units() {
        return middle_units == null ? "" : middle_units;
    }

    public void setMiddle_units(String middle_units) {
        this.middle_units = middle_units;
    }

    /**
     * A value such as "6" must be parsed before use. For an unset rate this returns "", never
     * null.
     */
    public String getBase2middle_unit_rate() {
        return base2middle_unit_rate == null ? "" : base2middle_unit_rate;
    }

    public void setBase2middle_unit_rate(String base2middle_unit_rate) {
        this.base2middle_unit_rate = base2middle_unit_rate;
    }

    /**
     * Returns "" when unset. getBase_barcode and getConversion_barcode return null in the same
     * case.
     */
    public String getMiddle_barcode() {
        return middle_barcode == null ? "" : middle_barcode;
    }

    public void setMiddle_barcode(String middle_barcode) {
        this.middle_barcode = middle_barcode;
    }
}

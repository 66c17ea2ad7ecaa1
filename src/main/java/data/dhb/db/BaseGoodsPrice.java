/*
 * Holds one price entry per row for Sugar ORM. Each @Column field maps to a table column, and the
 * getter and setter pairs copy values in and out without checks. Five getters (order_num, the
 * middle and big unit whole prices, and the options middle and big barcodes) return "" for a null
 * field. The others return whatever is stored, null included, so callers must check which getter
 * they call before dereferencing or parsing.
 */
package data.dhb.db;

import com.orm.dsl.Column;
import com.orm.SugarRecord;

/**
 * Price row per goods option, stored through the ORM base SugarRecord, with price_id as the only field
 * marked unique. Several rows may share one goods_id, and all values are kept as Strings for
 * callers to parse.
 */
public class BaseGoodsPrice extends SugarRecord {
    //价格id
    @Column(name = "price_id", unique = true)
    private String price_id;

    //货品在服务器中的排序号
    @Column(name = "order_num")
    private String order_num;

    //企业code
    @Column(name = "company_id")
    private String company_id;

    //货品id
    @Column(name = "goods_id")
    private String goods_id;

    //条形码
    @Column(name = "options_barcode")
    private String options_barcode;

    //规格id
    @Column(name = "options_id")
    private String options_id;


    //规格名称
    @Column(name = "options_name")
    private String options_name;

    //零售价
    @Column(name = "selling_price")
    private String selling_price;

    //批发价
    @Column(name = "whole_price")
    private String whole_price;

    //批发价类型
    @Column(name = "type_price")
    private String type_price;

    /**
     * Price column; its getter returns null when unset.
     */
    @Column(name = "number_price")
    private String number_price;

    /**
     * Price column; its getter returns the raw value, possibly null.
     */
    @Column(name = "client_price")
    private String client_price;

    /**
     * Unlike whole_price, this field and the three after it read back as "" when unset.
     */
    @Column(name = "middle_unit_whole_price")
    private String middle_unit_whole_price;

    @Column(name = "big_unit_whole_price")
    private String big_unit_whole_price;

    /**
     * The two barcode columns for middle and big units are separate from options_barcode. Only
     * these two get the "" fallback; getOptions_barcode can return null.
     */
    @Column(name = "options_middle_barcode")
    private String options_middle_barcode;

    @Column(name = "options_big_barcode")
    private String options_big_barcode;

    /**
     * Returns "" when unset. Because the value is text, ordering rows by it compares characters,
     * so "10" sorts before "9" unless callers parse it first.
     */
    public String getOrder_num() {
        return order_num == null ? "" : order_num;
    }

    public void setOrder_num(String order_num) {
        this.order_num = order_num;
    }

    /**
     * Returns the value of the table's only unique column, or null for a record not yet filled in.
     */
    public String getPrice_id() {
        return price_id;
    }

    public void setPrice_id(String price_id) {
        this.price_id = price_id;
    }

    public String getCompany_id() {
        return company_id;
    }

    public void setCompany_id(String company_id) {
        this.company_id = company_id;
    }

    /**
     * goods_id is not unique in this table, so a lookup by it can return several price rows.
     */
    public String getGoods_id() {
        return goods_id;
    }

    public void setGoods_id(String goods_id) {
        this.goods_id = goods_id;
    }

    public String getOptions_id() {
        return options_id;
    }

    public void setOptions_id(String options_id) {
        this.options_id = options_id;
    }

    public String getOptions_name() {
        return options_name;
    }

    public void setOptions_name(String options_name) {
        this.options_name = options_name;
    }

    public String getOptions_barcode() {
        return options_barcode;
    }

    public void setOptions_barcode(String options_barcode) {
        this.options_barcode = options_barcode;
    }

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

    /**
     * Raw text or null, with no fallback. Callers comparing it to a type value should put the
     * constant first.
     */
    public String getType_price() {
        return type_price;
    }

    public void setType_price(String type_price) {
        this.type_price = type_price;
    }

    public String getNumber_price() {
        return number_price;
    }

    public void setNumber_price(String number_price) {
        this.number_price = number_price;
    }

    public String getClient_price() {
        return client_price;
    }

    public void setClient_price(String client_price) {
        this.client_price = client_price;
    }

    /**
     * A null field reads as "", so Double.parseDouble on it throws NumberFormatException rather
     * than NullPointerException. Check isEmpty before parsing.
     */
    public String getMiddle_unit_whole_price() {
        return middle_unit_whole_price == null ? "" : middle_unit_whole_price;
    }

    public void setMiddle_unit_whole_price(String middle_unit_whole_price) {
        this.middle_unit_whole_price = middle_unit_whole_price;
    }

    public String getBig_unit_whole_price() {
        return big_unit_whole_price == null ? "" : big_unit_whole_price;
    }

    public void setBig_unit_whole_price(String big_unit_whole_price) {
        this.big_unit_whole_price = big_unit_whole_price;
    }

    public String getOptions_middle_barcode() {
        return options_middle_barcode == null ? "" : options_middle_barcode;
    }

    public void setOptions_middle_barcode(String options_middle_barcode) {
        this.options_middle_barcode = options_middle_barcode;
    }

    public String getOptions_big_barcode() {
        return options_big_barcode == null ? "" : options_big_barcode;
    }

    public void setOptions_big_barcode(String options_big_barcode) {
        this.options_big_barcode = options_big_barcode;
    }
}

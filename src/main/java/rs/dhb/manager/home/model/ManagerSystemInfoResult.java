/*
 * Plain data holder for a server reply: a result code, a message and an action time wrapped around
 * a ManagerSystemInfo payload. That payload groups its settings into the inner types OrderSet,
 * ClienManager, GoodsSet, InventorySet, IMSet and DialogBean, and DialogBean holds its own
 * MessageBean and ButtonBean. Every value, including amounts and on/off switches, is stored as a
 * String or a list of Strings, so callers parse and compare the text themselves. Every getter
 * returns its field as stored, except getNeed_verificate and getDouble_goods_units, which turn
 * null into an empty string. All nested types are non-static inner classes, so an instance of each
 * exists only inside an instance of its enclosing class.
 */
package rs.dhb.manager.home.model;

import java.util.List;

/**
 * No constructor is declared, so the default one leaves every field null until a setter runs;
 * nothing here validates or copies what is set.
 */
public class ManagerSystemInfoResult {

    /**
     * Result code kept as text; comparing it to an expected value is left to the caller, and
     * getCode returns null if it was never set.
     */
    private String code;
    private String message;
    /**
     * Kept as the raw String passed to the setter; no format is checked or parsed here.
     */
    private String action_time;
    /**
     * Holds the whole settings payload; it stays null until setData is called, so callers reaching
     * into getData() need a null check first.
     */
    private ManagerSystemInfo data;

    public String getCode() {
        return code;
    }

    public void setCode(String code) {
        this.code = code;
    }

    public String getMessage() {
        return message;
    }

    public void setMessage(String message) {
        this.message = message;
    }

    public String getAction_time() {
        return action_time;
    }

    public void setAction_time(String action_time) {
        this.action_time = action_time;
    }

    public ManagerSystemInfo getData() {
        return data;
    }

    public void setData(ManagerSystemInfo data) {
        this.data = data;
    }

    /**
     * Inner class holding the system-wide settings; its group fields (order_set, client_manager,
     * goods_set, dialog, im_set, inventory_set) each point to another inner type of
     * ManagerSystemInfoResult, and any of them can be null independently of the others.
     */
    public class ManagerSystemInfo {

        private String system_name;
        private String company_union_name;
        private String company_union_goods_name;
        private String company_union_id;
        private String company_union_goods_id;
        private String company_id;
        /**
         * Only this field and GoodsSet.double_goods_units get a null-to-empty default in their
         * getters.
         */
        private String need_verificate;
        private OrderSet order_set;
        private ClienManager client_manager;
        private GoodsSet goods_set;
        private DialogBean dialog;
        private String pre_picture_pro;
        private String pre_picture;
        private String accounts_id;
        private String is_salesman;
        private IMSet im_set;
        /**
         * Returns "" instead of null, so a caller can use equals or length on the result directly;
         * for example, a payload with nothing set here yields "", while getIs_salesman on the same
         * payload yields null.
         */
        public String getNeed_verificate() {
            return need_verificate==null?"":need_verificate;
        }

        public void setNeed_verificate(String need_verificate) {
            this.need_verificate = need_verificate;
        }


        public String getAccounts_id() {
            return accounts_id;
        }

        public void setAccounts_id(String accounts_id) {
            this.accounts_id = accounts_id;
        }


        public String getCompany_union_name() {
            return company_union_name;
        }

        public String getIs_salesman() {
            return is_salesman;
        }

        public void setIs_salesman(String is_salesman) {
            this.is_salesman = is_salesman;
        }

        public IMSet getIm_set() {
            return im_set;
        }

        public void setIm_set(IMSet im_set) {
            this.im_set = im_set;
        }

        /**
         * Declared below the methods but still a member of ManagerSystemInfo, read and written
         * through getInventory_set and setInventory_set like the other groups.
         */
        private InventorySet inventory_set;


        public String getCompany_union_goods_name() {
            return company_union_goods_name;
        }

        public void setCompany_union_goods_name(String company_union_goods_name) {
            this.company_union_goods_name = company_union_goods_name;
        }

        public String getCompany_union_goods_id() {
            return company_union_goods_id;
        }

        public void setCompany_union_goods_id(String company_union_goods_id) {
            this.company_union_goods_id = company_union_goods_id;
        }

        public String getCompany_union_id() {
            return company_union_id;
        }

        public void setCompany_union_id(String company_union_id) {
            this.company_union_id = company_union_id;
        }

        public InventorySet getInventory_set() {
            return inventory_set;
        }

        public void setInventory_set(InventorySet inventory_set) {
            this.inventory_set = inventory_set;
        }

        public String getCompany_id() {
            return company_id;
        }

        public void setCompany_id(String company_id) {
            this.company_id = company_id;
        }

        public String getPre_picture_pro() {
            return pre_picture_pro;
        }

        public void setPre_picture_pro(String pre_picture_pro) {
            this.pre_picture_pro = pre_picture_pro;
        }

        public String getPre_picture() {
            return pre_picture;
        }

        public void setPre_picture(String pre_picture) {
            this.pre_picture = pre_picture;
        }


        public ClienManager getClient_manager() {
            return client_manager;
        }

        public void setClient_manager(ClienManager client_manager) {
            this.client_manager = client_manager;
        }

        public OrderSet getOrder_set() {
            return order_set;
        }

        public void setOrder_set(OrderSet order_set) {
            this.order_set = order_set;
        }

        public GoodsSet getGoods_set() {
            return goods_set;
        }

        public void setGoods_set(GoodsSet goods_set) {
            this.goods_set = goods_set;
        }

        public String getSystem_name() {
            return system_name;
        }

        public void setSystem_name(String system_name) {
            this.system_name = system_name;
        }

        public void setCompany_union_name(String company_union_name) {
            this.company_union_name = company_union_name;
        }

        public DialogBean getDialog() {
            return dialog;
        }

        public void setDialog(DialogBean dialog) {
            this.dialog = dialog;
        }

    }

    /**
     * Groups three String values that are read back exactly as set; im_open is text, not a
     * boolean, so any on/off check is a string comparison done by the caller.
     */
    public class IMSet {
        private String im_open;
        private String im_account;
        private String im_password;

        public String getIm_open() {
            return im_open;
        }

        public void setIm_open(String im_open) {
            this.im_open = im_open;
        }

        public String getIm_account() {
            return im_account;
        }

        public void setIm_account(String im_account) {
            this.im_account = im_account;
        }

        public String getIm_password() {
            return im_password;
        }

        public void setIm_password(String im_password) {
            this.im_password = im_password;
        }
    }

    /**
     * Wraps a single String value; a missing group and a group whose inventory_control is null
     * both leave the caller without a value, so each case needs its own null check.
     */
    public class InventorySet {
        private String inventory_control;

        public String getInventory_control() {
            return inventory_control;
        }

        public void setInventory_control(String inventory_control) {
            this.inventory_control = inventory_control;
        }
    }

    /**
     * Order-related settings: permission and switch values, invoice values, return contact details
     * and delivery choices, all as Strings except the delivery list.
     */
    public class OrderSet {

        private String order_putaway;
        private String returns_putaway;
        private String update_price_rights;
        private String order_rights;
        private String min_order_all;//订货时总单起订额
        private String special_price;
        private String delivery_date_option;
        private String plain_invoice;
        private String plain_invoice_point;
        private String added_tax_invoice;
        private String added_tax_invoice_point;
        private String returns_address;
        private String returns_phone;
        private String returns_contact;
        private String returns_rights;
        private String returns_price_check;
        /**
         * The only list-typed field in OrderSet; it stays null until setDelivery is called, so an
         * absent list and an empty list are different states.
         */
        private List<String> delivery;
        private String delivery_date;

        /**
         * Returns the amount as unparsed text; turning it into a number, and handling null or
         * non-numeric text, is up to the caller.
         */
        public String getMin_order_all() {
            return min_order_all;
        }
        public void setMin_order_all(String min_order_all) {
            this.min_order_all = min_order_all;
        }

        public String getOrder_putaway() {
            return order_putaway;
        }

        public void setOrder_putaway(String order_putaway) {
            this.order_putaway = order_putaway;
        }

        public String getReturns_putaway() {
            return returns_putaway;
        }

        public void setReturns_putaway(String returns_putaway) {
            this.returns_putaway = returns_putaway;
        }

        public String getReturns_rights() {
            return returns_rights;
        }

        public void setReturns_rights(String returns_rights) {
            this.returns_rights = returns_rights;
        }

        public String getReturns_price_check() {
            return returns_price_check;
        }

        public void setReturns_price_check(String returns_price_check) {
            this.returns_price_check = returns_price_check;
        }

        public String getUpdate_price_rights() {
            return update_price_rights;
        }

        public void setUpdate_price_rights(String update_price_rights) {
            this.update_price_rights = update_price_rights;
        }

        public String getReturns_contact() {
            return returns_contact;
        }

        public void setReturns_contact(String returns_contact) {
            this.returns_contact = returns_contact;
        }

        public String getReturns_phone() {
            return returns_phone;
        }

        public void setReturns_phone(String returns_phone) {
            this.returns_phone = returns_phone;
        }

        public String getReturns_address() {
            return returns_address;
        }

        public void setReturns_address(String returns_address) {
            this.returns_address = returns_address;
        }

        public String getOrder_rights() {
            return order_rights;
        }

        public void setOrder_rights(String order_rights) {
            this.order_rights = order_rights;
        }

        /**
         * Returns the stored list reference itself, so adding or removing through it changes what
         * this OrderSet holds.
         */
        public List<String> getDelivery() {
            return delivery;
        }

        /**
         * Keeps the caller's list reference as it is, so later changes to that list show through
         * getDelivery.
         */
        public void setDelivery(List<String> delivery) {
            this.delivery = delivery;
        }

        public String getDelivery_date() {
            return delivery_date;
        }

        public void setDelivery_date(String delivery_date) {
            this.delivery_date = delivery_date;
        }

        public String getDelivery_date_option() {
            return delivery_date_option;
        }

        public void setDelivery_date_option(String delivery_date_option) {
            this.delivery_date_option = delivery_date_option;
        }

        public String getSpecial_price() {
            return special_price;
        }

        public void setSpecial_price(String special_price) {
            this.special_price = special_price;
        }

        public String getPlain_invoice() {
            return plain_invoice;
        }

        public void setPlain_invoice(String plain_invoice) {
            this.plain_invoice = plain_invoice;
        }

        public String getPlain_invoice_point() {
            return plain_invoice_point;
        }

        public void setPlain_invoice_point(String plain_invoice_point) {
            this.plain_invoice_point = plain_invoice_point;
        }

        public String getAdded_tax_invoice() {
            return added_tax_invoice;
        }

        public void setAdded_tax_invoice(String added_tax_invoice) {
            this.added_tax_invoice = added_tax_invoice;
        }

        public String getAdded_tax_invoice_point() {
            return added_tax_invoice_point;
        }

        public void setAdded_tax_invoice_point(String added_tax_invoice_point) {
            this.added_tax_invoice_point = added_tax_invoice_point;
        }


    }

    /**
     * Two String values, add_client and update_client, read and written as stored with no
     * defaults.
     */
    public class ClienManager {

        private String add_client;
        private String update_client;

        public String getAdd_client() {
            return add_client;
        }

        public void setAdd_client(String add_client) {
            this.add_client = add_client;
        }

        public String getUpdate_client() {
            return update_client;
        }

        public void setUpdate_client(String update_client) {
            this.update_client = update_client;
        }
    }

    /**
     * Goods display and unit settings; only getDouble_goods_units guards against null, and the
     * other five getters can return null.
     */
    public class GoodsSet {

        private String goods_multi;
        /**
         * The accuracy values are Strings, so any rounding based on them requires the caller to
         * parse them first.
         */
        private String quantitative_accuracy;
        private String price_accuracy;
        private String goods_price_type;
        private String double_goods_units;//双单位

        private String show_cost_price;

        public String getShow_cost_price() {
            return show_cost_price;
        }

        public void setShow_cost_price(String show_cost_price) {
            this.show_cost_price = show_cost_price;
        }

        /**
         * Yields "" when unset, so a check such as equals against an expected flag works without a
         * null test.
         */
        public String getDouble_goods_units() {
            return double_goods_units==null?"":double_goods_units;
        }

        public void setDouble_goods_units(String double_goods_units) {
            this.double_goods_units = double_goods_units;
        }

        public String getGoods_price_type() {
            return goods_price_type;
        }

        public void setGoods_price_type(String goods_price_type) {
            this.goods_price_type = goods_price_type;
        }

        public String getQuantitative_accuracy() {
            return quantitative_accuracy;
        }

        public void setQuantitative_accuracy(String quantitative_accuracy) {
            this.quantitative_accuracy = quantitative_accuracy;
        }

        public String getPrice_accuracy() {
            return price_accuracy;
        }

        public void setPrice_accuracy(String price_accuracy) {
            this.price_accuracy = price_accuracy;
        }

        public String getGoods_multi() {
            return goods_multi;
        }

        public void setGoods_multi(String goods_multi) {
            this.goods_multi = goods_multi;
        }
    }

    /**
     * Describes a dialog as a type string, one MessageBean and a list of ButtonBean. MessageBean
     * and ButtonBean are inner classes of DialogBean, so creating one takes a DialogBean instance,
     * which itself takes a ManagerSystemInfoResult instance.
     */
    public class DialogBean {

        private String dialog_type;
        private MessageBean message;
        /**
         * Null until set; the buttons keep whatever order the list was filled in, since nothing
         * here sorts or checks it.
         */
        private List<ButtonBean> button;

        public String getDialog_type() {
            return dialog_type;
        }

        public void setDialog_type(String dialog_type) {
            this.dialog_type = dialog_type;
        }

        public MessageBean getMessage() {
            return message;
        }

        public void setMessage(MessageBean message) {
            this.message = message;
        }

        public List<ButtonBean> getButton() {
            return button;
        }

        public void setButton(List<ButtonBean> button) {
            this.button = button;
        }

        /**
         * Three text values; params is a plain String, so any structure inside it is left for the
         * caller to parse.
         */
        public class MessageBean {

            private String title;
            private String content;
            private String params;

            public String getParams() {
                return params;
            }

            public void setParams(String params) {
                this.params = params;
            }

            public String getTitle() {
                return title;
            }

            public void setTitle(String title) {
                this.title = title;
            }

            public String getContent() {
                return content;
            }

            public void setContent(String content) {
                this.content = content;
            }
        }

        /**
         * Each button carries name, value and type as text; nothing here limits which type strings
         * are allowed.
         */
        public class ButtonBean {

            private String name;
            private String value;
            private String type;

            public String getName() {
                return name;
            }

            public void setName(String name) {
                this.name = name;
            }

            public String getType() {
                return type;
            }

            public void setType(String type) {
                this.type = type;
            }

            public String getValue() {
                return value;
            }

            public void setValue(String value) {
                this.value = value;
            }
        }
    }
}

/*
 * Holds one locally saved valet order or return as a Sugar ORM row with named columns. Amounts,
 * counts, status and date are all stored as text, so whoever reads them converts them. Most fields
 * can only be set. Apart from the client name, the count, the return flag and the request, nothing
 * is read back through this class, so listing and sending depend on those getters plus the ORM's
 * own queries.
 */
package data.dhb.db;

import com.orm.SugarRecord;
import com.orm.dsl.Column;

/**
 * A valet order or return saved on the device, to be sent to the server when it is synced:
 * the whole request (params) and the cart it was built from.
 */
public class MOrderLocalBean extends SugarRecord {
    /**
     * Unique, so the table holds at most one row per uuid. The setter is named setUUID and not
     * after the field.
     */
    @Column(name = "uuid", unique = true)
    private String uuid;
    @Column(name = "local_orders_number")
    private String local_orders_number;
    @Column(name = "account_id")
    private String accountId;
    /**
     * The whole request to send later, stored as one string. Replaying the order uses this string
     * rather than the separate summary columns.
     */
    @Column(name = "params")
    private String params;
    /**
     * Separates returns from orders in the same table. The field is named isReturn, so its
     * accessors are isReturn() and setReturn().
     */
    @Column(name = "is_return")
    private boolean isReturn;
    @Column(name = "client_name")
    private String clientName;
    @Column(name = "client_id")
    private String clientId;
    @Column(name = "order_goods_count")
    private String orderGoodsCount;
    @Column(name = "order_price")
    private String orderPrice;
    @Column(name = "status")
    private String status;
    @Column(name = "date")
    private String date;
    @Column(name = "order_name")
    private String orderName;
    /**
     * The cart the order was built from, flattened into one string column.
     */
    @Column(name = "cart_offline_goods_map")
    private String cartOfflineGoodsMap;

    public void setUUID(String uuid) { this.uuid = uuid; }
    public void setLocal_orders_number(String local_orders_number) { this.local_orders_number = local_orders_number; }
    public void setAccountId(String accountId) { this.accountId = accountId; }
    public String getParams() { return params; }
    public void setParams(String params) { this.params = params; }
    public boolean isReturn() { return isReturn; }
    public void setReturn(boolean isReturn) { this.isReturn = isReturn; }
    public String getClientName() { return clientName; }
    public void setClientName(String clientName) { this.clientName = clientName; }
    public void setClientId(String clientId) { this.clientId = clientId; }
    public String getOrderGoodsCount() { return orderGoodsCount; }
    public void setOrderGoodsCount(String orderGoodsCount) { this.orderGoodsCount = orderGoodsCount; }
    public void setOrderPrice(String orderPrice) { this.orderPrice = orderPrice; }
    public void setStatus(String status) { this.status = status; }
    public void setDate(String date) { this.date = date; }
    public void setOrderName(String orderName) { this.orderName = orderName; }
    public void setCartOfflineGoodsMap(String cartOfflineGoodsMap) { this.cartOfflineGoodsMap = cartOfflineGoodsMap; }
}

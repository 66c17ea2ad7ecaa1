/*
 * Stores one client row with Sugar ORM, one string column per field. The columns are named
 * explicitly, so renaming a field leaves the table unchanged. Only the id, name, clearing form and
 * area have getters; the other columns are written but not read through this class.
 */
package data.dhb.db;

import com.orm.SugarRecord;
import com.orm.dsl.Column;

import java.io.Serializable;

/**
 * A client of the company, synced for offline valet orders (SynManager/synBaseClient).
 */
public class BaseClient extends SugarRecord implements Serializable {
    /**
     * Declared unique, so the table can hold each client id only once.
     */
    @Column(name = "client_id", unique = true)
    private String client_id;
    @Column(name = "client_name")
    private String client_name;
    @Column(name = "client_num")
    private String client_num;
    @Column(name = "contact")
    private String contact;
    @Column(name = "mobile")
    private String mobile;
    //结算方式
    @Column(name = "clearing_form")
    private String clearing_form;
    @Column(name = "area_id")
    private String area_id;
    /**
     * Kept as text like every other column, so any caller doing arithmetic with the ratio has to
     * parse it first.
     */
    @Column(name = "client_price_ratio")
    private String client_price_ratio;

    public String getClient_id() { return client_id; }
    public String getClient_name() { return client_name; }
    public String getClearing_form() { return clearing_form; }
    public String getArea_id() { return area_id; }
}

package data.dhb.db;

import com.orm.SugarRecord;

/**
 * One option line of the manager's offline cart, as the order gave it.
 */
public class MCartitem extends SugarRecord {
    public String unit;
    /**
     * The fields are public and the ORM maps them directly. Price and number are kept as text.
     */
    public String wholePrice;
    public String priceId;
    /** The price the manager set by hand; -1 when not changed. */
    public double modifyPrice;
    public String number;
}

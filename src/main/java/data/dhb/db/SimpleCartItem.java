/*
 * Stores one line of a buyer account's cart as a Sugar ORM row. With no @Column names, the library
 * derives each column from its field name in underscore form; CartDbHelper queries on account_id
 * and price_id, so it relies on accountId and priceId keeping those names. Quantities, prices and
 * the submit/selected/invalid flags are all strings, and only the account, price id, number and
 * submit flag can be read back here.
 */
package data.dhb.db;

import com.orm.SugarRecord;

/**
 * One line of a buyer account's cart.
 */
public class SimpleCartItem extends SugarRecord {
    private String accountId;
    private String goodsId;
    private String optionsId;
    /**
     * Together with accountId this identifies a line: CartDbHelper.saveItem deletes the account's
     * row with the same price id before saving, so one account keeps at most one line per price
     * id.
     */
    private String priceId;
    private String number;
    private String units;
    private String wholePrice;
    private String isSubmit;
    private String isSelected;
    private String isInvalid;
    private String conversionNumber;
    private String hasStagePrice;
    /** The step prices, serialized. */
    private String stgPrice;
    /**
     * CartDbHelper.saveItem always overwrites this with its own type argument just before saving,
     * so a value set earlier is lost on that path.
     */
    private int type;

    public String getAccountId() { return accountId; }
    public void setAccountId(String accountId) { this.accountId = accountId; }
    public void setGoodsId(String goodsId) { this.goodsId = goodsId; }
    public void setOptionsId(String optionsId) { this.optionsId = optionsId; }
    public String getPriceId() { return priceId; }
    public void setPriceId(String priceId) { this.priceId = priceId; }
    public String getNumber() { return number; }
    public void setNumber(String number) { this.number = number; }
    public void setUnits(String units) { this.units = units; }
    public void setWholePrice(String wholePrice) { this.wholePrice = wholePrice; }
    public String getIsSubmit() { return isSubmit; }
    public void setIsSubmit(String isSubmit) { this.isSubmit = isSubmit; }
    public void setIsSelected(String isSelected) { this.isSelected = isSelected; }
    public void setIsInvalid(String isInvalid) { this.isInvalid = isInvalid; }
    public void setConversionNumber(String conversionNumber) { this.conversionNumber = conversionNumber; }
    public void setHasStagePrice(String hasStagePrice) { this.hasStagePrice = hasStagePrice; }
    public void setStgPrice(String stgPrice) { this.stgPrice = stgPrice; }
    public void setType(int type) { this.type = type; }
}

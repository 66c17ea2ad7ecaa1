/*
 * Describes one option of a goods entry with its prices and stock flags. getPrice turns a quantity
 * and the chosen unit into a line amount, using a special price when one is set.
 */
package rs.dhb.manager.placeod.model;

import com.rsung.dhbplugin.text.StringUtils;

import java.io.Serializable;
import java.util.List;

public class MCartOfflineOptionsModel implements Serializable {
    public String available_number;

    public String available_ok;
    public String barcode;
    public String base_unit;
    public String big_unit_whole_price;
    public double chosen_price;
    public String goods_id;
    public String has_stg_price;
    public String middle_offer_price;
    public String middle_unit_whole_price;
    public String min_ok;
    public String min_order;
    public boolean not_double_sell_ok;
    /**
     * Tiered price ranges; getPrice never reads them.
     */
    public List<NumberPrice> number_price;
    public String offer_price;
    public String offer_whole_price;

    public String options_count;
    public String options_id;
    public String options_name;
    public String order_units;
    public String price_id;
    public String unit_cn;
    public String units;
    public String whole_price;       //整箱价格

    /**
     * -1 is the only value meaning "no special price". Any other value, including 0, replaces
     * chosen_price in getPrice.
     */
    public double specialPrice = -1; //特殊价格
    public String zsNum;
    public String zsUnit;

    /**
     * The unit type in units picks which quantity and which discount apply. Example: units
     * "container_units", baseUnitNum "3", chosen_price 10, offer_price "2", no special price gives
     * 10 × 3 − 2 = 28. A quantity that is not numeric makes Double.valueOf throw
     * NumberFormatException.
     */
    public double getPrice(String baseUnitNum, String middleUnitNum) {
        // For container_units the base-unit quantity argument is the one used, together with
        // offer_price.
        if ("container_units".equals(units)) {
            if (StringUtils.isNotEmpty(baseUnitNum)) {
                // A null or empty discount counts as "0", so it subtracts nothing.
                String  offer_prices = StringUtils.isNotEmpty(offer_price) ? offer_price : "0";
                if (specialPrice != -1) {
                    return specialPrice * Double.valueOf(baseUnitNum) - Double.valueOf(offer_prices);
                } else {
                    return chosen_price * Double.valueOf(baseUnitNum) - Double.valueOf(offer_prices);
                }
            }
        } else if ("middle_units".equals(units)) {
            // For middle_units the middle quantity and middle_offer_price are used; with
            // middleUnitNum "2", chosen_price 5 and no discount the result is 10.
            if (StringUtils.isNotEmpty(middleUnitNum)) {
                String middle_offer_prices = StringUtils.isNotEmpty(middle_offer_price) ? middle_offer_price : "0";
                if (specialPrice != -1) {
                    return specialPrice * Double.valueOf(middleUnitNum) - Double.valueOf(middle_offer_prices);
                } else {
                    return chosen_price * Double.valueOf(middleUnitNum) - Double.valueOf(middle_offer_prices);
                }
            }
        }
        // no unit count given, or a unit other than container/middle: plain unit price
        if (specialPrice != -1) {
            return specialPrice;
        } else {
            return chosen_price;
        }
    }


    /**
     * One price tier whose start, end and price bounds are strings; nothing in this class reads
     * them.
     */
    public static class NumberPrice implements Serializable {
        private String start;
        private String end;
        private String price;

        public String getEnd() {
            return end;
        }

        public void setEnd(String end) {
            this.end = end;
        }

        public String getStart() {
            return start;
        }

        public void setStart(String start) {
            this.start = start;
        }

        public String getPrice() {
            return price;
        }

        public void setPrice(String price) {
            this.price = price;
        }
    }

}

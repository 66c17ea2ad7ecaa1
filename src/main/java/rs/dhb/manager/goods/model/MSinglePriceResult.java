/*
 * Carries one option's price data as plain strings: base-unit whole, selling and purchase prices,
 * middle and big unit whole prices, one barcode per unit, and a client-type price list. Nothing is
 * parsed or checked here, so callers convert the numbers themselves.
 */
package rs.dhb.manager.goods.model;

import java.util.List;

/**
 * Answer of GoodsManager/getGoodsPrice: one option's prices per unit, barcodes and client type
 * prices.
 */
public class MSinglePriceResult {

    /**
     * Holds everything the answer carries; the wrapper has no other field.
     */
    private MSinglePriceData data;

    public MSinglePriceData getData() {
        return data;
    }

    public static class MSinglePriceData {
        private String whole_price;
        private String selling_price;
        private String purchase_price;
        private String options_barcode;
        /**
         * These prices and barcodes belong to the middle and big units, beside the base-unit
         * whole_price and options_barcode above.
         */
        private String middle_unit_whole_price;
        private String big_unit_whole_price;
        private String options_middle_barcode;
        private String options_big_barcode;
        /**
         * Each entry is one client type's price, the same MPriceData type MModifyResult uses.
         */
        private List<MModifyResult.MPriceData> type_price;

        public String getWhole_price() {
            return whole_price;
        }

        public String getSelling_price() {
            return selling_price;
        }

        public String getPurchase_price() {
            return purchase_price;
        }

        public String getOptions_barcode() {
            return options_barcode;
        }

        public String getMiddle_unit_whole_price() {
            return middle_unit_whole_price;
        }

        public String getBig_unit_whole_price() {
            return big_unit_whole_price;
        }

        public String getOptions_middle_barcode() {
            return options_middle_barcode;
        }

        public String getOptions_big_barcode() {
            return options_big_barcode;
        }

        public List<MModifyResult.MPriceData> getType_price() {
            return type_price;
        }
    }
}

/*
 * Holds one client type's price row for an option; only whole_price has a setter, so an edited
 * price is written back into the same object.
 */
package rs.dhb.manager.goods.model;

/**
 * Goods price models: one client type's (level's) price of an option.
 */
public class MModifyResult {

    public static class MPriceData {
        private String type_id;
        private String type_name;
        private String type_percent;
        /**
         * type_id is kept but has no getter, so callers only see name, percent and price.
         */
        private String whole_price;

        public String getType_name() {
            return type_name;
        }

        public String getType_percent() {
            return type_percent;
        }

        public String getWhole_price() {
            return whole_price;
        }

        public void setWhole_price(String whole_price) {
            this.whole_price = whole_price;
        }
    }
}

package com.rs.dhb.goods.model;

import java.io.Serializable;

/**
 * Parts of a goods detail answer: its promotions and packages.
 */
public class NGoodsDetailResult implements Serializable {

    /** promotion_type: "special", "buy_present" or "group_buy". */
    public static class Promotion implements Serializable {
        /**
         * Compare as text; any other value is not one of the named kinds.
         */
        private String promotion_type;
        private String promotion_name;

        public String getPromotion_type() {
            return promotion_type;
        }

        public String getPromotion_name() {
            return promotion_name;
        }
    }

    public static class PackageList implements Serializable {
        /**
         * Only the name of a package is read here.
         */
        private String package_name;

        public String getPackage_name() {
            return package_name;
        }
    }
}

/*
 * Wraps the option id and display name that a server answer gives for one goods option.
 * OrderGoodsAdapter joins these names for each order line.
 */
package com.rs.dhb.goods.model;

import java.io.Serializable;

/**
 * Goods options (specs) as the server sends them.
 */
public class MultiOptionsResult implements Serializable {

    public static class MultiOptions implements Serializable {
        private String options_id;
        private String options_name;

        public String getOptions_id() {
            return options_id;
        }

        public String getOptions_name() {
            return options_name;
        }
    }
}

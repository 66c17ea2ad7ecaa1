package com.rs.dhb.shoppingcar.model;

/**
 * The freight answer (DingHuo/getFreight): the freight and the free-shipping threshold with its
 * kind (see FreightType).
 */
public class FreightBean {
    private Freight data;

    public Freight getData() {
        return data;
    }

    public static class Freight {
        /**
         * This is boxed, so it stays null when the answer has no freight. A missing free value is
         * 0, the default for a double.
         */
        private Double freight;
        private double free;
        /**
         * This is compared with FreightType.getDesc().
         */
        private String type;

        public Double getFreight() {
            return freight;
        }

        public double getFree() {
            return free;
        }

        public String getType() {
            return type;
        }
    }
}

package rs.dhb.manager.goods.model;

import java.io.Serializable;

/**
 * Unit settings of a goods item: the middle and big (container) units, their rates to the base
 * unit, and whether each unit has its own price ("T") or follows the base price ("F").
 */
public class MUnitSetResult {

    /**
     * Serializable so the unit settings can travel in an Intent or Bundle.
     */
    public static class DataBean implements Serializable {
        private String middle_units;
        /**
         * The number of base units in one middle unit, as a string. For example, "12" means one
         * middle unit holds 12 base units.
         */
        private String base2middle_unit_rate;
        private String container_units;
        private String conversion_number;
        /**
         * "T" means each unit has its own price, and "F" means the units follow the base price.
         */
        private String multi_unit_diff_price;

        public String getMiddle_units() {
            return middle_units;
        }

        public String getBase2middle_unit_rate() {
            return base2middle_unit_rate;
        }

        public String getContainer_units() {
            return container_units;
        }

        public String getConversion_number() {
            return conversion_number;
        }

        public String getMulti_unit_diff_price() {
            return multi_unit_diff_price;
        }
    }
}

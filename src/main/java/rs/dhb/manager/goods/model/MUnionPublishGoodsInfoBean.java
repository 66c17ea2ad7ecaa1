/*
 * Wraps the union publishing state of one goods item. DataBean holds the published flag, the
 * goods' union prices and chosen category, the union companies, the categories to choose from, and
 * the stock entries. Every value except the flag is a string and is handed on as it is. Of the
 * nested types, only CategoryBean is Serializable, so that is the data meant to travel between
 * screens.
 */
package rs.dhb.manager.goods.model;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

/**
 * Answer of GoodsManager/getCollaborateGoodsDetail: whether a goods item is published to a union
 * company, its union prices and category, the union companies, the company's categories and the
 * goods' stock entries.
 */
public class MUnionPublishGoodsInfoBean {

    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public static class DataBean {
        /**
         * A primitive, so it reads false unless the answer sets it.
         */
        private boolean is_published;
        private GoodsBean goods;
        private List<CompanyInfo> company_list;
        /**
         * Declared as ArrayList, which, with a Serializable CategoryBean, lets the whole list go
         * into an Intent as one Serializable extra.
         */
        private ArrayList<CategoryBean> category_list;
        private List<StockBean> stock_list;

        /**
         * Named getIs_published rather than isPublished, matching the field name.
         */
        public boolean getIs_published() {
            return is_published;
        }

        public GoodsBean getGoods() {
            return goods;
        }

        public List<CompanyInfo> getCompany_list() {
            return company_list;
        }

        public ArrayList<CategoryBean> getCategory_list() {
            return category_list;
        }

        public List<StockBean> getStock_list() {
            return stock_list;
        }

        public static class GoodsBean {
            private String status;
            /**
             * settle_price, selling_price and whole_price stay strings; callers convert them
             * before doing any arithmetic.
             */
            private String settle_price;
            private String selling_price;
            private String whole_price;
            /**
             * category_id and category_name are the goods' current union category, which the
             * category list can replace.
             */
            private String category_id;
            private String category_name;

            public String getStatus() {
                return status;
            }

            public String getSettle_price() {
                return settle_price;
            }

            public String getSelling_price() {
                return selling_price;
            }

            public String getWhole_price() {
                return whole_price;
            }

            public String getCategory_id() {
                return category_id;
            }

            public String getCategory_name() {
                return category_name;
            }
        }

        public static class CompanyInfo {
            /**
             * company_id is the value MChooseCompanyActivity can be given and returns as
             * "company_id".
             */
            private String company_id;
            private String company_name;

            public String getCompany_id() {
                return company_id;
            }

            public String getCompany_name() {
                return company_name;
            }
        }

        /** One wholesale category of the union company; handed to MUnionCategoryChooseActivity. */
        public static class CategoryBean implements Serializable {
            private String category_id;
            private String category_name;

            public String getCategory_id() {
                return category_id;
            }

            public String getCategory_name() {
                return category_name;
            }
        }

        public static class StockBean {
            /**
             * Only the id of a stock entry is kept.
             */
            private String stock_id;

            public String getStock_id() {
                return stock_id;
            }
        }
    }
}

/*
 * Holds one goods entry of an offline order cart as a Serializable object. Most values are kept as
 * the strings received, and nothing here parses them. ContainModel builds a reduced copy of a
 * goods entry that carries exactly one chosen option.
 */
package rs.dhb.manager.placeod.model;

import com.rs.dhb.goods.model.MultiUnitsBean;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class MCartOfflineGoodsModel implements Serializable{
    /**
     * Numeric-looking values such as rates, counts and prices stay strings; callers must parse
     * them and cope with null.
     */
    public String base2middle_unit_rate;
    /**
     * The two barcodes start as "" while every other String field starts as null.
     */
    public String base_barcode= "";    //小单位条形码
    public String base_units;
    public String container_units;
    public String conversion_number;
    public String goods_count;
    public String goods_id;
    public String goods_model;
    public String goods_name;
    public String goods_num;
    public String goods_picture;
    public String is_double_sell;
    public String max_order;
    public String middle_barcode= "";  //大单位条形码
    public String middle_units;
    public String min_order;
    public String options;
    public String order_units;
    public String selling_price;
    public String translation;
    public String whole_price;

    public List<MultiUnitsBean> units_list;

    public boolean isShowImg;
    public boolean isShowOptions;    //选项是否显示
    public List<MCartOfflineOptionsModel> optionsList;

    public boolean isMultiOptions;   //是否多选项
    public boolean isGift=false;   //是否赠品

    /**
     * Wraps a single derived goods model; getModel returns null until setModel has run.
     */
    public static class ContainModel{
        private MCartOfflineGoodsModel mModel;

        public MCartOfflineGoodsModel getModel() {
            return mModel;
        }

        /**
         * Replaces any earlier model with a new one and copies only ids, barcode, conversion
         * number, picture, name, order limit and unit names from good. Prices, units_list and
         * counts stay null. good must be non-null. The option itself is put in the list, not a
         * copy, so later changes to it show in this model.
         */
        public void setModel(MCartOfflineGoodsModel good, MCartOfflineOptionsModel option){
            mModel = new MCartOfflineGoodsModel();
            mModel.goods_id = good.goods_id;
            mModel.base_barcode = good.base_barcode;
            mModel.conversion_number= good.conversion_number;
            mModel.goods_picture= good.goods_picture;
            mModel.goods_name= good.goods_name;
            mModel.isShowOptions= true;// 是否选择规格
            mModel.min_order = good.min_order;
            mModel.order_units = good.order_units;
            mModel.base_units = good.base_units;
            mModel.container_units = good.container_units;
            mModel.isMultiOptions = true;// 该商品是否多规格商品

            // A fresh list with one element, so a later change to this list does not touch good's
            // own optionsList.
            List<MCartOfflineOptionsModel> list = new ArrayList<>();
            list.add(option);
            mModel.optionsList = list;
        }
    }
}

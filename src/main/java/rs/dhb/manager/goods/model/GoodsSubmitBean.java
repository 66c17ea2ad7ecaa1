package rs.dhb.manager.goods.model;

import java.util.List;

/**
 * Field names match the server's parameter keys, and the comment below lists what each one means.
 * A field that is left null is treated by the JSON serializer as absent.
 */
public class GoodsSubmitBean {
    /**
     category_id	分类编号
     goods_id	商品编号
     goods_type	商品类型
     goods_name	商品名称
     goods_num	库存
     brand_id	品牌编号
     price	价格
     units	单位
     content	图文内容
     picture	照片
     goods_model	型号
     options	规格
     skey	授权码
     */
    public String category_id;
    public String goods_id;
    public String goods_type;
    public String goods_name;
    public String goods_num;
    public String brand_id;
    public String skey;
    public String goods_model;
    public String options;
    public String translation;
    /**
     * The price is a nested object rather than a string, and so are picture and units, so the JSON
     * for these fields is built from their own structures.
     */
    public MSinglePriceResult.MSinglePriceData price;//单价
    public String putaway;//上架状态
    public String keywords;
    public String content;
    public List<MPictureResult.MPictureData> picture;
    public MUnitSetResult.DataBean units;
}

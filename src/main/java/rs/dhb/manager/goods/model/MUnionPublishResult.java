package rs.dhb.manager.goods.model;

/**
 * Answer of GoodsManager/publishCollaborateGoods and cancelCollaborateGoods; code "100" is success.
 */
public class MUnionPublishResult {

    /**
     * Success is the string "100", so compare as text and not as a number.
     */
    private String code;
    private String message;

    public String getCode() {
        return code;
    }

    public String getMessage() {
        return message;
    }
}

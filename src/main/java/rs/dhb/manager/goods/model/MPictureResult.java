package rs.dhb.manager.goods.model;

/**
 * Goods picture models: MPictureData is one picture of a goods item (only named as a field type).
 */
public class MPictureResult {

    /**
     * Has no fields, so nothing is read into it.
     */
    public static class MPictureData {
    }
}

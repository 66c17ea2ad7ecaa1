package rs.dhb.manager.order.model;

/**
 * The page a print starts from; its description is sent to the server as the print's subject.
 */
public enum PrintComefromType {
    /**
     * The description, not the constant name, is the subject text the server receives.
     */
    Come_From_MIME("mine"),
    Come_From_MOrder_Detail("order_detail");

    private final String description;

    PrintComefromType(String description) {
        this.description = description;
    }

    public String getDescription() {
        return description;
    }
}

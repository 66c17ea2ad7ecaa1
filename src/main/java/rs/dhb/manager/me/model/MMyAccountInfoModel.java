/*
 * Holds the manager's account fields as strings, read-only through getters. branch_name and qq use
 * the same key names that MChangeInfoFragment sends when those rows are edited.
 */
package rs.dhb.manager.me.model;

/**
 * The signed-in manager's account details (MyManager/myAccount data).
 */
public class MMyAccountInfoModel {

    private String accounts_name;
    /**
     * staff_type is kept as a string; its values are not checked here.
     */
    private String staff_type;
    private String staff_name;
    private String title;
    private String branch_name;
    private String mobile;
    private String qq;
    private String email;
    /**
     * god_role is a string, not a boolean; callers compare its text.
     */
    private String god_role;

    public String getAccounts_name() {
        return accounts_name;
    }

    public String getStaff_type() {
        return staff_type;
    }

    public String getStaff_name() {
        return staff_name;
    }

    public String getTitle() {
        return title;
    }

    public String getBranch_name() {
        return branch_name;
    }

    public String getMobile() {
        return mobile;
    }

    public String getQq() {
        return qq;
    }

    public String getEmail() {
        return email;
    }

    public String getGod_role() {
        return god_role;
    }
}

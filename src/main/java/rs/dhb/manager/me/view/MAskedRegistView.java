package rs.dhb.manager.me.view;

/**
 * The invite page as its presenter sees it.
 */
public interface MAskedRegistView {

    void showLoading();

    /**
     * The presenter passes "" for any field the answer lacks.
     */
    void showData(String code, String count, String shareUrl, String shareImageUrl);
}

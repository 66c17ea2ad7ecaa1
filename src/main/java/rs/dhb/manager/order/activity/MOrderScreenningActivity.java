package rs.dhb.manager.order.activity;

import rs.dhb.manager.custom.activity.MCustomScreenningActivity;

/**
 * Order screening: the same search-word form as the client screening, with the order tab's
 * conditions (extra screen_map), ending with RESULT_OK and the chosen ones under the same extra.
 */
public class MOrderScreenningActivity extends MCustomScreenningActivity {
}

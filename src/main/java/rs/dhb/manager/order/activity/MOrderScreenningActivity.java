package rs.dhb.manager.order.activity;

import android.os.Bundle;
import android.widget.TextView;

import com.rs.dhb.base.activity.DHBActivity;

import java.util.Map;

/**
 * Order screening: gets the current conditions (extra screen_map) and ends with RESULT_OK and the chosen ones under the same extra.
 */
public class MOrderScreenningActivity extends DHBActivity {

    Map<String, String> screenMap;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        TextView view = new TextView(this);
        view.setText(getClass().getSimpleName());
        setContentView(view);
        screenMap = (Map<String, String>) getIntent().getSerializableExtra("screen_map");
    }
}

/*
 * Lets the user edit the client screening conditions, passed in and returned under the
 * "screen_map" extra. On start, the search field shows the incoming search word, if any. Confirm
 * returns a new map holding only the search word, so other incoming keys are not passed back.
 * Reset returns an empty map. Both end with RESULT_OK.
 */
package rs.dhb.manager.custom.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.EditText;

import com.rs.dhb.R;
import com.rs.dhb.base.activity.DHBActivity;
import com.rs.dhb.config.C;

import java.util.HashMap;
import java.util.Map;

/**
 * Client screening: shows the current conditions (extra screen_map) in its search-word field;
 * confirm ends with RESULT_OK and the chosen ones under the same extra, reset with none.
 */
public class MCustomScreenningActivity extends DHBActivity {

    Map<String, String> screenMap;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_m_screening);
        // This is an unchecked cast of the serialized extra. When the extra is absent, screenMap
        // is null and the field starts empty.
        screenMap = (Map<String, String>) getIntent().getSerializableExtra("screen_map");
        final EditText searchV = findViewById(R.id.screen_search);
        // Passing null to setText shows an empty field, so both a missing map and a missing key
        // start blank.
        searchV.setText(screenMap == null ? null : screenMap.get(C.SearchContent));
        findViewById(R.id.screen_ok).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                HashMap<String, String> chosen = new HashMap<>();
                // The word is stored even when empty, so confirming with a blank field still
                // returns the key with an empty value.
                chosen.put(C.SearchContent, searchV.getText().toString());
                finishWith(chosen);
            }
        });
        findViewById(R.id.screen_reset).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Reset returns an empty map rather than no extra, so the caller receives a map
                // either way.
                finishWith(new HashMap<String, String>());
            }
        });
    }

    /**
     * A HashMap is Serializable, which is what lets the map travel back in the result intent.
     */
    private void finishWith(HashMap<String, String> chosen) {
        setResult(RESULT_OK, new Intent().putExtra("screen_map", chosen));
        finish();
    }
}

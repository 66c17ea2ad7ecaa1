/*
 * Shows the union categories passed in under "category_list" as a plain one-line list, with no
 * layout file. A tap returns that category's name and id with RESULT_OK and closes the screen.
 * Leaving by back returns no extras, with Android's default RESULT_CANCELED.
 */
package rs.dhb.manager.goods.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.ListView;

import com.rs.dhb.base.activity.DHBActivity;

import java.util.ArrayList;
import java.util.List;

import rs.dhb.manager.goods.model.MUnionPublishGoodsInfoBean;

/**
 * Union wholesale category choice: lists the "category_list" extra; a tap returns the category's
 * name as "category" and its id as "category_id" with RESULT_OK.
 */
public class MUnionCategoryChooseActivity extends DHBActivity {

    ListView listView;

    @SuppressWarnings("unchecked")
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The extra must be present; without it the loop below throws on the null list.
        final List<MUnionPublishGoodsInfoBean.DataBean.CategoryBean> categories =
                (List<MUnionPublishGoodsInfoBean.DataBean.CategoryBean>) getIntent().getSerializableExtra("category_list");
        // The names are collected in the same order as the categories, so a list position maps
        // straight back to its category.
        List<String> names = new ArrayList<>();
        for (MUnionPublishGoodsInfoBean.DataBean.CategoryBean category : categories) {
            names.add(category.getCategory_name());
        }
        // The list is created in code and set as the whole content, so no layout file is involved.
        listView = new ListView(this);
        listView.setAdapter(new ArrayAdapter<>(this, android.R.layout.simple_list_item_1, names));
        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // Both the name and the id come from the same position. For example, tapping the
                // third row returns categories.get(2)'s name and id.
                Intent result = new Intent();
                result.putExtra("category", categories.get(position).getCategory_name());
                result.putExtra("category_id", categories.get(position).getCategory_id());
                setResult(RESULT_OK, result);
                finish();
            }
        });
        setContentView(listView);
    }
}

/*
 * Opens the instruction screen for one FAQ entry, picking its description and answer-list
 * resources from an int type carried in the launching intent.
 */
package com.taldevex.xbed.ui;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import com.taldevex.xbed.R;

public class FAQDetailActivity extends InstructionActivity {

    private int faqType = 0; // 问题答案类型

    /**
     * Callers should pass 1 or 2. Any other type makes both resource getters return 0.
     */
    public static Intent newIntent(Context context, int type) {
        Intent intent = new Intent(context, FAQDetailActivity.class);
        intent.putExtra("faq_type", type);
        return intent;
    }

    @Override
    protected int getDescriptionResId() {
        int descResId = 0;
        switch (faqType) {
            case 1:
            case 2:
                descResId = R.string.common_faq;
                break;
        }
        return descResId;
    }

    @Override
    protected int getListItemsResId() {
        int listItemsResId = 0;
        switch (faqType) {
            case 1:
                listItemsResId = R.array.common_faq_1_answer;
                break;
            case 2:
                listItemsResId = R.array.common_faq_2_answer;
                break;
        }
        return listItemsResId;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // The type is read before super.onCreate, so the resource getters already see it if the
        // base class calls them while creating. A missing extra defaults to type 1.
        initViews();
        super.onCreate(savedInstanceState);
    }

    private void initViews() {
        faqType = getIntent().getIntExtra("faq_type", 1);
    }
}

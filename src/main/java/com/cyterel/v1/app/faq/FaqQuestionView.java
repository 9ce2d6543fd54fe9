/*
 * One row of an FAQ question list. It inflates faq_question_view into itself and shows the page's
 * question each time it is attached to a window. On a tap it opens FaqWebViewActivity, passing the
 * page and its category packed by FaqWebViewActivity.getExtras.
 */
package com.cyterel.v1.app.faq;

import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.InjectView;
import butterknife.OnClick;

import com.cyterel.model.FaqPage;
import com.cyterel.v1.R;

public class FaqQuestionView extends LinearLayout {

    FaqPage faqPage;
    FaqCategoryRes faqCategoryRes;

    @InjectView(R.id.question)
    TextView question;

    public FaqQuestionView(Context context, FaqPage faqPage, FaqCategoryRes faqCategoryRes) {
        super(context);
        this.faqCategoryRes = faqCategoryRes;
        this.faqPage = faqPage;
        setOrientation(VERTICAL);
        // Inflation must come before inject, because the injector searches this view's children
        // for R.id.question and R.id.question_row.
        inflate(context, R.layout.faq_question_view, this);
        ButterKnife.inject(this);
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        // The text is set on attach, not in the constructor, and faqPage must be non-null here or
        // this throws.
        question.setText(faqPage.question());
    }

    @OnClick(R.id.question_row)
    void onClickQuestion(View view){
        Intent intent = new Intent(getContext(), FaqWebViewActivity.class);
        // getExtras calls name() on the category, so a null faqCategoryRes fails at tap time
        // rather than at construction.
        intent.putExtras(FaqWebViewActivity.getExtras(faqPage, faqCategoryRes)) ;
        getContext().startActivity(intent);
    }
}

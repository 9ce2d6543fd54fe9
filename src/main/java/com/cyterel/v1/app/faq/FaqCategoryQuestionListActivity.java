/*
 * Lists the questions of one FAQ category. The caller passes the category through getExtras.
 * onCreate reads it back, shows its icon and name, shows the progress bar and requests the FAQ
 * data. The callback either reveals the error view or adds one question view per page of that
 * category, and it hides the progress bar in both cases.
 */
package com.cyterel.v1.app.faq;

import android.os.Bundle;
import android.view.MenuItem;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.InjectView;

import com.cyterel.analytics.PremiseEvent;
import com.cyterel.model.FaqCategoryName;
import com.cyterel.model.FaqCategoryResponse;
import com.cyterel.model.FaqPage;
import com.cyterel.v1.R;
import com.cyterel.v1.app.activities.PremiseAuthenticatedActivity;
import com.cyterel.v1.app.navigation.UpNavigator;
import com.cyterel.v1.app.view.GenericErrorView;
import com.cyterel.v1.util.BubbleWrapSubscriber;

import java.util.List;

import javax.inject.Inject;

import timber.log.Timber;

public class FaqCategoryQuestionListActivity extends PremiseAuthenticatedActivity {
    private static final String CATEGORY = "category";
    @Inject
    UpNavigator upNavigator;
    @InjectView(R.id.question_list_container)
    LinearLayout questionList;
    @InjectView(R.id.category_icon)
    ImageView categoryIcon;
    @InjectView(R.id.category_name)
    TextView categoryName;
    @InjectView(R.id.generic_error_view)
    GenericErrorView genericErrorView;
    @InjectView(R.id.progress_bar)
    View progressBar;

    /**
     * Stores the enum's name rather than the enum itself, so the Bundle holds only a String.
     */
    public static Bundle getExtras(FaqCategoryRes faqCategoryRes) {
        Bundle bundle = new Bundle();
        bundle.putString(CATEGORY, faqCategoryRes.name());
        return bundle;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Zero for both resources turns off the transition animation.
        overridePendingTransition(0, 0);
        setContentView(R.layout.activity_category_list);
        ButterKnife.inject(this);

        setTitle(getString(R.string.help_center));

        // The intent must carry extras from getExtras. A missing extra hands valueOf a null, which
        // throws, and an unknown name throws IllegalArgumentException.
        FaqCategoryRes faqCategoryRes = FaqCategoryRes.valueOf(getIntent().getStringExtra(CATEGORY));
        setCategoryInfo(faqCategoryRes);
        progressBar.setVisibility(View.VISIBLE);

        eventTracker.trackEvent(PremiseEvent.HELP_CENTER_SUBCATEGORY.getEventName());

        data.getFaqCategoryList(this, new BubbleWrapSubscriber<FaqCategoryResponse>() {
            @Override
            public void safeOnCompleted() {
            }

            @Override
            public void safeOnError(Throwable e) {
                Timber.d("Error retrieving FAQ content");
                genericErrorView.setVisibility(View.VISIBLE);
                progressBar.setVisibility(View.GONE);
            }

            @Override
            public void safeOnNext(FaqCategoryResponse faqCategoryResponse) {
                // Hides the error view in case it was shown, then adds the rows before the
                // progress bar goes.
                genericErrorView.setVisibility(View.GONE);
                Timber.d("FAQ content: " + faqCategoryResponse);
                initializeList(faqCategoryResponse, faqCategoryRes);
                progressBar.setVisibility(View.GONE);
            }
        });
    }

    private void setCategoryInfo(FaqCategoryRes faqCategoryRes) {
        categoryIcon.setImageResource(faqCategoryRes.icon);
        categoryName.setText(faqCategoryRes.description);
    }

    private void initializeList(FaqCategoryResponse faqCategoryResponse, FaqCategoryRes faqCategoryRes) {
        // The category maps to the response's key by name, so FaqCategoryRes and FaqCategoryName
        // need constants with the same names, e.g. PAYMENTS in both; valueOf throws otherwise.
        List<FaqPage> pageList = faqCategoryResponse.faqCategoryList().get(FaqCategoryName.valueOf(faqCategoryRes.name()));
        for (FaqPage faqPage : pageList) {
            // Rows are appended in the response's page order; the container is not cleared first.
            FaqQuestionView faqQuestionView = new FaqQuestionView(this, faqPage, faqCategoryRes);
            questionList.addView(faqQuestionView);
        }
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // Up navigation is tried first; other items go to the superclass.
        return upNavigator.onOptionsItemSelected(item) || super.onOptionsItemSelected(item);
    }

    @Override
    protected Object getActivityModule() {
        return new FaqCategoryQuestionListActivityModule();
    }
}

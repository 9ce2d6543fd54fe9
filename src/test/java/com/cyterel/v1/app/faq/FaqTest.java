/*
 * Follows the help centre from the profile tab to a question's page. The path runs through the
 * categories screen, then the payment category's question list filled from the server, then the
 * web view page that a question opens. Each hop reads the Intent the previous screen started and
 * builds the next activity from it. On the way, the test checks that the question rows are laid
 * out one below another.
 */
package com.cyterel.v1.app.faq;

import android.content.Intent;
import android.view.ViewGroup;
import android.widget.TextView;

import com.cyterel.testing.AppHost;
import com.cyterel.v1.R;
import com.cyterel.v1.app.home.HomeActivity;

import org.junit.ClassRule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.Shadows;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

/** The help centre, opened from the profile tab: its payment category lists the server's questions, and a question opens its page. */
@RunWith(RobolectricTestRunner.class)
public class FaqTest {

    @ClassRule
    public static final AppHost.Server SERVER = new AppHost.Server();

    @Test
    public void aCategoryListsItsQuestionsAndAQuestionOpensInTheWebView() {
        AppHost.signInKnownWorker();
        HomeActivity home = Robolectric.buildActivity(HomeActivity.class).setup().get();
        home.findViewById(R.id.tab_profile).performClick();
        // The tab switch is settled first, so the help row exists when it is clicked.
        AppHost.settle();
        AppHost.shown(home.findViewById(R.id.profile_help)).performClick();
        Intent opened = Shadows.shadowOf(home).getNextStartedActivity();
        assertEquals(FaqCategoriesActivity.class.getName(), opened.getComponent().getClassName());
        FaqCategoriesActivity help = Robolectric.buildActivity(FaqCategoriesActivity.class, opened).setup().get();
        help.findViewById(R.id.payment).performClick();
        AppHost.idle();
        Intent category = Shadows.shadowOf(help).getNextStartedActivity();
        assertEquals(FaqCategoryQuestionListActivity.class.getName(), category.getComponent().getClassName());

        FaqCategoryQuestionListActivity questions = Robolectric.buildActivity(FaqCategoryQuestionListActivity.class, category)
                .setup().get();
        ViewGroup list = (ViewGroup) questions.findViewById(R.id.question_list_container);
        // The questions come from the server asynchronously; the loop idles up to 50 times until
        // the first row has been added.
        for (int i = 0; i < 50 && list.getChildCount() == 0; i++) {
            AppHost.idle();
        }
        // The stub answers the payment category with two questions, the first asking when a worker
        // can cash out.
        assertEquals(2, list.getChildCount());
        FaqQuestionView first = (FaqQuestionView) list.getChildAt(0);
        assertEquals("When can I cash out?", ((TextView) first.findViewById(R.id.question)).getText().toString());

        // The questions stand one under another, each where a finger can reach it.
        AppHost.frames(questions.getWindow().getDecorView());
        // The second row's top at or below the first row's bottom means the rows don't overlap.
        assertTrue(AppHost.shown(list.getChildAt(1)).getTop() >= first.getBottom());
        AppHost.shown(first.findViewById(R.id.question_row)).performClick();
        AppHost.idle();
        Intent page = Shadows.shadowOf(questions).getNextStartedActivity();
        assertEquals(FaqWebViewActivity.class.getName(), page.getComponent().getClassName());
        // Setting up the page is the check: it must open from the question's Intent without
        // failing.
        Robolectric.buildActivity(FaqWebViewActivity.class, page).setup();
    }
}

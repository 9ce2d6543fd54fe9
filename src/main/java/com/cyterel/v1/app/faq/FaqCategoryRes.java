/*
 * Pairs each FAQ category with the drawable shown for it and a string resource. FaqWebViewActivity
 * carries a constant through intents by its name() and restores it with valueOf.
 */
package com.cyterel.v1.app.faq;

import com.cyterel.v1.R;

public enum FaqCategoryRes {
    RESEARCH(R.drawable.ic_research_overview_24, R.string.research),
    SUBMISSION(R.drawable.ic_review_process_24, R.string.faq_submission),
    POLICY(R.drawable.ic_policy_24, R.string.policy),
    PAYMENTS(R.drawable.ic_payment_24, R.string.faq_payment),
    TECHNICAL(R.drawable.ic_tech_issues_24, R.string.tech_issues),
    REPORT(R.drawable.ic_feedback_24, R.string.faq_feedback);
    /**
     * Package-private mutable ints holding resource ids, read directly by FaqWebViewActivity.
     */
    int icon;
    int description;

    FaqCategoryRes(int icon, int description) {
        this.icon = icon;
        this.description = description;
    }
}

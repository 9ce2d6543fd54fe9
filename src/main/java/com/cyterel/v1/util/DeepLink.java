/*
 * Recognises and parses the app's deep-link URIs. The is methods test the whole URI string against
 * a fixed scheme, host and path prefix, so they are case-sensitive and also match any longer path.
 * The get methods read the path segments instead and return an Optional. The result is absent
 * whenever the first segment is not the expected one or a needed segment is missing, so callers
 * can try them without checking the URI shape first.
 */
package com.cyterel.v1.util;

import android.net.Uri;
import android.text.TextUtils;

import com.cyterel.guava_lite.Optional;
import com.cyterel.model.CategoryUid;
import com.cyterel.model.ItemUid;
import com.cyterel.model.Username;

import java.util.List;

public class DeepLink {

    /**
     * Ends in a slash so the path constants below can be appended directly. EXPERIMENT_PATH also
     * ends in one, so the enable, disable and clear checks are this prefix plus the experiment
     * segment plus the action.
     */
    private static final String HTTP_PREFIX = "http://app.example/";
    public static final String PROXY_SETTINGS_PATH = "/proxy";
    public static final String CATEGORY_PATH = "category";
    public static final String ITEM_PREVIEW_PATH = "item";
    public static final String TEMPLATE_PREVIEW_PATH = "template";
    public static final String CHAT_PREVIEW_PATH = "chat";
    public static final String REDEEM_PATH = "fieldapp://app.example/redeem";


    public static final String EXPERIMENT_PATH = "experiment/";
    public static final String EXPERIMENT_ENABLE_PATH = "enable";
    public static final String EXPERIMENT_DISABLE_PATH = "disable";
    public static final String EXPERIMENT_CLEAR_PATH = "clear";
    public static final String INVITE_PATH = "invite";
    public static final String IMPERSONATE_PATH = "impersonate";

    public static boolean isImpersonate(Uri uri) {
        // Prefix match only: a URI whose first segment merely begins with the impersonate word
        // also passes, and any further segments or query are ignored.
        return uri.toString().startsWith(HTTP_PREFIX + IMPERSONATE_PATH);
    }
    public static boolean isProxySettingsPath(Uri uri) {
        // Uses the custom scheme rather than the HTTP prefix. PROXY_SETTINGS_PATH supplies its own
        // leading slash because this base has none.
        return uri.toString().startsWith("fieldapp://app.example" + PROXY_SETTINGS_PATH);
    }

    public static boolean isItemPreview(Uri uri) {
        return uri.toString().startsWith(HTTP_PREFIX + ITEM_PREVIEW_PATH);
    }

    public static boolean isTemplatePreview(Uri uri) {
        return uri.toString().startsWith(HTTP_PREFIX + TEMPLATE_PREVIEW_PATH);
    }

    public static boolean isChatPreview(Uri uri) {
        return uri.toString().startsWith(HTTP_PREFIX + CHAT_PREVIEW_PATH);
    }

    public static boolean isExperimentDeeplink(Uri uri) {
        return uri.toString().startsWith(HTTP_PREFIX + EXPERIMENT_PATH);
    }

    public static boolean isEnableExperiment(Uri uri) {
        return uri.toString().startsWith(HTTP_PREFIX + EXPERIMENT_PATH + EXPERIMENT_ENABLE_PATH);
    }

    public static boolean isDisableExperiment(Uri uri) {
        return uri.toString().startsWith(HTTP_PREFIX + EXPERIMENT_PATH + EXPERIMENT_DISABLE_PATH);
    }

    public static boolean isClearExperiment(Uri uri) {
        return uri.toString().startsWith(HTTP_PREFIX + EXPERIMENT_PATH + EXPERIMENT_CLEAR_PATH);
    }

    public static Optional<Username> getUsername(Uri input) {
        List<String> paths = input.getPathSegments();
        Optional<Username> output;
        try {
            // An empty path makes paths.get(0) throw, and an impersonate link without a second
            // segment makes paths.get(1) throw; both land in the catch and return absent.
            switch (paths.get(0)) {
                case IMPERSONATE_PATH:
                    output = Optional.of(new Username(paths.get(1)));
                    break;
                default:
                    output = Optional.absent();
                    break;
            }
        } catch (IndexOutOfBoundsException ioobe) {
            output = Optional.absent();
        }
        return output;
    }


    public static Optional<String> getExperimentName(Uri input) {
        List<String> paths = input.getPathSegments();

        // Only the segment count and the first segment are checked. A path of experiment, enable,
        // name yields the name whatever the middle segment is, while two or four segments yield
        // absent.
        return (paths.size() == 3 && paths.get(0).equals("experiment")) ?
                Optional.of(paths.get(2)) : Optional.<String>absent();

    }

    public static Optional<CategoryUid> getCategoryUUID(Uri input) {
        List<String> paths = input.getPathSegments();
        Optional<CategoryUid> output;
        try {
            switch (paths.get(0)) {
                case CATEGORY_PATH:
                    output = Optional.of(CategoryUid.create(paths.get(1)));
                    break;
                default:
                    output = Optional.absent();
                    break;
            }
        } catch (IndexOutOfBoundsException ioobe) {
            output = Optional.absent();
        }
        return output;
    }

    public static Optional<ItemUid> getItemUid(Uri input) {
        List<String> paths = input.getPathSegments();
        Optional<ItemUid> output;
        try {
            switch (paths.get(0)) {
                case ITEM_PREVIEW_PATH:
                    output = Optional.of(ItemUid.create(paths.get(1)));
                    break;
                default:
                    output = Optional.absent();
                    break;
            }
        } catch (IndexOutOfBoundsException ioobe) {
            output = Optional.absent();
        }
        return output;
    }

    public static Optional<String> getTemplateId(Uri input) {
        List<String> paths = input.getPathSegments();
        Optional<String> output;
        try {
            switch (paths.get(0)) {
                case TEMPLATE_PREVIEW_PATH:
                case CHAT_PREVIEW_PATH:
                    // Template and chat links share this shape, so a chat link's second segment is
                    // returned as the template id.
                    output = Optional.of(paths.get(1));
                    break;
                default:
                    output = Optional.absent();
                    break;
            }
        } catch (IndexOutOfBoundsException ioobe) {
            output = Optional.absent();
        }
        return output;
    }

    public static Optional<String> getBranchId(Uri input) {
        List<String> paths = input.getPathSegments();
        // The first two segments are skipped without being checked, and the rest are rejoined with
        // slashes: segments a, b, c, d give c/d.
        if(paths.size() < 3) {
            return Optional.absent();
        } else {
            return Optional.of(TextUtils.join("/", paths.subList(2, paths.size())));
        }
    }
}

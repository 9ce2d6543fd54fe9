// Stand-in for android.support.annotation.NonNull (support-annotations is not served): a source-only
// marker, as the original.
package android.support.annotation;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

@Retention(RetentionPolicy.CLASS)
public @interface NonNull {
}

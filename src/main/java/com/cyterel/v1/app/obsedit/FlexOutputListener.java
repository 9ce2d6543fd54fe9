/*
 * Receives edits from flex inputs, either as a single output or as a list grouped under a meta
 * field id, along with focus and blur events. subscribeToFocusedInput lets a caller observe the
 * focused input as an Optional stream.
 */
package com.cyterel.v1.app.obsedit;

import com.cyterel.guava_lite.Optional;
import com.cyterel.model.FieldId;
import com.cyterel.model.flex.FlexInput;
import com.cyterel.model.flex.FlexOutput;

import java.util.List;

import rx.Subscriber;
import rx.Subscription;

public interface FlexOutputListener {
    void singleValueUpdated(FlexOutput flexOutput);

    void multiValueUpdated(FieldId metaId, List<FlexOutput> flexOutputs);

    void onFocus(FlexInput flexInput);

    void onBlur(FlexInput flexInput);

    Subscription subscribeToFocusedInput(Subscriber<Optional<FlexInput>> subscriber);

}

package com.cyterel.model.flex.deserialization;

import com.fasterxml.jackson.annotation.JsonInclude;
import com.fasterxml.jackson.core.JsonParser;
import com.fasterxml.jackson.databind.DeserializationContext;
import com.fasterxml.jackson.databind.DeserializationFeature;
import com.fasterxml.jackson.databind.JsonDeserializer;
import com.fasterxml.jackson.databind.JsonNode;
import com.fasterxml.jackson.databind.ObjectMapper;
import com.cyterel.model.flex.Icon;
import com.cyterel.model.flex.InputOption;
import com.cyterel.model.flex.InputOptionLabel;
import com.cyterel.model.flex.OutputValue;
import com.cyterel.model.util.StringUtil;

import java.io.IOException;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import timber.log.Timber;

/**
 * {@link JsonDeserializer} implementation that converts a JSON array into input options, using the value as the
 * label when no label is given and skipping invalid entries.
 */
public class InputOptionListDeserializer extends JsonDeserializer<List<InputOption>> {

    private static final String VALUE = "value";
    private static final String LABEL = "label";
    private static final String ICON = "icon";

    /**
     * Deserializes JSON content into a {@link List} of  {@link InputOption}s.
     *
     *@param jp  an instance of {@link JsonParser}
     * @return deserialized list of {@link InputOption} objects
     */
    @Override
    public List<InputOption> deserialize(JsonParser jp, DeserializationContext ctx) throws IOException {
        // Entries that fail to parse are dropped, so the result can be shorter than the JSON
        // array. An empty array gives an empty list, not null.
        List<InputOption> inputOptions = new ArrayList<>();

        // deserialize array of input options
        JsonNode inputList = jp.readValueAsTree();

        for (Iterator<JsonNode> iter = inputList.iterator(); iter.hasNext();) {
            JsonNode inputOptionJson = iter.next();
            InputOption inputOption = parseInputOption(inputOptionJson);
            if (inputOption != null)
                inputOptions.add(inputOption);
        }

        return inputOptions;
    }

    /**
     * Returns null for any entry that is neither an object nor a non-empty string, and the caller
     * skips it.
     */
    private InputOption parseInputOption(JsonNode inputOptionJson) throws IOException {
        // an object input option has value, label and icon fields
        InputOption inputOption = null;
        if (inputOptionJson.isObject()) {
            //Use the value of the input option as the label if a label wasn't specified
            OutputValue outputValue = OutputValue.create(inputOptionJson.get(VALUE).asText());
            // path() yields a missing node for an absent label, so the value text becomes the
            // label. For example, {"value":"yes"} gets the label "yes".
            String labelStr = inputOptionJson.path(LABEL).asText(outputValue.string());
            InputOptionLabel inputOptionLabel = InputOptionLabel.create(labelStr);

            //Deserialize the Icon
            Icon icon = null;
            // hasNonNull treats both an absent icon and an explicit JSON null as no icon.
            if (inputOptionJson.hasNonNull(ICON)) {
                // The icon node is re-read from its JSON text so that unknown icon properties are
                // tolerated.
                icon = getObjectMapper().readValue(inputOptionJson.get(ICON).toString(), Icon.class);
            }
            inputOption = InputOption.create(outputValue, inputOptionLabel, icon);
        } else if (inputOptionJson.isTextual() && !StringUtil.isNullOrEmpty(inputOptionJson.textValue())) {
            inputOption = InputOption.create(OutputValue.create(inputOptionJson.textValue()), InputOptionLabel.create(inputOptionJson.textValue()), null);
        } else {
            Timber.e("InputOption json is invalid: " + inputOptionJson.toString());
        }
        return inputOption;
    }

    /**
     * A new mapper is built on each call. The inclusion setting affects only writing, so for
     * reading only the unknown-property rule matters.
     */
    private ObjectMapper getObjectMapper() {
        final ObjectMapper mapper = new ObjectMapper();
        mapper.configure(DeserializationFeature.FAIL_ON_UNKNOWN_PROPERTIES, false);
        mapper.setSerializationInclusion(JsonInclude.Include.NON_NULL);
        return mapper;
    }
}

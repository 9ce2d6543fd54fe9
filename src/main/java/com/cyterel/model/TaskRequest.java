/*
 * Request body for fetching tasks, serialized under generation, lang, country and templates. It
 * carries a generation string, the language and country, and the checksums of cached templates.
 * The constructor stores the given set reference as-is without copying it.
 */
package com.cyterel.model;

import com.fasterxml.jackson.annotation.JsonProperty;
import com.cyterel.model.flex.TemplateChecksum;
import com.cyterel.model.local.CountryCode;

import java.util.Set;

/**
 * The request object needed to get a list of tasks.
 */
public class TaskRequest {

  @JsonProperty("generation")
  public final String generation;

  @JsonProperty("lang")
  public final LangCode langCode;

  @JsonProperty("country")
  public final CountryCode country;

  @JsonProperty("templates")
  public final Set<TemplateChecksum> cachedTemplateChecksums;

  public TaskRequest(String generation, LangCode langCode, CountryCode country, Set<TemplateChecksum> cachedTemplatesChecksums) {
    this.generation = generation;
    this.langCode = langCode;
    this.country = country;
    cachedTemplateChecksums = cachedTemplatesChecksums;
  }
}

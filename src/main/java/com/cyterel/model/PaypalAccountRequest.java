/*
 * Request body pairing a boxed Integer id, which may be null, with an email under the keys id and
 * email.
 */
package com.cyterel.model;

import com.fasterxml.jackson.annotation.JsonProperty;

public class PaypalAccountRequest {
    @JsonProperty("id")
    public final Integer id;

    @JsonProperty("email")
    public final String email;

    public PaypalAccountRequest(Integer id, String email){
        this.id = id;
        this.email = email;
    }
}

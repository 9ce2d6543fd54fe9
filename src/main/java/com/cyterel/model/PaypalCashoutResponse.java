/*
 * Declares no fields or methods, so an instance carries only its type.
 */
package com.cyterel.model;

public class PaypalCashoutResponse {
}

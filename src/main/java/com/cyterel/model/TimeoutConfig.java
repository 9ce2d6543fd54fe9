/*
 * The defaults are 20 s, 25 s and 25 s, that is 20,000, 25,000 and 25,000 ms, bound to the
 * *_timeout_ms keys. Jackson starts from these constructor values and overwrites only the keys
 * present in the payload. An omitted key keeps its default.
 */
package com.cyterel.model;

import com.fasterxml.jackson.annotation.JsonProperty;

import java.util.concurrent.TimeUnit;

/**
 * TimeoutConfig holds the connection, read and write timeouts in milliseconds.
 */
public class TimeoutConfig {
  public static final long DEFAULT_CONNECTION_TIMEOUT = TimeUnit.SECONDS.toMillis(20);
  public static final long DEFAULT_READ_TIMEOUT       = TimeUnit.SECONDS.toMillis(25);
  public static final long DEFAULT_WRITE_TIMEOUT      = TimeUnit.SECONDS.toMillis(25);

  @JsonProperty("connection_timeout_ms")
  public final long connectionTimeoutMs;

  @JsonProperty("read_timeout_ms")
  public final long readTimeoutMs;

  @JsonProperty("write_timeout_ms")
  public final long writeTimeoutMs;

  public TimeoutConfig() {
    connectionTimeoutMs = DEFAULT_CONNECTION_TIMEOUT;
    readTimeoutMs       = DEFAULT_READ_TIMEOUT;
    writeTimeoutMs      = DEFAULT_WRITE_TIMEOUT;
  }
}

/*
 * Whether data came from the disk or from the network.
 */
package com.cyterel.model.local;
public enum DataSource { DISK, NETWORK }

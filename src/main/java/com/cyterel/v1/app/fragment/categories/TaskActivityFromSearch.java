/*
 * Task screen opened from search, using TaskActivity's behavior unchanged.
 */
package com.cyterel.v1.app.fragment.categories;

public class TaskActivityFromSearch extends TaskActivity {
}

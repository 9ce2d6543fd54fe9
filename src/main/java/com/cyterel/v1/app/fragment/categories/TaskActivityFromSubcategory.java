package com.cyterel.v1.app.fragment.categories;

/**
 * Basic TaskActivity that reads the category name and uuid from the args.
 */
public class TaskActivityFromSubcategory extends TaskActivity { }

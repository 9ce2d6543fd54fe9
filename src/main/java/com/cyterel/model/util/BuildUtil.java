/*
 * Mutable static build settings; each field keeps its empty, false or zero default until other
 * code assigns it.
 */
package com.cyterel.model.util;

public class BuildUtil {

    public static String APPLICATION_ID = "";

    public static boolean DEBUG = false;

    public static int VERSION_CODE = 0;

    public static String VERSION_NAME = "";

    public static String SERVER_URL = "https://test-app-server.example";

    public static boolean SIDELOADED = false;

    public static String FLAVOR = "";

    public static String BUILD_TYPE = "";
}

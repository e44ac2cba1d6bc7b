package com.tools.web.hi.browser;

/**
 * Variable ids of the app's layouts, as the data binding compiler generates them. The bindings
 * compare setVariable's id with 1, the id of the layouts' one variable.
 */
public class BR {
    public static final int _all = 0;

    public static final int item = 1;
}

/*
 * Names the eleven street line kinds as string constants and collects them into a read-only list
 * once, when the class is initialized.
 */
package com.eltatec.lfclientengine;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public final class StreetLineCategory {

    public static final String TRUNK = "trunk";
    public static final String MOTORWAY = "motorway";
    public static final String PRIMARY = "primary";
    public static final String SECONDARY = "secondary";
    public static final String TERTIARY = "tertiary";
    public static final String MINOR = "minor";
    public static final String SERVICE = "service";
    public static final String PATH = "path";
    public static final String RACEWAY = "raceway";
    public static final String TRACK = "track";
    public static final String RAIL = "rail";


    /**
     * Its order is the insertion order in the static block below, which differs from the
     * declaration order above; because it is an unmodifiable view, adds or removes on it throw.
     */
    public static final List<String> STREET_LINE_CATEGORIES;
    static {
        // Capacity 11 matches the eleven add calls, so the array never grows.
        ArrayList<String> categories = new ArrayList<>(11);

        categories.add(MINOR);
        categories.add(SERVICE);
        categories.add(SECONDARY);
        categories.add(TERTIARY);
        categories.add(RAIL);
        categories.add(TRUNK);
        categories.add(PRIMARY);
        categories.add(MOTORWAY);
        categories.add(PATH);
        categories.add(RACEWAY);
        categories.add(TRACK);

        STREET_LINE_CATEGORIES = Collections.unmodifiableList(categories);
    }
}

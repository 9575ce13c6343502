/*
 * Defines each category as a string constant and gathers all 84 of them, each exactly once, into
 * one read-only list built when the class is initialized. The static block fills a presized list
 * in two runs, place and layer names first and then the rest in alphabetical order, and then wraps
 * it so the list cannot be changed afterwards. Only the string values matter to whatever consumes
 * them; the constant names are just handles.
 */
package com.eltatec.lfclientengine;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public final class POICategory {
    /**
     * Filled once by the static block and never reassigned; its element order is the insertion
     * order of that block, not the order the constants are declared in. A new constant reaches
     * this list only if it is also added there.
     */
    public static final List<String> POI_CATEGORIES;

    //Allows the developer to define what to display
    public static final String PLACE_OF_WORSHIP = "place-of-worship";
    /**
     * Each value is a compile-time constant, so code in other classes that reads one of these
     * fields gets the text copied in when it is compiled and does not trigger this class's static
     * block; changing a value means recompiling those callers.
     */
    public static final String RELIGIOUS_CHRISTIAN = "religious-christian";
    public static final String RELIGIOUS_JEWISH = "religious-jewish";
    public static final String RELIGIOUS_MUSLIM = "religious-muslim";
    public static final String CEMETERY = "cemetery";
    public static final String INFORMATION = "information";
    public static final String ENTRANCE = "entrance";
    public static final String BUS_STOP = "bus-stop";
    public static final String BAR = "bar";
    public static final String CAFE = "cafe";
    public static final String FAST_FOOD = "fast-food";
    public static final String ICE_CREAM = "ice-cream";
    public static final String RESTAURANT = "restaurant";
    public static final String BICYCLE = "bicycle";
    public static final String CAR = "car";
    public static final String BICYCLE_SHARE = "bicycle-share";
    public static final String DENTIST = "dentist";
    public static final String DOCTOR = "doctor";
    public static final String HOSPITAL = "hospital";
    public static final String PARK = "park";
    public static final String DRINKING_WATER = "drinking-water";
    public static final String AMUSEMENT_PARK = "amusement-park";
    public static final String DOG_PARK = "dog-park";
    public static final String ROCKET = "rocket";
    public static final String PLAYGROUND = "playground";
    public static final String AIRFIELD = "airfield";
    public static final String PHARMACY = "pharmacy";
    public static final String VETERINARY = "veterinary";
    public static final String GROCERY_STORE = "grocery-store";
    public static final String ALCOHOL_SHOP = "alcohol-shop";
    public static final String BANK = "bank";
    public static final String BEER = "beer";
    public static final String BAKERY = "bakery";
    public static final String SHOP = "shop";
    public static final String GAS_STATION = "gas-station";
    public static final String FIRE_STATION = "fire-station";
    public static final String MUSEUM = "museum";
    public static final String PRISON = "prison";
    public static final String POLICE_STATION = "police-station";
    public static final String PICNIC = "picnic";
    public static final String LAUNDRY = "laundry";
    public static final String RESTROOM = "restroom";
    public static final String GARDEN = "garden";
    public static final String POST = "post";
    public static final String LIBRARY = "library";
    public static final String TOWN_HALL = "town-hall";
    public static final String CUSTOM = "custom";
    public static final String UNKNOWN = "unknown";
    public static final String ZOO = "zoo";
    public static final String ART_GALLERY = "art-gallery";
    public static final String SUITCASE = "suitcase";
    public static final String MUSIC = "music";
    public static final String GOLF_COURSE = "golf-course";
    public static final String THEATRE = "theatre";
    public static final String MONUMENT = "monument";
    public static final String SWIMMING = "swimming";
    public static final String CLOTHING_STORE = "clothing-store";
    public static final String ATTRACTION = "attraction";
    public static final String CASTLE = "castle";
    public static final String EMBASSY = "embassy";
    public static final String FERRY = "ferry";
    public static final String LODGING = "lodging";
    public static final String AQUARIUM = "aquarium";
    public static final String SCHOOL = "school";
    public static final String UNIVERSITY = "university";
    public static final String CINEMA = "cinema";
    public static final String HARBOR = "harbor";
    public static final String STADIUM = "stadium";
    public static final String HELIPORT = "heliport";
    public static final String ARCHIPELAGO = "archipelago";
    public static final String ABORIGINAL_LANDS = "aboriginal-lands";
    public static final String CITY = "city";
    public static final String HAMLET = "hamlet";
    public static final String NEIGHBOURHOOD = "neighbourhood";
    public static final String RESIDENTIAL = "residential";
    public static final String SUBURB = "suburb";
    public static final String TOWN = "town";
    public static final String VILLAGE = "village";
    public static final String STREET_LABELS = "street-labels";
    public static final String STREET_LINES = "street-lines";
    public static final String OSM_PLACEMARKS = "osm-placemarks";
    public static final String ISLAND = "island";
    public static final String ISLET = "islet";
    /**
     * Callers and the list see only the value campsite; the field name plays no part at run time.
     */
    public static final String CAMPESITE = "campsite";

    static {
        // Capacity 84 equals the number of add calls below (16 in the first run plus 68 in the
        // second), so the backing array is never resized; letting this number drift from the real
        // count costs only a regrow, not an error.
        ArrayList<String> categories = new ArrayList<>(84);

        // First run: the place kinds, then the three layer entries street-labels, street-lines and
        // osm-placemarks, then custom and unknown.
        categories.add(ARCHIPELAGO);
        categories.add(ISLAND);
        categories.add(ISLET);
        categories.add(ABORIGINAL_LANDS);
        categories.add(CITY);
        categories.add(HAMLET);
        categories.add(NEIGHBOURHOOD);
        categories.add(RESIDENTIAL);
        categories.add(SUBURB);
        categories.add(TOWN);
        categories.add(VILLAGE);
        categories.add(STREET_LABELS);
        categories.add(STREET_LINES);
        categories.add(OSM_PLACEMARKS);
        // Custom and unknown sit here with the place and layer names rather than in the
        // alphabetical run below, so they come before every other category in the list.
        categories.add(CUSTOM);
        categories.add(UNKNOWN);

        // Second run, kept alphabetical by constant name from AIRFIELD to ZOO, so a missing or
        // duplicated entry is easy to spot.
        categories.add(AIRFIELD);
        categories.add(ALCOHOL_SHOP);
        categories.add(AMUSEMENT_PARK);
        categories.add(AQUARIUM);
        categories.add(ART_GALLERY);
        categories.add(ATTRACTION);
        categories.add(BAKERY);
        categories.add(BANK);
        categories.add(BAR);
        categories.add(BEER);
        categories.add(BICYCLE);
        categories.add(BICYCLE_SHARE);
        categories.add(BUS_STOP);
        categories.add(CAFE);
        categories.add(CAMPESITE);
        categories.add(CAR);
        categories.add(CASTLE);
        categories.add(CEMETERY);
        categories.add(CINEMA);
        categories.add(CLOTHING_STORE);
        categories.add(DENTIST);
        categories.add(DOCTOR);
        categories.add(DOG_PARK);
        categories.add(DRINKING_WATER);
        categories.add(EMBASSY);
        categories.add(ENTRANCE);
        categories.add(FAST_FOOD);
        categories.add(FERRY);
        categories.add(FIRE_STATION);
        categories.add(GARDEN);
        categories.add(GAS_STATION);
        categories.add(GOLF_COURSE);
        categories.add(GROCERY_STORE);
        categories.add(HARBOR);
        categories.add(HELIPORT);
        categories.add(HOSPITAL);
        categories.add(ICE_CREAM);
        categories.add(INFORMATION);
        categories.add(LAUNDRY);
        categories.add(LIBRARY);
        categories.add(LODGING);
        categories.add(MONUMENT);
        categories.add(MUSEUM);
        categories.add(MUSIC);
        categories.add(PARK);
        categories.add(PHARMACY);
        categories.add(PICNIC);
        categories.add(PLACE_OF_WORSHIP);
        categories.add(PLAYGROUND);
        categories.add(POLICE_STATION);
        categories.add(POST);
        categories.add(PRISON);
        categories.add(RELIGIOUS_CHRISTIAN);
        categories.add(RELIGIOUS_JEWISH);
        categories.add(RELIGIOUS_MUSLIM);
        categories.add(RESTAURANT);
        categories.add(RESTROOM);
        categories.add(ROCKET);
        categories.add(SCHOOL);
        categories.add(SHOP);
        categories.add(STADIUM);
        categories.add(SUITCASE);
        categories.add(SWIMMING);
        categories.add(THEATRE);
        categories.add(TOWN_HALL);
        categories.add(UNIVERSITY);
        categories.add(VETERINARY);
        categories.add(ZOO);

        // The wrapper is the only reference that escapes, since categories is a local, so the
        // published list can be read but any add, remove or set on it throws
        // UnsupportedOperationException. Assigning the final field inside the static block is what
        // lets it be declared without an initializer.
        POI_CATEGORIES = Collections.unmodifiableList(categories);
    }

}

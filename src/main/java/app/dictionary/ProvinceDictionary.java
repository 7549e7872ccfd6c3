package app.dictionary;

import java.util.Arrays;
import java.util.Collections;
import java.util.List;

/**
 * The Polish provinces (voivodeships), in lower case: the form in which a company address keeps
 * its province (the registry's upper-case name, lowered).
 */
public final class ProvinceDictionary {
    private static final List<String> PROVINCES = Collections.unmodifiableList(Arrays.asList(
            "dolnośląskie", "kujawsko-pomorskie", "lubelskie", "lubuskie", "łódzkie", "małopolskie",
            "mazowieckie", "opolskie", "podkarpackie", "podlaskie", "pomorskie", "śląskie",
            "świętokrzyskie", "warmińsko-mazurskie", "wielkopolskie", "zachodniopomorskie"));

    private ProvinceDictionary() {
    }

    public static List<String> getProvinces() {
        return PROVINCES;
    }
}

/*
 * Spinner adapter holding country codes. Its rows show a localized country name next to a flag.
 * build orders the list with the suggested code first, then "intl", then the default codes sorted
 * by display name. Both the closed view and the drop-down rows go through one private getView,
 * which looks up the name through CountryNameProvider and loads the flag through FlagImageProvider
 * for each bind.
 */
package com.dorlavex.mobile.onboarding.countryselection;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.dorlavex.mobile.R;

import java.util.Arrays;
import java.util.Collections;
import java.util.Comparator;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Locale;

class CountrySpinnerAdapter extends ArrayAdapter {

    /**
     * Lower-case two-letter region codes, matching the lower-cased suggestion passed to build.
     */
    private static final String[] DEFAULT_COUNTRIES = {
            "lt", "sk", "cz", "pl", "by", "ru",
            "us", "gb", "it", "th", "tr", "id",
            "br", "mx", "my", "de", "in", "es",
            "ar", "it", "cl", "co", "za", "ro",
            "sa", "fr", "kz", "ph", "pk", "ua", "tw",
            "hu", "ca", "bg", "be", "dk", "ee",
            "ie", "el", "hr", "cy", "lv", "lu",
            "mt", "nl", "at", "pt", "si", "fi", "se",
            "is", "no", "ch", "me", "al", "rs", "am",
            "az", "md"
    };

    /**
     * Inflates new rows only when no recycled view is offered.
     */
    private LayoutInflater inflater;
    private final FlagImageProvider flagImageProvider;
    private final CountryNameProvider countryNameProvider;

    public static CountrySpinnerAdapter build(Context context, String suggestedCountry) {
        List countryCodes = assembleCountryCodesList(context, suggestedCountry);
        return new CountrySpinnerAdapter(context, countryCodes);
    }

    // Suggested country first, then "intl", then the defaults sorted by display name
    private static List assembleCountryCodesList(Context context, String suggestedCountry) {
        // Arrays.asList wraps DEFAULT_COUNTRIES itself, so this sort reorders the static array in
        // place; each build sorts it again using the current locale's names.
        List countryCodes = Arrays.asList(DEFAULT_COUNTRIES);
        Collections.sort(countryCodes, new CountryNameComparator(context));
        // A LinkedHashSet keeps insertion order and stores each code once; with suggestion "pl"
        // the list becomes pl, intl, then the sorted defaults without a second pl.
        LinkedHashSet withGeoSimCountry = new LinkedHashSet();
        withGeoSimCountry.add(suggestedCountry);
        withGeoSimCountry.add("intl");
        withGeoSimCountry.addAll(countryCodes);
        // toArray yields Object elements, which is why getItemString converts items with toString.
        return Arrays.asList(withGeoSimCountry.toArray());
    }

    private CountrySpinnerAdapter(Context context, List countries) {
        // The layout and text id satisfy ArrayAdapter's constructor, but rows are built by the
        // getView overrides below.
        super(context, R.layout.spinner_item_country_selection, R.id.text, countries);
        inflater = LayoutInflater.from(context);
        flagImageProvider = new FlagImageProvider(context);
        countryNameProvider = new CountryNameProvider(context);
    }

    /**
     * Returns null only when the stored item is null; the item is otherwise the code string
     * itself.
     */
    String getItemString(int position) {
        Object item = getItem(position);
        if (item != null) {
            return item.toString();
        }
        return null;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        return getView(position, convertView, parent, R.layout.spinner_item_country_selection);
    }

    @Override
    public View getDropDownView(int position, View convertView, ViewGroup parent) {
        return getView(position, convertView, parent, R.layout.spinner_item_country_selection_dropdown);
    }

    /**
     * resource is used only when convertView is null; a recycled view is reused whatever layout it
     * came from.
     */
    private View getView(int position, View convertView, ViewGroup parent, int resource) {
        String countryCode = getItemString(position);
        View rowView;

        if (convertView == null) {
            rowView = inflater.inflate(resource, parent, false);
        } else {
            rowView = convertView;
        }

        // Both row layouts need views with the ids text and flag, or the setter calls below throw
        // on null.
        TextView textView = (TextView) rowView.findViewById(R.id.text);
        ImageView imageView = (ImageView) rowView.findViewById(R.id.flag);

        textView.setText(getLabel(position));
        // The flag is resolved again on every bind, because recycled rows must drop the previous
        // row's image.
        flagImageProvider.getByCountryCode(countryCode).loadInto(imageView);

        return rowView;
    }

    private CharSequence getLabel(int position) {
        String countryCode = getItemString(position);
        return countryNameProvider.getForCode(countryCode);
    }

    private static class CountryNameProvider {

        private final Context context;

        CountryNameProvider(Context context) {
            this.context = context;
        }

        /**
         * "intl" maps to a string resource. Any other code becomes a Locale with only the region
         * set, and getDisplayCountry names it in the default locale; for example "de" gives
         * "Germany" on an English device.
         */
        String getForCode(String countryCode) {
            if (countryCode.equals("intl")) {
                return context.getResources().getString(R.string.country_selection_international);
            } else {
                Locale locale = new Locale("", countryCode);
                return locale.getDisplayCountry();
            }
        }
    }

    /**
     * Orders codes by display name with String.compareTo, so ordering is by character values, not
     * locale-aware collation.
     */
    private static class CountryNameComparator implements Comparator<String> {

        private final CountryNameProvider countryNameProvider;

        CountryNameComparator(Context context) {
            countryNameProvider = new CountryNameProvider(context);
        }

        @Override
        public int compare(String countryCode1, String countryCode2) {
            String country1 = countryNameProvider.getForCode(countryCode1);
            String country2 = countryNameProvider.getForCode(countryCode2);
            return country1.compareTo(country2);
        }
    }
}

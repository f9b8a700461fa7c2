/*
 * Country-picking onboarding screen. After injection in onCreate, onCreateView inflates the
 * layout, binds the spinner and fills it through CountrySpinnerAdapter, putting the device's
 * network country first. Each spinner selection writes the chosen code to UserSettingsFacade at
 * once. The proceed button only posts CountrySelectionProceedButtonClickedEvent on the bus and
 * does not save anything itself.
 */
package com.dorlavex.mobile.onboarding.countryselection;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.Spinner;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.dorlavex.mobile.Injector;
import com.dorlavex.mobile.R;
import com.dorlavex.mobile.core.UserSystemProfileProvider;
import com.dorlavex.mobile.onboarding.events.CountrySelectionProceedButtonClickedEvent;
import com.dorlavex.mobile.user.UserSettingsFacade;
import com.squareup.otto.Bus;

import javax.inject.Inject;

public class CountrySelectionFragment extends Fragment {

    @Inject Bus bus;
    @Inject UserSystemProfileProvider userSystemProfileProvider;
    @Inject UserSettingsFacade userSettingsFacade;
    @BindView(R.id.spinner) Spinner spinner;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Injector.inject(this);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        super.onCreateView(inflater, container, savedInstanceState);
        View view = inflater.inflate(R.layout.fragment_country_selection, container, false);
        ButterKnife.bind(this, view);
        // Must follow ButterKnife.bind, since binding is what assigns spinner; before that it is
        // null.
        setUpSpinner();
        return view;
    }

    @OnClick(R.id.btn_proceed)
    void onClickProceedButton() {
        bus.post(new CountrySelectionProceedButtonClickedEvent());
    }


    private void setUpSpinner() {
        // Lower-casing matches the lower-case codes in the adapter's default list, so the
        // LinkedHashSet there folds the two into one entry at the top; for example "LT" becomes
        // "lt" and appears only as the first item.
        String country = userSystemProfileProvider.get().networkCountryIso.toLowerCase();
        CountrySpinnerAdapter adapter = CountrySpinnerAdapter.build(getContext(), country);
        spinner.setAdapter(adapter);
        spinner.setOnItemSelectedListener(new OnCountrySelectedListener(adapter));
    }

    /**
     * Holds the same adapter the spinner uses, so a selected position can be mapped back to its
     * code string.
     */
    private class OnCountrySelectedListener implements AdapterView.OnItemSelectedListener {
        private final CountrySpinnerAdapter adapter;

        public OnCountrySelectedListener(CountrySpinnerAdapter adapter) {
            this.adapter = adapter;
        }

        @Override
        public void onItemSelected(AdapterView<?> adapterView, View view, int position, long l) {
            String selectedCountryCode = adapter.getItemString(position);
            // getItemString returns null only for a null item, and that value is passed straight
            // to setCountry.
            userSettingsFacade.setCountry(selectedCountryCode);
        }

        @Override
        public void onNothingSelected(AdapterView<?> adapterView) {
        }
    }
}

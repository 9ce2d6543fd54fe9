/*
 * Builds a flat list of city choices from the country locations passed in the launch intent, shows
 * them in a list, and on a tap registers the worker through DataManager with the login token and
 * provider that also came in the intent. newInstance writes the extras that onCreate and register
 * read back, so the keys and value forms on both sides must stay in step. A successful reply opens
 * the launcher and closes this screen; a failure only shows a toast and leaves the list in place
 * for another pick.
 */
package com.cyterel.v1.app.cityselect;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.ListView;
import android.widget.Toast;

import com.cyterel.app.data.DataManager;
import com.cyterel.analytics.EventTracker;
import com.cyterel.analytics.PremiseEvent;
import com.cyterel.guava_lite.Optional;
import com.cyterel.model.City;
import com.cyterel.model.Country;
import com.cyterel.model.CountryLocations;
import com.cyterel.model.LocationMeasurement;
import com.cyterel.model.LoginProvider;
import com.cyterel.model.ProviderLoginToken;
import com.cyterel.model.local.CountryLocationsList;
import com.cyterel.model.requestreply.RegisterResponse;
import com.cyterel.v1.R;
import com.cyterel.v1.app.activities.PremiseActivity;
import com.cyterel.v1.app.launch.LauncherActivity;
import com.cyterel.v1.util.BubbleWrapSubscriber;

import java.util.ArrayList;
import java.util.List;

import javax.inject.Inject;

/**
 * A new worker picks their city from those the server offers; the choice registers them, signed
 * in with the account they came with, and the launcher takes them on.
 */
public class SelectCityActivity extends PremiseActivity {

    /**
     * Intent extra keys; each is written in newInstance and read back in onCreate or register
     * under the same constant.
     */
    private static final String COUNTRY_LOCATIONS = "country_locations";
    private static final String LOCATION = "location";
    private static final String TOKEN = "provider_token";
    private static final String PROVIDER = "login_provider";

    @Inject DataManager data;
    @Inject EventTracker eventTracker;

    /**
     * Filled in onCreate in the order the countries and their cities arrive; a tapped list
     * position indexes straight into it.
     */
    private final List<CityChoice> choices = new ArrayList<>();

    public static Intent newInstance(Context context, Optional<CountryLocationsList> countryLocations,
                                     Optional<LocationMeasurement> location, ProviderLoginToken token, String loginProvider) {
        Intent intent = new Intent(context, SelectCityActivity.class);
        // An absent Optional becomes a null extra, which onCreate treats as no cities at all.
        intent.putExtra(COUNTRY_LOCATIONS, countryLocations.orNull());
        intent.putExtra(LOCATION, location.orNull());
        // The token travels as its string form and is rebuilt with the ProviderLoginToken
        // constructor in register.
        intent.putExtra(TOKEN, token.toString());
        intent.putExtra(PROVIDER, loginProvider);
        return intent;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_select_city);
        setTitle(R.string.select_city);

        CountryLocationsList countryLocations = getIntent().getParcelableExtra(COUNTRY_LOCATIONS);
        // With no country locations the list stays empty and nothing can be picked.
        if (countryLocations != null) {
            for (CountryLocations country : countryLocations.countryLocations) {
                for (City city : country.cities()) {
                    // Each city gets its own row paired with its country, so a country with three
                    // cities yields three rows.
                    choices.add(new CityChoice(city, country.countryWithCode()));
                }
            }
        }
        ListView list = (ListView) findViewById(R.id.city_list);
        // ArrayAdapter labels each row with CityChoice.toString, so the row text reads as the city
        // name, a comma, then the country name.
        list.setAdapter(new ArrayAdapter<>(this, android.R.layout.simple_list_item_1, choices));
        list.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                register(choices.get(position));
            }
        });
    }

    private void register(CityChoice choice) {
        eventTracker.event(PremiseEvent.REGISTER_SELECT_CITY).track();
        ProviderLoginToken token = new ProviderLoginToken(getIntent().getStringExtra(TOKEN));
        // valueOf throws unless the stored string is exactly the name of a LoginProvider constant,
        // so callers of newInstance must pass an enum name.
        LoginProvider provider = LoginProvider.valueOf(getIntent().getStringExtra(PROVIDER));
        data.registerToPremiseViaSocialProvider(this, token, provider, choice.city, choice.country,
                new BubbleWrapSubscriber<RegisterResponse>() {
                    @Override
                    public void safeOnCompleted() {
                    }

                    @Override
                    public void safeOnError(Throwable throwable) {
                        // On failure the screen stays open, so the worker can tap a city again.
                        Toast.makeText(SelectCityActivity.this, R.string.registration_failure, Toast.LENGTH_LONG).show();
                    }

                    @Override
                    public void safeOnNext(RegisterResponse response) {
                        // REGISTER is tracked only once a reply arrives, while
                        // REGISTER_SELECT_CITY above is tracked on every tap, including taps whose
                        // registration fails.
                        eventTracker.event(PremiseEvent.REGISTER).track();
                        startActivity(new Intent(SelectCityActivity.this, LauncherActivity.class));
                        // Finishing removes this screen from the back stack, so going back from
                        // the launcher does not return to city selection.
                        finish();
                    }
                });
    }

    @Override
    protected Object getActivityModule() {
        return new SelectCityActivityModule();
    }

    /**
     * Pairs a city with its country for one list row; toString joins their names, so a city named
     * Lagos in Nigeria shows as "Lagos, Nigeria".
     */
    private static final class CityChoice {
        final City city;
        final Country country;

        CityChoice(City city, Country country) {
            this.city = city;
            this.country = country;
        }

        @Override
        public String toString() {
            return city.name() + ", " + country.name();
        }
    }
}

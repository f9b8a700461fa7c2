/*
 * Declares the app's core Dagger 1 providers. These are a singleton event bus, a StorIOSQLite over
 * an open helper bound elsewhere, and a Gson set up for snake_case names and epoch-millisecond
 * DateTime values. A Retrofit RestAdapter combines that Gson with an error handler holding the bus
 * and an interceptor built from user-agent and access-token providers. The module is incomplete
 * and a library, and it pulls in the feature modules whose bindings the injected classes also
 * need.
 */
package com.dorlavex.mobile;

import android.database.sqlite.SQLiteOpenHelper;

import com.dorlavex.mobile.billing.BillingModule;
import com.dorlavex.mobile.bookmarks.RetrofitBookmarkModule;
import com.dorlavex.mobile.core.Config;
import com.dorlavex.mobile.core.JsonFile;
import com.dorlavex.mobile.core.PostFromAnyThreadBus;
import com.dorlavex.mobile.core.RestAdapterRequestInterceptor;
import com.dorlavex.mobile.core.RestErrorHandler;
import com.dorlavex.mobile.core.UserAgentProvider;
import com.dorlavex.mobile.login.LoginModule;
import com.dorlavex.mobile.notifications.NotificationsModule;
import com.dorlavex.mobile.offline.OfflineModule;
import com.dorlavex.mobile.onboarding.OnboardingModule;
import com.dorlavex.mobile.preferences.SettingsActivity;
import com.dorlavex.mobile.preferences.SettingsFragment;
import com.dorlavex.mobile.seeding.SeedingModule;
import com.dorlavex.mobile.social.SocialModule;
import com.dorlavex.mobile.stream.StreamModule;
import com.dorlavex.mobile.topics.TopicModule;
import com.dorlavex.mobile.tracking.TrackingModule;
import com.dorlavex.mobile.tracking.mixpanel.MixpanelModule;
import com.dorlavex.mobile.ui.MainActivity;
import com.dorlavex.mobile.ui.RetrofitUiModule;
import com.dorlavex.mobile.ui.activities.DebugActivity;
import com.dorlavex.mobile.ui.deeplinking.DeepLinkRouterActivity;
import com.dorlavex.mobile.user.AccessTokenProvider;
import com.dorlavex.mobile.user.UserModule;
import com.dorlavex.mobile.widget.WidgetModule;
import com.google.gson.FieldNamingPolicy;
import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonDeserializationContext;
import com.google.gson.JsonDeserializer;
import com.google.gson.JsonElement;
import com.google.gson.JsonParseException;
import com.google.gson.JsonPrimitive;
import com.google.gson.JsonSerializationContext;
import com.google.gson.JsonSerializer;
import com.pushtorefresh.storio.sqlite.StorIOSQLite;
import com.pushtorefresh.storio.sqlite.impl.DefaultStorIOSQLite;
import com.squareup.okhttp.OkHttpClient;
import com.squareup.otto.Bus;

import dagger.Module;
import dagger.Provides;

import java.lang.reflect.Type;
import java.util.concurrent.TimeUnit;

import javax.inject.Singleton;

import org.joda.time.DateTime;
import org.joda.time.DateTimeZone;

import retrofit.RestAdapter;
import retrofit.client.OkClient;
import retrofit.converter.GsonConverter;

/**
 * complete = false lets SQLiteOpenHelper, UserAgentProvider and AccessTokenProvider be bound by
 * other modules, and library = true keeps providers that no injected class uses from being errors.
 */
@Module(
        complete = false,
        includes = {
                StreamModule.class,
                UserModule.class,
                TopicModule.class,
                RetrofitBookmarkModule.class,
                RetrofitUiModule.class,
                TrackingModule.class,
                MixpanelModule.class,
                LoginModule.class,
                NotificationsModule.class,
                OfflineModule.class,
                SeedingModule.class,
                SocialModule.class,
                OnboardingModule.class,
                BillingModule.class,
                WidgetModule.class
        },
        library = true,
        injects = {
                BootstrapApplication.class,
                MainActivity.class,
                DorlavexJobCreator.class,
                DebugActivity.class,
                SettingsActivity.class,
                DeepLinkRouterActivity.class,
                SettingsFragment.class,
                Bus.class,
                JsonFile.class
        }
)
public class DorlavexModule {

    // @Singleton gives one bus per graph, shared by the error handler and by every class that
    // injects Bus.
    @Provides @Singleton Bus provideOttoBus() {
        return new PostFromAnyThreadBus();
    }

    // This provider is unscoped, so each injection builds a new StorIOSQLite around the injected
    // helper.
    @Provides StorIOSQLite provideStorIOSQLite(SQLiteOpenHelper sqLiteOpenHelper) {
        return DefaultStorIOSQLite.builder()
                .sqliteOpenHelper(sqLiteOpenHelper)
                .build();
    }

    // LOWER_CASE_WITH_UNDERSCORES maps a Java field such as createdAt to the JSON name created_at
    // in both directions. Each injection gets a new Gson.
    @Provides Gson provideGson() {
        return new GsonBuilder()
                .setFieldNamingPolicy(FieldNamingPolicy.LOWER_CASE_WITH_UNDERSCORES)
                .registerTypeAdapter(DateTime.class, new DateTimeTypeConverter())
                .create();
    }

    @Provides RestErrorHandler provideRestErrorHandler(Bus bus){
        return new RestErrorHandler(bus);
    }

    @Provides RestAdapterRequestInterceptor provideRestAdapterRequestInterceptor(
        UserAgentProvider userAgentProvider,
        AccessTokenProvider accessTokenProvider
    ) {
        return new RestAdapterRequestInterceptor(userAgentProvider, accessTokenProvider);
    }

    @Provides
    RestAdapter provideRestAdapter(
            RestErrorHandler errorHandler,
            RestAdapterRequestInterceptor interceptor,
            Gson gson
    ) {
        OkHttpClient okHttpClient = new OkHttpClient();
        // 60 * 1000 ms is a 60-second connect timeout, and 5 * 60 * 1000 = 300000 ms is a
        // five-minute read timeout.
        okHttpClient.setConnectTimeout(60 * 1000, TimeUnit.MILLISECONDS);
        okHttpClient.setReadTimeout(5 * 60 * 1000, TimeUnit.MILLISECONDS);

        OkClient okClient = new OkClient(okHttpClient);
        // The endpoint is read from Config each time a RestAdapter is provided.
        String endPoint = Config.get().getApiEndpoint();

        RestAdapter.LogLevel logLevel = RestAdapter.LogLevel.NONE;

        // The injected Gson becomes the body converter, so API JSON uses the snake_case names and
        // millisecond DateTime format set in provideGson.
        return new RestAdapter.Builder().setEndpoint(endPoint)
                .setErrorHandler(errorHandler)
                .setRequestInterceptor(interceptor)
                .setLogLevel(logLevel)
                .setConverter(new GsonConverter(gson))
                .setClient(okClient)
                .build();
    }

    // Writes a DateTime as a JSON number of epoch milliseconds and reads it back, so the zone is
    // not stored and only the instant survives.
    public static class DateTimeTypeConverter implements JsonSerializer<DateTime>,
            JsonDeserializer<DateTime> {
        @Override
        public JsonElement serialize(DateTime src, Type typeOfSrc,
                                     JsonSerializationContext context) {
            // For example, 1970-01-01T00:00:01Z becomes 1000, whatever the DateTime's zone.
            long unixTime = src.toInstant().getMillis();
            return new JsonPrimitive(unixTime);
        }

        @Override
        public DateTime deserialize(JsonElement json, Type typeOfT,
                                    JsonDeserializationContext context) throws JsonParseException {
            // The number is read as milliseconds in UTC and then moved to Joda's default zone,
            // keeping the instant, so 1000 becomes one second past the epoch in local time. A
            // value that is not a number makes getAsLong throw.
            DateTime unaltered = new DateTime(json.getAsLong(), DateTimeZone.UTC);
            return unaltered.toDateTime(DateTimeZone.getDefault());
        }
    }
}

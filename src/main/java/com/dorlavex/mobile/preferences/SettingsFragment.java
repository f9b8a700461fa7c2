/*
 * Preference screen, loaded from an XML resource, that also drives the premium subscription entry
 * and OPML import. The premium preference's summary and click action follow the subscription
 * status, refreshed in onViewCreated, in onStart, and on each status event from the bus, which is
 * subscribed only between onStart and onStop. Import runs from a file chooser into
 * onActivityResult, which reads the picked file off the main thread, uploads it for the active
 * user and reports by toast. Changes to four boolean preferences are posted as tracking events.
 */
package com.dorlavex.mobile.preferences;

import android.content.ActivityNotFoundException;
import android.content.ContentResolver;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.database.Cursor;
import android.net.Uri;
import android.os.Bundle;
import android.preference.Preference;
import android.preference.PreferenceFragment;
import android.view.View;
import android.widget.Toast;

import com.dorlavex.mobile.Injector;
import com.dorlavex.mobile.R;
import com.dorlavex.mobile.billing.PremiumSubscriptionFacade;
import com.dorlavex.mobile.billing.PremiumSubscriptionStatusChangeEvent;
import com.dorlavex.mobile.billing.ui.AlreadySubscriberActivity;
import com.dorlavex.mobile.tracking.TrackingEvent;
import com.dorlavex.mobile.ui.activities.ActivityResult;
import com.dorlavex.mobile.user.ActiveTokenProvider;
import com.dorlavex.mobile.user.UserRepository;
import com.dorlavex.mobile.util.Ln;
import com.dorlavex.mobile.util.Warns;
import com.google.common.io.Closeables;
import com.squareup.otto.Bus;
import com.squareup.otto.Subscribe;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.io.InputStream;

import javax.inject.Inject;

import org.javatuples.Pair;

import retrofit.mime.TypedByteArray;
import retrofit.mime.TypedInput;

import rx.Observable;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

public class SettingsFragment extends PreferenceFragment implements SharedPreferences.OnSharedPreferenceChangeListener {

	@Inject
	Bus bus;

	@Inject
	PremiumSubscriptionFacade premiumSubscriptionFacade;

	@Inject
	UserRepository userRepository;

	@Inject
	ActiveTokenProvider activeTokenProvider;

	/**
	 * Toasts in the asynchronous import chain use this rather than getActivity().
	 */
	@Inject
	Context context;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// Must come before onViewCreated and onStart, which use bus and premiumSubscriptionFacade.
		Injector.inject(this);
		// findPreference calls below depend on these keys being in the XML, or they return null
		// and throw.
		addPreferencesFromResource(R.xml.preferences);
	}

	@Override
	public void onViewCreated(View view, Bundle savedInstanceState) {
		super.onViewCreated(view, savedInstanceState);

		// The update call at the end of this method can set a new click listener on this same
		// preference, replacing this one.
		findPreference(getString(R.string.pref_premium_enabled)).setOnPreferenceClickListener(preference -> {
			Ln.d("Clicked disable ads");

			bus.post(TrackingEvent.create("SettingsBuyAdSupportClicked")
					.setCategory(TrackingEvent.Category.BILLING)
					.build());

			premiumSubscriptionFacade.startPremiumSubscriptionPurchaseActivity(getActivity());
			return true;
		});

		findPreference(getString(R.string.pref_import_opml)).setOnPreferenceClickListener(preference -> {
			Ln.d("Clicked import opml");

			bus.post(TrackingEvent.create("ImportOpmlClicked")
					.setCategory(TrackingEvent.Category.SETTINGS)
					.build());

			showFileChooser();
			return true;
		});

		// Sets summary and click action from the current status; onStart does the same again.
		if (premiumSubscriptionFacade.isPremiumEnabled()) {
			updateForPremiumEnabled();
		} else {
			updateForPremiumDisabled();
		}
	}

	private void showFileChooser() {
		// Any MIME type is allowed; CATEGORY_OPENABLE limits results to items that can be opened
		// as a stream.
		Intent target = new Intent(Intent.ACTION_GET_CONTENT);
		target.setType("*/*");
		target.addCategory(Intent.CATEGORY_OPENABLE);

		try {
			// Request code 13348 must match the filter in onActivityResult.
			startActivityForResult(Intent.createChooser(target, getActivity().getString(R.string.settings_opml_file_select_title)), 13348);
		} catch (ActivityNotFoundException e) {
			// No app is available to pick a file
			Toast.makeText(getActivity(), R.string.settings_opml_install_file_picker, Toast.LENGTH_SHORT).show();
		}
	}

	@Override
	public void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		// Filters discard other request codes and results without data; resultCode itself is only
		// logged. Toasts need the main thread, so the chain switches there and back to io for
		// reading and upload. Any error from reading, token lookup or upload ends in the failure
		// toast.
		Observable.just(new ActivityResult(requestCode, resultCode, data))
				.doOnNext(result -> Ln.d("ActivityResult %s %s", result.requestCode, result.resultCode))
				.subscribeOn(Schedulers.io())
				.filter(result -> result.requestCode == 13348)
				.filter(result -> result.data != null)
				.observeOn(AndroidSchedulers.mainThread())
				.doOnNext(result -> {
					Toast.makeText(context, R.string.settings_opml_import_started, Toast.LENGTH_LONG).show();
				})
				.observeOn(Schedulers.io())
				.map(result -> {
					Uri uri = result.data.getData();
					String uriPath = uri.getPath();
					Ln.d("File Uri: %s %s", uri.toString(), uriPath);
					// Throws a RuntimeException if the file cannot be opened, which reaches the
					// error handler.
					return readFile(uri);
				})
				.flatMap(bytes -> activeTokenProvider.activeToken().map(token -> Pair.with(token.user, bytes)))
				.flatMap(pair -> {
					TypedInput typedInput = new TypedByteArray("application/octet-stream", pair.getValue1());
					Ln.d("Found bytes %s", typedInput.length());
					// Uploads the whole file as one octet-stream body under the user's id.
					return userRepository.importOpml(pair.getValue0().getId(), typedInput);
				})
				.observeOn(AndroidSchedulers.mainThread())
				.subscribe(user -> {
					Toast.makeText(context, R.string.settings_opml_was_imported, Toast.LENGTH_LONG).show();
					// The result is a user whose subscriptions are logged.
					Ln.i("Opml was imported %s", user.getSubscriptions());
				}, e -> {
					Warns.wEasy(e);
					Toast.makeText(context, R.string.settings_opml_import_failed, Toast.LENGTH_LONG).show();
				});
	}

	/**
	 * First treats the URI path as a filesystem path; if that file cannot be opened, it falls back
	 * to the content resolver, but only when a query on the URI returns a cursor. If both fail it
	 * throws. The whole file is held in memory.
	 */
	private byte[] readFile(Uri uri) {
		String path = uri.getPath();
		File file = new File(path);
		InputStream inputStream = null;
		try {
			inputStream = new FileInputStream(file);
		} catch (FileNotFoundException e) {
			Warns.wEasy(e);
		}
		if (inputStream == null) {
			ContentResolver contentResolver = getActivity().getContentResolver();
			Cursor cursor = contentResolver.query(uri, null, null, null, null);
			if (cursor != null) {
				try {
					cursor.moveToFirst();
					inputStream = contentResolver.openInputStream(uri);
				} catch (FileNotFoundException e) {
					Warns.wEasy(e);
				} finally {
					// The cursor is closed whether or not the stream opened.
					cursor.close();
				}
			}
		}
		if (inputStream == null) {
			throw new RuntimeException("No file could be read");
		}

		ByteArrayOutputStream bos = new ByteArrayOutputStream();
		try {
			// read() returns one byte as 0 to 255, or -1 at end of stream.
			int n = inputStream.read();
			while (n != -1) {
				bos.write(n);
				n = inputStream.read();
			}
		} catch (IOException e) {
			throw new RuntimeException(e);
		} finally {
			// Closed after a failed read too.
			Closeables.closeQuietly(inputStream);
		}
		return bos.toByteArray();
	}

	@Override
	public void onStart() {
		super.onStart();
		// Registrations here are undone in onStop in reverse order.
		getPreferenceScreen().getSharedPreferences().registerOnSharedPreferenceChangeListener(this);
		bus.register(this);
		// The status may have changed while stopped, e.g. by a purchase on the offer screen.
		on(new PremiumSubscriptionStatusChangeEvent(premiumSubscriptionFacade.isPremiumEnabled()));
	}

	@Override
	public void onStop() {
		// Unregistering here means status events posted while stopped are missed, so onStart
		// re-reads the status.
		bus.unregister(this);
		getPreferenceScreen().getSharedPreferences().unregisterOnSharedPreferenceChangeListener(this);
		super.onStop();
	}

	@Override
	public void onSharedPreferenceChanged(SharedPreferences sharedPreferences, String key) {
		Ln.d("Changing settings value %s", key);

		// Ignore changes while the fragment is not attached to its activity.
		if (!isAdded()) {
			return;
		}

		// Each key is checked on its own; a matching boolean is read with false as default and
		// posted as a tracking event.
		if (key.equals(getString(R.string.pref_missed_stories_notifications))) {
			boolean enabled = sharedPreferences.getBoolean(key, false);
			bus.post(TrackingEvent.create("MissedStoriesNotificationsPreferenceChanged")
					.setCategory(TrackingEvent.Category.SETTINGS)
					.put("Enabled", enabled)
					.build());
		}

		if (key.equals(getString(R.string.pref_breaking_news_notifications))) {
			boolean enabled = sharedPreferences.getBoolean(key, false);
			bus.post(TrackingEvent.create("BreakingNewsNotificationsPreferenceChanged")
					.setCategory(TrackingEvent.Category.SETTINGS)
					.put("Enabled", enabled)
					.build());
		}

		if (key.equals(getString(R.string.pref_rare_stories_notifications))) {
			boolean enabled = sharedPreferences.getBoolean(key, false);
			bus.post(TrackingEvent.create("RareStoriesNotificationsPreferenceChanged")
					.setCategory(TrackingEvent.Category.SETTINGS)
					.put("Enabled", enabled)
					.build());
		}

		if (key.equals(getString(R.string.pref_predictor_enabled))) {
			boolean enabled = sharedPreferences.getBoolean(key, false);
			bus.post(TrackingEvent.create("PredictorPreferenceChangeEvent")
					.setCategory(TrackingEvent.Category.SETTINGS)
					.put("Enabled", enabled)
					.build());
		}
	}

	/**
	 * The summary is set, then the status is read again; only if it is still enabled does the
	 * click open the already-subscriber screen instead of keeping the current listener.
	 */
	private void updateForPremiumEnabled() {
		Preference premiumStatus = findPreference(getString(R.string.pref_premium_enabled));
		premiumStatus.setSummary(getString(R.string.pref_premium_status_summary_enabled));

		if (premiumSubscriptionFacade.isPremiumEnabled()) {
			premiumStatus.setSummary(getString(R.string.pref_premium_status_summary_enabled));
			premiumStatus.setOnPreferenceClickListener(preference -> {
				startActivity(AlreadySubscriberActivity.buildIntent(getActivity()));
				return true;
			});
		}
	}

	/**
	 * Shows the invite summary, and a click tracks the event and starts the purchase flow.
	 */
	private void updateForPremiumDisabled() {
		Preference premiumStatus = findPreference(getString(R.string.pref_premium_enabled));
		premiumStatus.setSummary(getString(R.string.pref_premium_status_summary_disabled_invites));

		premiumStatus.setOnPreferenceClickListener(preference -> {
			bus.post(TrackingEvent.create("SettingPremiumSubscription")
					.setCategory(TrackingEvent.Category.BILLING)
					.build());

			premiumSubscriptionFacade.startPremiumSubscriptionPurchaseActivity(getActivity());
			return true;
		});
	}

	/**
	 * Called by the bus while registered, and directly from onStart.
	 */
	@Subscribe
	public void on(PremiumSubscriptionStatusChangeEvent event) {
		if (event.isEnabled) {
			updateForPremiumEnabled();
		} else {
			updateForPremiumDisabled();
		}
	}
}
